/*
 * Presenter for the photographer screen with no behavior of its own; it passes the DataRepository
 * to BasePresenter.
 */
package com.cyterel.efoto.efoto.userInfo.photographer;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;

public class PhotoGrapherPresenter extends BasePresenter<PhotoGrapherContract.PhotoGrapherView> implements PhotoGrapherContract.Presenter {

    /**
     * Package-private, so instances come from PhotoGrapherPresenterFactory in this package.
     */
    PhotoGrapherPresenter(DataRepository dataRepository) {
        super(dataRepository);
    }
}
