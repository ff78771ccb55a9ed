/*
 * Holds the injector interface for LauncherActivity and its abstract Builder; the inherited inject
 * method fills one activity instance.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.efoto.launcher.LauncherActivity;

import dagger.android.AndroidInjector;

public abstract class LauncherActivityModule {

    public interface LauncherActivitySubcomponent extends AndroidInjector<LauncherActivity> {
        abstract class Builder extends AndroidInjector.Builder<LauncherActivity> {}
    }

}
