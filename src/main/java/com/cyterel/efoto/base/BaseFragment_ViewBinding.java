package com.cyterel.efoto.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyterel.efoto.R;

/**
 * Fills the fragment's toolbar and refresh-layout fields from the view tree.
 * BaseFragment.onDestroyView releases them through aD.
 */
public class BaseFragment_ViewBinding implements Unbinder {
    private BaseFragment target;

    @UiThread
    public BaseFragment_ViewBinding(BaseFragment target, View source) {
        this.target = target;

        target.mToolbar = c_2.a(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRefreshLayout = c_2.a(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void aD() {
        BaseFragment target = this.target;
        // A second call throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRefreshLayout = null;
    }
}
