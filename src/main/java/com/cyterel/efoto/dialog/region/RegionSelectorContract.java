package com.cyterel.efoto.dialog.region;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

/**
 * Contract between the region dialog and its presenter.
 */
interface RegionSelectorContract {
    interface Presenter extends MvpPresenter<View2> {
        /**
         * Called with the id of the row picked on the matching wheel.
         */
        void selectProvince(int provinceId);
        void selectCity(int cityId);
    }

    interface View2 extends HostView {

    }
}
