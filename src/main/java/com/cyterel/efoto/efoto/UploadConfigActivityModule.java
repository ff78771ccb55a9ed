/*
 * Declares an injector for UploadConfigActivity; its abstract Builder extends
 * AndroidInjector.Builder, so it takes the activity and then builds the injector.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.efoto.uploadconfig.UploadConfigActivity;

import dagger.android.AndroidInjector;

public abstract class UploadConfigActivityModule {

    public interface UploadConfigActivitySubcomponent extends AndroidInjector<UploadConfigActivity> {
        abstract class Builder extends AndroidInjector.Builder<UploadConfigActivity> {}
    }

}
