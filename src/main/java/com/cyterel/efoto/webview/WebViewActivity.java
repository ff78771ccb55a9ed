/*
 * Hosts a WebViewFragment fetched through ARouter, passing the injected url field on as its "url"
 * argument, and lets the fragment take each back press first.
 */
package com.cyterel.efoto.webview;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    private WebViewFragment fragment;
    @Override
    @Nullable
    protected Fragment createFragment() {
        fragment = (WebViewFragment)ARouter.getInstance().build("/fragment/com/cyterel/efoto/efoto/webview").withString("url",url).navigation();

        return fragment;
    }
    @Override
    public void onBackPressed() {
        // True means the page stepped back in its own history, so the activity stays open.
        if(fragment.onBackPressed()){
            return;
        }
        super.onBackPressed();

    }
    String url;
}
