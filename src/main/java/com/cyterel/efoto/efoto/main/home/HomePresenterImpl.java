/*
 * Home presenter with no behaviour beyond BasePresenter; the package-private constructor leaves
 * creation to same-package code such as HomePresenterFactory.
 */
package com.cyterel.efoto.efoto.main.home;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;

public class HomePresenterImpl extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    HomePresenterImpl(DataRepository repository) {
        super(repository);
    }
}
