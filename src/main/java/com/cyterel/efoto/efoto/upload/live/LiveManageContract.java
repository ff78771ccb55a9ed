package com.cyterel.efoto.efoto.upload.live;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

/**
 * The contract for the live-manage screen. The presenter adds no methods of its own and uses
 * the plain HostView as its view type.
 */
public interface LiveManageContract {
    interface LiveManagePresenter extends MvpPresenter<HostView> {
    }
}
