/*
 * Like a lazy fragment, it defers loading until activity creation and visibility coincide. It also
 * reruns initData and afterInit each time the view is recreated, because onDestroyView resets the
 * first-load flag. The presenter is attached only once across all those runs.
 */
package com.cyterel.efoto.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/** Fragment返回之后需要重新初始化数据和View的事件 */
public abstract class LazyStateFragment extends BaseFragment {

    @Nullable private Bundle mSavedState;

    private boolean mIsCreated = false;

    private boolean mIsVisibleToUser = false;

    private boolean mFirstLoad = true;

    private boolean mForceLoad;
    private boolean mPresenterAttched;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set before super because super calls loadData, which reads these fields.
        mSavedState = savedInstanceState;
        mIsCreated = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        if (mIsCreated && mIsVisibleToUser && (mFirstLoad || mForceLoad)) {
            // The attached flag stops the presenter from registering with this view again on each
            // reload.
            if (getPresenter() != null && !mPresenterAttched) {
                getPresenter().attachView(this);
                mPresenterAttched = true;
            }
            initData(savedInstanceState);
            afterInit(savedInstanceState);
            mFirstLoad = false;
            mForceLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        loadData(mSavedState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mIsCreated is cleared too, so a visibility hint that arrives before the new view's
        // onActivityCreated does not start a load without a view.
        mFirstLoad = true;
        mIsCreated = false;
    }

}
