/*
 * Declares VersionUpdateActivity's injector and an abstract Builder inherited from
 * AndroidInjector.Builder, which takes the activity instance before building the injector.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.efoto.update.VersionUpdateActivity;

import dagger.android.AndroidInjector;

public abstract class VersionUpdateActivityModule {

    public interface VersionUpdateActivitySubcomponent extends AndroidInjector<VersionUpdateActivity> {
        abstract class Builder extends AndroidInjector.Builder<VersionUpdateActivity> {}
    }

}
