/*
 * Declares the injector for UploadTypeDialogFragment and an abstract Builder from
 * AndroidInjector.Builder that is given the fragment and builds it.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.dialog.uploadtype.UploadTypeDialogFragment;

import dagger.android.AndroidInjector;

public abstract class UploadTypeDialogFragmentModule {

    public interface UploadTypeDialogFragmentSubcomponent extends AndroidInjector<UploadTypeDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<UploadTypeDialogFragment> {}
    }
}
