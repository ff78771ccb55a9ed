/*
 * Shows the update prompt as a window that is full width, wraps its content height and is centred,
 * with no toolbar or action bar. Its content fragment is built from the injected version info,
 * plus the downloaded APK path when that path names a file that exists. The back key is swallowed,
 * so the dialog closes only through the fragment and its presenter.
 */
package com.cyterel.efoto.efoto.update;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.base.BaseActivity;
import com.cyterel.efoto.data.bean.VersionBean;

import java.io.File;

public class VersionUpdateActivity extends BaseActivity {
    VersionBean versionBean;

    String apkFileName;

    @Override
    protected boolean isDisplayHomeAsUp() {
        return false;
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected boolean isSupportActionBarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window sizing runs after super.onCreate so it overrides the theme's default dialog size.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Nullable
    @Override
    protected Fragment createFragment() {
        Postcard postcard = ARouter.getInstance().build("/fragment/com/cyterel/efoto/efoto/update");
        postcard.withParcelable("update_info", versionBean);
        // The path is forwarded only if the file still exists, so the fragment never offers to
        // install a missing APK. An empty or stale name falls through to the download flow
        // instead.
        if(!TextUtils.isEmpty(apkFileName) && new File(apkFileName).exists()) {
            postcard.withString("apkFileName", apkFileName);
        }
        return (Fragment) postcard.navigation();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }
}
