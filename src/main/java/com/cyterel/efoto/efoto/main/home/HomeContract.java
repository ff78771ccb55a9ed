/*
 * Pairs the home presenter and view types on top of MvpPresenter and HostView, adding no methods.
 */
package com.cyterel.efoto.efoto.main.home;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

public interface HomeContract {
    interface HomePresenter extends MvpPresenter<HomeView> {}

    interface HomeView extends HostView {}
}
