/*
 * Connects SingleSelectorDialogFragment's @BindView fields and its onViewClicked handler to the
 * inflated layout, in ButterKnife's Unbinder form. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it to the fragment. The three clickable views also
 * get a DebouncingOnClickListener that forwards to onViewClicked. They are kept here so unbind can
 * detach them. unbind clears every field and listener and may run only once.
 */
package com.cyterel.efoto.dialog.selector;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.common.widget.WheelView;
import com.cyterel.efoto.R;

public final class SingleSelectorDialogFragment_ViewBinding implements Unbinder {
  private SingleSelectorDialogFragment target;

  private View cancelButtonView;

  private View confirmButtonView;

  private View relativeContainerView;

  @UiThread
  public SingleSelectorDialogFragment_ViewBinding(final SingleSelectorDialogFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field text, if the id is
    // missing or the view has another type, so layout mismatches surface at bind time.
    fragment.mWheelSingle = Utils.findRequiredViewAsType(source, R.id.wheel_single, "field 'mWheelSingle'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    fragment.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    this.cancelButtonView = view;
    // DebouncingOnClickListener ignores clicks until the main thread re-enables it after the first
    // one, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
    fragment.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    fragment.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    this.confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
    fragment.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.relative_container, "field 'mRelativeContainer' and method 'onViewClicked'");
    fragment.mRelativeContainer = Utils.castView(view, R.id.relative_container, "field 'mRelativeContainer'", RelativeLayout.class);
    this.relativeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    SingleSelectorDialogFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelSingle = null;
    target.mBtnCancel = null;
    target.mTextTitle = null;
    target.mBtnConfirm = null;
    target.mContainer = null;
    target.mRelativeContainer = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment.
    this.cancelButtonView.setOnClickListener(null);
    this.cancelButtonView = null;
    this.confirmButtonView.setOnClickListener(null);
    this.confirmButtonView = null;
    this.relativeContainerView.setOnClickListener(null);
    this.relativeContainerView = null;
  }
}
