/*
 * Declares a Dagger Android injector subcomponent for LoginFragment, with an abstract builder to
 * create it.
 */
package com.cyterel.efoto.efoto.login;

import dagger.android.AndroidInjector;

public abstract class LoginFragmentModule {

    public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {

        abstract class Builder extends AndroidInjector.Builder<LoginFragment> {

        }
    }

}
