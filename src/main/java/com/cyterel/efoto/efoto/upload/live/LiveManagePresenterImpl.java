/*
 * Presenter for the live-manage screen that adds nothing beyond BasePresenter. Its package-private
 * constructor hands the DataRepository up and is called by its factory.
 */
package com.cyterel.efoto.efoto.upload.live;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.data.DataRepository;

public class LiveManagePresenterImpl extends BasePresenter<HostView> implements LiveManageContract.LiveManagePresenter {

    LiveManagePresenterImpl(DataRepository dataRepository) {
        super(dataRepository);
    }
}
