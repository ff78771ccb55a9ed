/*
 * Connects CreateGalleryFragment to its layout. The constructor looks up each field's view by id
 * and casts it, then attaches a debounced click listener to five buttons that all forward to the
 * fragment's single onClick. It keeps its own reference to each clickable view, so unbind can
 * detach those listeners after nulling the fragment's fields and before the base binding's own
 * unbind runs.
 */
package com.cyterel.efoto.efoto.creategallery;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public class CreateGalleryFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the binding as already spent.
   */
  private CreateGalleryFragment target;

  /**
   * These are kept only so unbind can remove the listeners; the submit and category buttons have
   * no field in the fragment, so these are their only references here.
   */
  private View addressClickView;
  private View startTimeClickView;
  private View endTimeClickView;
  private View submitClickView;
  private View categoryClickView;

  @UiThread
  public CreateGalleryFragment_ViewBinding(final CreateGalleryFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each required lookup throws, naming the field in its message, if the id is missing or the
    // view has another type.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", AppCompatTextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", AppCompatTextView.class);

    // The address button is found once and used twice: it is cast into the field and given the
    // click listener, which is why its message names both uses.
    View view = Utils.findRequiredView(source, R.id.btn_address, "field 'mBtnAddress' and method 'onClick'");
    target.mBtnAddress = Utils.castView(view, R.id.btn_address, "field 'mBtnAddress'", RelativeLayout.class);
    addressClickView = view;
    // The debouncing listener drops a click that arrives before the previous one has returned to
    // the main loop, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", AppCompatEditText.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", AppCompatEditText.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", AppCompatTextView.class);

    view = Utils.findRequiredView(source, R.id.btn_start_time, "field 'mBtnStartTime' and method 'onClick'");
    target.mBtnStartTime = Utils.castView(view, R.id.btn_start_time, "field 'mBtnStartTime'", RelativeLayout.class);
    startTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", AppCompatTextView.class);

    view = Utils.findRequiredView(source, R.id.btn_end_time, "field 'mBtnEndTime' and method 'onClick'");
    target.mBtnEndTime = Utils.castView(view, R.id.btn_end_time, "field 'mBtnEndTime'", RelativeLayout.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit has no field, so only the view lookup and the listener are needed.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_category, "method 'onClick'");
    categoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateGalleryFragment target = this.target;
    // Calling unbind twice throws here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvAddress = null;
    target.mTvCategory = null;
    target.mBtnAddress = null;
    target.mEtAddressDetail = null;
    target.mEtDesc = null;
    target.mTvStartTime = null;
    target.mBtnStartTime = null;
    target.mTvEndTime = null;
    target.mBtnEndTime = null;

    // Removing the listeners stops a late click from reaching a fragment whose view fields are
    // already null.
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    categoryClickView.setOnClickListener(null);
    categoryClickView = null;

    // The base binding is unbound last, after this class's own fields.
    super.unbind();
  }
}
