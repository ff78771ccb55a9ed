/*
 * Sets HomeFragment's package-private presenter field from outside, so the fragment needs no
 * setter.
 */
package com.cyterel.efoto.efoto.main.home;

public final class HomeFragmentPresenterInjector {
    public static void injectPresenter(HomeFragment target, HomeContract.HomePresenter presenter) {
        target.presenter = presenter;
    }
}
