/*
 * Hosts the gallery creation screen. Each time the base activity calls createFragment, it asks the
 * router for the fragment by path and casts the result to a Fragment.
 */
package com.cyterel.efoto.efoto.creategallery;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.base.BaseActivity;

public class CreateGalleryActivity extends BaseActivity {

    @Nullable
    @Override
    protected Fragment createFragment() {
        return (Fragment) ARouter.getInstance()
                .build("/fragment/com/cyterel/efoto/efoto/creategallery")
                .navigation();
    }
}
