/*
 * Fragment that inflates fragment_my, paints its toolbar black on init, and gives its injected
 * presenter to the base class through getPresenter.
 */
package com.cyterel.efoto.efoto.main.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;

public class MyFragment extends BaseFragment implements MyContract.MyView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Set only by MyFragmentInjector; it stays null until that runs, and getPresenter returns it
     * as is.
     */
    MyContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mToolbar.setBackgroundColor(Color.BLACK);
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }
}
