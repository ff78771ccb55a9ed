/*
 * Hosts the login screen as one fragment, with no action bar and no up arrow; init looks the
 * fragment up by router path and createFragment hands that same instance to the base activity.
 */
package com.cyterel.efoto.efoto.login;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.base.BaseActivity;

public final class LoginActivity extends BaseActivity {

    private LoginFragment loginFragment;

    @Override
    protected void init() {
        super.init();
        loginFragment = (LoginFragment) ARouter.getInstance().build("/fragment/com/cyterel/efoto/efoto/login").navigation();
    }

    @Override
    protected boolean isSupportActionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isDisplayHomeAsUp() {
        return false;
    }

    @Nullable
    @Override
    protected Fragment createFragment() {
        // Null until init has run.
        return loginFragment;
    }
}
