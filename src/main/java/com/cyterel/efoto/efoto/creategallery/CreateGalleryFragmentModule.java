/*
 * Declares a Dagger android injector subcomponent for CreateGalleryFragment, with an abstract
 * builder typed to that fragment.
 */
package com.cyterel.efoto.efoto.creategallery;

import dagger.android.AndroidInjector;

public abstract class CreateGalleryFragmentModule {

    public interface CreateGallerySubcomponent extends AndroidInjector<CreateGalleryFragment> {

        abstract class CreateGallerySubcomponentBuilder extends AndroidInjector.Builder<CreateGalleryFragment> {

        }
    }
}
