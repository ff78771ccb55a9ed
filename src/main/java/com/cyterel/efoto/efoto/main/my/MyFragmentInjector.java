/*
 * Sets MyFragment's package-private presenter field from outside the class.
 */
package com.cyterel.efoto.efoto.main.my;

public final class MyFragmentInjector {
    public static void injectPresenter(MyFragment target, MyContract.Presenter value) {
        target.presenter = value;
    }
}
