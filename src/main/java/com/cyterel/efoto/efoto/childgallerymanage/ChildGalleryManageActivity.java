/*
 * Hosts the child gallery management screen. init asks the router for the screen's fragment by
 * path and keeps it, createFragment hands that same instance to the base activity, and the
 * home-as-up arrow is turned off.
 */
package com.cyterel.efoto.efoto.childgallerymanage;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.base.BaseActivity;

public final class ChildGalleryManageActivity extends BaseActivity {

    private ChildGalleryManageFragment fragment;

    @Override
    protected void init() {
        super.init();
        fragment = (ChildGalleryManageFragment) ARouter.getInstance()
                .build("/fragment/com/cyterel/efoto/efoto/childgallerymanage")
                .navigation();
    }

    @Override
    protected boolean isDisplayHomeAsUp() {
        return false;
    }

    @Nullable
    @Override
    protected Fragment createFragment() {
        // Returns whatever init stored, so this gives null if it is asked for before init has run.
        return fragment;
    }
}
