/*
 * Declares an AndroidInjector type for PhotoGrapherFragment and an abstract builder for it, nested
 * in an otherwise empty abstract class.
 */
package com.cyterel.efoto.efoto.userInfo;

import com.cyterel.efoto.efoto.userInfo.photographer.PhotoGrapherFragment;

import dagger.android.AndroidInjector;

public abstract class PhotoGrapherFragmentModule {

    public interface PhotoGrapherFragmentSubcomponent extends AndroidInjector<PhotoGrapherFragment> {
        abstract class PhotoGrapherFragmentSubcomponentBuilder extends AndroidInjector.Builder<PhotoGrapherFragment> {
        }
    }

}
