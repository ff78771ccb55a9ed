package com.cyterel.efoto.efoto.main.home;

public final class HomeFragmentPresenterSetter {
    /**
     * Supplies the presenter that HomeFragment.getPresenter returns.
     */
    public static void setPresenter(HomeFragment target, HomeContract.HomePresenter presenter) {
        target.presenter = presenter;
    }
}
