/*
 * Presenter with no logic of its own; it only passes the repository to BasePresenter.
 */
package com.cyterel.efoto.efoto.main.my;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;

public class MyPresenter extends BasePresenter<MyContract.MyView> implements MyContract.Presenter {

    MyPresenter(DataRepository dataRepository) {
        super(dataRepository);
    }
}
