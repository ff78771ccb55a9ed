/*
 * Sets BaseActivity's view fields from the source view when built, and in unbind nulls them along
 * with its own reference to the activity, so each instance unbinds once.
 */
package com.cyterel.efoto.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;

/**
 * Fills the activity's toolbar and progress-overlay fields. Both are optional, since layouts other
 * than the base one may lack them.
 */
public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // findOptionalViewAsType leaves the field null, without throwing, when the layout has no
        // view with that id.
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.frame_progress_bar, "field 'mProgressBar'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mProgressBar = null;
    }
}
