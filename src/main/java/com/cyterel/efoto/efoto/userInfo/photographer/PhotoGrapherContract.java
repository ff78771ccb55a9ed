/*
 * Ties the photographer screen's view type to its presenter type by fixing MvpPresenter's view
 * parameter to PhotoGrapherView.
 */
package com.cyterel.efoto.efoto.userInfo.photographer;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

public interface PhotoGrapherContract {

    interface PhotoGrapherView extends HostView {

    }

    interface Presenter extends MvpPresenter<PhotoGrapherView> {

    }

}
