/*
 * Declares MainActivity's injector and an abstract Builder inherited from AndroidInjector.Builder
 * that is seeded with the activity.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.efoto.main.MainActivity;

import dagger.android.AndroidInjector;

public abstract class MainActivityModule {

    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
    }

}
