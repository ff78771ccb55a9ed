/*
 * Hosts ErrorReportFragment without an up arrow, passing the "errorMessage" extra on as a fragment
 * argument.
 */
package com.cyterel.efoto.efoto.error;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.cyterel.efoto.base.BaseActivity;

public class ErrorReportActivity extends BaseActivity {

    @Nullable
    @Override
    protected Fragment createFragment() {
        ErrorReportFragment fragment = new ErrorReportFragment();
        // Arguments are set only for a non-empty message; otherwise the fragment gets none and
        // keeps its layout text.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("errorMessage"))) {
            Bundle bundle = new Bundle();
            bundle.putString("errorMessage", getIntent().getStringExtra("errorMessage"));
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected boolean isDisplayHomeAsUp() {
        return false;
    }
}
