/*
 * Declares the injector for PictureDialogFragment, plus an abstract Builder from
 * AndroidInjector.Builder that takes the fragment and returns the injector.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.dialog.picture.PictureDialogFragment;

import dagger.android.AndroidInjector;

public abstract class PictureDialogFragmentModule {

    public interface PictureDialogFragmentSubcomponent extends AndroidInjector<PictureDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<PictureDialogFragment> {}
    }
}
