/*
 * Defers BaseFragment's data loading until the fragment's activity has been created and the
 * fragment is visible to the user, then runs it only once. Either event may come first, so both
 * onActivityCreated and setUserVisibleHint call loadData, and whichever arrives last triggers the
 * load.
 */
package com.cyterel.efoto.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class LazyFragment extends BaseFragment {

    @Nullable private Bundle mSavedState;
    private boolean mIsCreated = false;
    private boolean mIsVisibleToUser = false;
    private boolean mDataLoaded = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The flags are set before super because super calls loadData, which reads them.
        mSavedState = savedInstanceState;
        mIsCreated = true;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        if (mIsCreated && mIsVisibleToUser && !mDataLoaded) {
            super.loadData(savedInstanceState);
            mDataLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        loadData(mSavedState);
    }
}
