/*
 * Declares an AndroidInjector type for PhotoGrapherNextFragment and an abstract builder for it,
 * nested in an otherwise empty abstract class.
 */
package com.cyterel.efoto.efoto.userInfo;

import com.cyterel.efoto.efoto.userInfo.photographernext.PhotoGrapherNextFragment;

import dagger.android.AndroidInjector;

public abstract class PhotoGrapherNextFragmentModule {

    public interface PhotoGrapherNextFragmentSubcomponent extends AndroidInjector<PhotoGrapherNextFragment> {
        abstract class PhotoGrapherNextFragmentSubcomponentBuilder extends AndroidInjector.Builder<PhotoGrapherNextFragment> {
        }
    }

}
