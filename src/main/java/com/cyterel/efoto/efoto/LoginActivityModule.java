/*
 * Declares the injector for LoginActivity; its abstract Builder, from AndroidInjector.Builder,
 * receives the activity and builds the injector.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.efoto.login.LoginActivity;

import dagger.android.AndroidInjector;

public abstract class LoginActivityModule {

    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
    }
}
