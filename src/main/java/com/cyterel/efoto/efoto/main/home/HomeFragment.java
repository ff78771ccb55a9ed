/*
 * Home page with a toolbar, search box, three status labels and a list. At start it always shows
 * an empty-state view over the list, and the view's button opens the user-info screen through
 * ARouter. Views come from HomeFragment_ViewBinding and the presenter from
 * HomeFragmentPresenterInjector. initData and afterInit override BaseFragment hooks, and
 * getPresenter hands the presenter to that base.
 */
package com.cyterel.efoto.efoto.main.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.helper.AppHelper;

public class HomeFragment extends BaseFragment implements HomeContract.HomeView{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.edit_search)
    AppCompatEditText mEditSearch;

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.tv_recruit_ing)
    AppCompatTextView mTvRecruitIng;

    @BindView(R.id.tv_has_apply)
    AppCompatTextView mTvHasApply;

    @BindView(R.id.tv_has_expired)
    AppCompatTextView mTvHasExpired;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Assigned only through HomeFragmentPresenterInjector; getPresenter returns null before that.
     */
    HomeContract.HomePresenter presenter;

    /**
     * Fragments must keep a public no-argument constructor so the framework can recreate them from
     * saved state.
     */
    public HomeFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The empty view is attached to mRecyclerView with a tip string and an icon, then given
        // the same small padding on all four sides.
        setEmptyView(mRecyclerView,
                R.string. home_tips,
                R.drawable.icon_home_tips);
        setEmptyPadding(AppHelper.getSmallPadding(),
                AppHelper.getSmallPadding(),
                AppHelper.getSmallPadding(),
                AppHelper.getSmallPadding());
        // The button's listener only navigates; it neither hides the empty view nor reloads
        // anything.
        setEmptyButton(R.string.to_complete,
                R.drawable.base_button_backgroup_primary_disable,
                R.color.white,
                new EmptyActionListener() {
                    public void onClick() {
                        ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/main/userinfo")
                                .navigation();
                    }
                });
    }

    @OnClick({R.id.tv_recruit_ing, R.id.tv_has_apply, R.id.tv_has_expired})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recruit_ing: {

            }
            break;

            case R.id.tv_has_apply: {

            }
            break;

            case R.id.tv_has_expired: {

            }
            break;
        }
    }


    @Override
    protected void afterInit(@Nullable Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        // Shown unconditionally, since nothing in this class loads list data.
        showEmptyView();

    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }
}
