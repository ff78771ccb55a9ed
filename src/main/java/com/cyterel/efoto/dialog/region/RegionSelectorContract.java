package com.cyterel.efoto.dialog.region;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.database.model.City;
import com.cyterel.efoto.data.database.model.County;
import com.cyterel.efoto.data.database.model.Province;

import java.util.List;

/**
 * Contract between the region dialog and its presenter.
 */
interface RegionSelectorContract {
    interface Presenter extends MvpPresenter<RegionSelectorView> {
        /**
         * Called with the id of the row picked on the matching wheel.
         */
        void selectProvince(int provinceId);
        void selectCity(int cityId);
    }

    interface RegionSelectorView extends HostView {
        /**
         * Each list replaces its wheel's rows and selects the first row, which asks for the level
         * below it.
         */
        void showProvinces(List<Province> provinces);
        void showCities(List<City> cities);
        void showAreas(List<County> areas);
    }
}
