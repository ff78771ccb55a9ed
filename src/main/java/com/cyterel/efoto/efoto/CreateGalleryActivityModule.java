/*
 * Declares the injector subcomponent for CreateGalleryActivity, with an abstract Builder extending
 * AndroidInjector.Builder for that activity.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.efoto.creategallery.CreateGalleryActivity;

import dagger.android.AndroidInjector;

public abstract class CreateGalleryActivityModule {

    public interface CreateGallerySubcomponent extends AndroidInjector<CreateGalleryActivity> {
        abstract class Builder extends AndroidInjector.Builder<CreateGalleryActivity> {}
    }
}
