/*
 * Binds WebviewClickDialogFragment's views from an inflated layout. It looks up the enlarge entry,
 * the divider and the save entry, stores the first two in the fragment's fields, and routes taps
 * on both entries to onItemClick. unbind reverses this by clearing the fields and click listeners,
 * and it may be called only once.
 */
package com.cyterel.efoto.dialog.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;

public class WebviewClickDialogFragment_ViewBinding implements Unbinder {
    private WebviewClickDialogFragment target;

    private View bigImageView;
    private View saveImageView;

    @UiThread
    public WebviewClickDialogFragment_ViewBinding(WebviewClickDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string only
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_check_big_image, "field 'mTvBigImage' and method 'onItemClick'");
        target.mTvBigImage = Utils.castView(view, R.id.tv_check_big_image, "field 'mTvBigImage'", AppCompatTextView.class);
        bigImageView = view;
        // Butter Knife's debouncing listener ignores a further click that arrives before the first
        // has finished being dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        // The divider only gets a field and no listener, so unbind just nulls it.
        target.mViewWebDevide = Utils.findRequiredView(source, R.id.view_web_devide, "field 'mViewWebDevide'");
        view = Utils.findRequiredView(source, R.id.tv_save_image, "method 'onItemClick'");
        saveImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebviewClickDialogFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBigImage = null;
        target.mViewWebDevide = null;

        // These view references are kept solely so their listeners can be removed here.
        bigImageView.setOnClickListener(null);
        bigImageView = null;
        saveImageView.setOnClickListener(null);
        saveImageView = null;
    }
}
