package com.cyterel.efoto.dialog.region;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;

/**
 * Presenter for the region dialog. RegionSelectorPresenterFactory builds it with a DataRepository.
 */
final class RegionSelectorPresenterImpl extends BasePresenter<RegionSelectorContract.View2> implements RegionSelectorContract.Presenter {
    RegionSelectorPresenterImpl(DataRepository dataRepository) {
        super(dataRepository);
    }

    @Override
    public void attachView(RegionSelectorContract.View2 hostView) {
        super.attachView(hostView);
        // Runs after super.attachView so the host view is already attached.
        onViewAttached();
    }

    public void onViewAttached() {

    }

    @Override
    public void selectProvince(int provinceId) {

    }

    @Override
    public void selectCity(int cityId) {

    }
}
