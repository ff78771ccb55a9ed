/*
 * Pairs the web view screen with a presenter whose only action is saving an image by URL.
 */
package com.cyterel.efoto.webview;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

interface WebViewContract {
    // view接口
    interface WebViewView extends HostView {
    }

    // presenter接口
    interface Presenter extends MvpPresenter<WebViewView> {
        void saveImage(String imageUrl);
    }
}
