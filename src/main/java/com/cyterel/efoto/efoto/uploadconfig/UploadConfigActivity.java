/*
 * Hosts the upload settings screen. The base activity asks createFragment for its content, which
 * is resolved through ARouter by path and cast to UploadConfigFragment.
 */
package com.cyterel.efoto.efoto.uploadconfig;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.base.BaseActivity;

public final class UploadConfigActivity extends BaseActivity {

	@Nullable
	@Override
	protected Fragment createFragment() {
		return (UploadConfigFragment) ARouter.getInstance()
				.build("/fragment/com/cyterel/efoto/efoto/uploadconfig")
				.navigation();
	}

}
