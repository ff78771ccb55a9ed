/*
 * Ties the second photographer step's view type to its presenter type through MvpPresenter's view
 * parameter, adding no methods.
 */
package com.cyterel.efoto.efoto.userInfo.photographernext;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

public interface PhotoGrapherNextContract {

    interface PhotoGrapherNextView extends HostView {

    }

    interface Presenter extends MvpPresenter<PhotoGrapherNextView> {

    }

}
