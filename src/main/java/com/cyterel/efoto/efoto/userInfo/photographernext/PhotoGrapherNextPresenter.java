/*
 * Presenter for the second photographer step with no behavior of its own; it hands the
 * DataRepository to BasePresenter.
 */
package com.cyterel.efoto.efoto.userInfo.photographernext;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;

public class PhotoGrapherNextPresenter extends BasePresenter<PhotoGrapherNextContract.PhotoGrapherNextView> implements PhotoGrapherNextContract.Presenter {

    /**
     * Package-private, so outside code obtains it through PhotoGrapherNextPresenterFactory.
     */
    PhotoGrapherNextPresenter(DataRepository dataRepository) {
        super(dataRepository);
    }
}
