/*
 * Declares UploadService's injector with an abstract Builder; the built injector's inject method
 * fills one service instance.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.efoto.upload.UploadService;

import dagger.android.AndroidInjector;

public abstract class UploadServiceModule {

    public interface UploadServiceSubcomponent extends AndroidInjector<UploadService> {
        abstract class Builder extends AndroidInjector.Builder<UploadService> {}
    }

}
