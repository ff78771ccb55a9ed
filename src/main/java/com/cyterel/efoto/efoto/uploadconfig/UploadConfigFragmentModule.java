/*
 * Declares an AndroidInjector type for UploadConfigFragment and an abstract builder for it, nested
 * in an otherwise empty class.
 */
package com.cyterel.efoto.efoto.uploadconfig;

import dagger.android.AndroidInjector;

public abstract class UploadConfigFragmentModule {

    public interface UploadConfigFragmentSubcomponent extends AndroidInjector<UploadConfigFragment> {
        abstract class UploadConfigFragmentSubcomponentBuilder extends AndroidInjector.Builder<UploadConfigFragment> {
        }
    }
}
