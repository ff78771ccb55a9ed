/*
 * Puts the given presenter into the fragment's field; an object of another type throws
 * ClassCastException.
 */
package com.cyterel.efoto.efoto.login;

public final class LoginFragmentPresenterInjector {
    public static void injectPresenter(LoginFragment loginFragment, Object presenter) {
        loginFragment.presenter = (LoginContract.Presenter) presenter;
    }
}
