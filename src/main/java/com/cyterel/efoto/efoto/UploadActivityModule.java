/*
 * Declares the injector for UploadActivity with an abstract Builder that receives the activity and
 * builds the injector.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.efoto.upload.UploadActivity;

import dagger.android.AndroidInjector;

public abstract class UploadActivityModule {

    public interface UploadActivitySubcomponent extends AndroidInjector<UploadActivity> {
        abstract class Builder extends AndroidInjector.Builder<UploadActivity> {}
    }

}
