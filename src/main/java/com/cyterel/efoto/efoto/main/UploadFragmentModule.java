/*
 * Nests the AndroidInjector interface for UploadFragment and an abstract builder for it; the outer
 * abstract class declares no own bindings.
 */
package com.cyterel.efoto.efoto.main;

import com.cyterel.efoto.efoto.main.upload.UploadFragment;

import dagger.android.AndroidInjector;

public abstract class UploadFragmentModule {

    public interface UploadFragmentSubcomponent extends AndroidInjector<UploadFragment> {

        abstract class UploadFragmentSubcomponentBuilder extends AndroidInjector.Builder<UploadFragment> {
        }
    }
}
