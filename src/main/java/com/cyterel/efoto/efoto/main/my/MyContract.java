/*
 * Pairs an MVP presenter and view interface that add no methods beyond their bases.
 */
package com.cyterel.efoto.efoto.main.my;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

public interface MyContract {

    interface Presenter extends MvpPresenter<MyView> {
    }

    interface MyView extends HostView {
    }
}
