/*
 * Splash screen whose only actions pass through the presenter: the skip button calls skip, and
 * activity results are handed on through onActivityResult. The splash image is also wired for
 * clicks, but its case does nothing, and initData has no work.
 */
package com.cyterel.efoto.efoto.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;

public final class LauncherFragment extends BaseFragment implements LauncherContract.LauncherView {

    @BindView(R.id.iv_splash_image)
    AppCompatImageView mIvSplashImage;
    @BindView(R.id.btn_skip)
    AppCompatTextView mBtnSkip;

    /**
     * Package-private so LauncherFragment_MembersInjector.injectPresenter can assign it; the click
     * and result handlers read it, so it must be set before either arrives.
     */
    LauncherContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_launcher;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_skip, R.id.iv_splash_image})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_splash_image:
                break;
            case R.id.btn_skip:
                presenter.skip();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
