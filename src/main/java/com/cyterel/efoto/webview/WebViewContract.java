package com.cyterel.efoto.webview;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

interface WebViewContract {
    // view接口
    interface View2 extends HostView {
    }

    // presenter接口
    interface Presenter extends MvpPresenter<View2> {
        void saveImage(String imageUrl);
    }
}
