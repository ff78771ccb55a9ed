/*
 * Declares an injector for NewAddChildGalleryDialogFragment with an abstract Builder; calling
 * inject on the built injector fills that dialog fragment's dependencies.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.dialog.childgallery.NewAddChildGalleryDialogFragment;

import dagger.android.AndroidInjector;

public abstract class NewAddChildGalleryDialogFragmentModule {

    public interface NewAddChildGalleryDialogFragmentSubcomponent extends AndroidInjector<NewAddChildGalleryDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<NewAddChildGalleryDialogFragment> {}
    }
}
