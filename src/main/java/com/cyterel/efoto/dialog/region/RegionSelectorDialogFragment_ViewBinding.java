/*
 * Looks up every view the region dialog uses by its id and stores each one in the matching field
 * of the fragment. Clicks on cancel, confirm and the outer container are routed to onViewClicked.
 * unbind clears those fields and listeners. A second call to unbind throws.
 */
package com.cyterel.efoto.dialog.region;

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

public final class RegionSelectorDialogFragment_ViewBinding implements Unbinder {
  /**
   * This reference is set to null by unbind, and that null marks the bindings as already cleared.
   */
  private RegionSelectorDialogFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners.
   */
  private View viewBtnCancel;

  private View viewBtnConfirm;

  private View viewRelativeContainer;

  @UiThread
  public RegionSelectorDialogFragment_ViewBinding(final RegionSelectorDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, this fails, and the string names the field
    // in the error.
    target.mWheelProvince = Utils.findRequiredViewAsType(source, R.id.wheel_province, "field 'mWheelProvince'", WheelView.class);
    target.mWheelCity = Utils.findRequiredViewAsType(source, R.id.wheel_city, "field 'mWheelCity'", WheelView.class);
    target.mWheelArea = Utils.findRequiredViewAsType(source, R.id.wheel_area, "field 'mWheelArea'", WheelView.class);
    // The lookup and the cast are two steps because the same view also gets a click listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    viewBtnCancel = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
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
    RegionSelectorDialogFragment target = this.target;
    // Calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no views after unbind.
    target.mWheelProvince = null;
    target.mWheelCity = null;
    target.mWheelArea = null;
    target.mBtnCancel = null;
    target.mTextTitle = null;
    target.mBtnConfirm = null;
    target.mContainer = null;
    target.mRelativeContainer = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous click handlers.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewRelativeContainer.setOnClickListener(null);
    viewRelativeContainer = null;
  }
}
