/*
 * Finds each view the multi-level selector uses by its id and assigns it to the fragment's fields.
 * The cancel, confirm and outer container views get click listeners that all call onViewClicked.
 * unbind reverses this by clearing the fields and detaching the listeners. It throws if the
 * bindings were already cleared.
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

public final class MultiSelectorDialogFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private MultiSelectorDialogFragment target;

  /**
   * References to the clickable views are held so unbind can clear their listeners.
   */
  private View viewBtnCancel;

  private View viewBtnConfirm;

  private View viewRelativeContainer;

  @UiThread
  public MultiSelectorDialogFragment_ViewBinding(final MultiSelectorDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // This lookup fails when the id is absent or has another view type, and the message names the
    // field.
    target.mWheelFirst = Utils.findRequiredViewAsType(source, R.id.wheel_first, "field 'mWheelFirst'", WheelView.class);
    target.mWheelSecond = Utils.findRequiredViewAsType(source, R.id.wheel_second, "field 'mWheelSecond'", WheelView.class);
    target.mWheelThird = Utils.findRequiredViewAsType(source, R.id.wheel_third, "field 'mWheelThird'", WheelView.class);
    // The lookup and the cast are separate because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    viewBtnCancel = view;
    // The debouncing listener ignores quick repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.relative_container, "field 'mRelativeContainer' and method 'onViewClicked'");
    target.mRelativeContainer = Utils.castView(view, R.id.relative_container, "field 'mRelativeContainer'", RelativeLayout.class);
    viewRelativeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MultiSelectorDialogFragment target = this.target;
    // A second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no reference to any view from the layout.
    target.mWheelFirst = null;
    target.mWheelSecond = null;
    target.mWheelThird = null;
    target.mBtnCancel = null;
    target.mTextTitle = null;
    target.mBtnConfirm = null;
    target.mContainer = null;
    target.mRelativeContainer = null;

    // Detaching the listeners keeps the views from reaching the fragment through the anonymous
    // handlers.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewRelativeContainer.setOnClickListener(null);
    viewRelativeContainer = null;
  }
}
