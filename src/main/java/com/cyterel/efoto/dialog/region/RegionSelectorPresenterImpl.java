/*
 * Parses the region asset with Gson and caches the list, and shows the provinces on every view
 * attach. A province or city pick is matched by id, and the chosen item's child list is sent to
 * the view. selectCity searches only the last province found by selectProvince, so it depends on
 * that call coming first.
 */
package com.cyterel.efoto.dialog.region;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.database.model.City;
import com.cyterel.efoto.data.database.model.Province;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

final class RegionSelectorPresenterImpl extends BasePresenter<RegionSelectorContract.RegionSelectorView> implements RegionSelectorContract.Presenter {
    /**
     * The region data file in the assets: provinces, each with its cities and their counties.
     */
    private static final String REGION_FILE = "region.json";

    /**
     * This stays null until the first attach and is then reused for every later attach.
     */
    private List<Province> provinces;
    /**
     * This holds the province last matched by selectProvince.
     */
    private Province province;

    RegionSelectorPresenterImpl(DataRepository dataRepository) {
        super(dataRepository);
    }

    @Override
    public void attachView(RegionSelectorContract.RegionSelectorView hostView) {
        super.attachView(hostView);
        onViewAttached();
    }

    public void onViewAttached() {
        // Read once per presenter; the dialog is filled again on every show.
        if (provinces == null) {
            provinces = loadProvinces();
        }
        getView().showProvinces(provinces);
    }

    @Override
    public void selectProvince(int provinceId) {
        // This is a linear search by id. An unknown id sends nothing, and the view keeps its
        // current lists.
        for (Province item : provinces) {
            if (item.getId() == provinceId) {
                province = item;
                getView().showCities(item.getCities());
                return;
            }
        }
    }

    @Override
    public void selectCity(int cityId) {
        for (City item : province.getCities()) {
            if (item.getId() == cityId) {
                getView().showAreas(item.getCounties());
                return;
            }
        }
    }

    private List<Province> loadProvinces() {
        // The view's Context is used to reach the assets, so a view must be attached.
        // try-with-resources closes the reader.
        try (Reader reader = new InputStreamReader(getView().getContext().getAssets().open(REGION_FILE), "UTF-8")) {
            List<Province> list = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
            // Gson returns null for input with no JSON, and that case becomes an empty list.
            return list == null ? new ArrayList<>() : list;
        } catch (IOException e) {
            // A read failure is logged and gives an empty list, so the dialog shows no provinces.
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
