/*
 * Hosts the profile form. createFragment resolves UserInfoFragment through ARouter by path and
 * casts it for the base activity to show.
 */
package com.cyterel.efoto.efoto.userInfo;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.base.BaseActivity;

public final class UserInfoActivity extends BaseActivity {

	@Nullable
	@Override
	protected Fragment createFragment() {
		return (UserInfoFragment) ARouter.getInstance()
				.build("/fragment/com/cyterel/efoto/efoto/main/userinfo")
				.navigation();
	}

}
