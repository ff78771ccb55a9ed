/*
 * Shows the error message passed in its arguments in the text_info view; it has no other behaviour
 * of its own.
 */
package com.cyterel.efoto.efoto.error;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import butterknife.BindView;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;

public class ErrorReportFragment extends BaseFragment implements ErrorReportContract.ErrorReportView {

    @BindView(R.id.text_info)
    AppCompatTextView mTextInfo;
    ErrorReportContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_error_report;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Both an argument bundle and a non-empty message are needed; ErrorReportActivity supplies
        // the bundle only for a non-empty message, so otherwise the layout's own text stays.
        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString("errorMessage"))) {
                mTextInfo.setText(getArguments().getString("errorMessage"));
            }
        }
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }
}
