/*
 * Binds the upload-source dialog's fields to views in its layout, loads two format strings, and
 * attaches click handlers to the three source entries. Each click passes through a
 * DebouncingOnClickListener to the fragment's single onClick, which switches on the view id.
 * unbind clears every view field, removes the three listeners and drops the stored views. Because
 * target is nulled first, a second unbind throws IllegalStateException.
 */
package com.cyterel.efoto.dialog.uploadtype;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;

public final class UploadTypeDialogFragment_ViewBinding implements Unbinder {
  private UploadTypeDialogFragment target;

  /**
   * camareView, storageView and photoView keep the clickable views so unbind can detach their
   * listeners after the fragment's fields are cleared.
   */
  private View camareView;

  private View storageView;

  private View photoView;

  @UiThread
  public UploadTypeDialogFragment_ViewBinding(final UploadTypeDialogFragment target,
      View source) {
    this.target = target;

    target.mRbAuto = Utils.findRequiredViewAsType(source, R.id.rb_auto, "field 'mRbAuto'", RadioButton.class);
    target.mRbHand = Utils.findRequiredViewAsType(source, R.id.rb_hand, "field 'mRbHand'", RadioButton.class);
    View view;
    // Lookup and cast are separate steps so the same view can be both stored and cast; a missing
    // id or a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.rb_camare, "field 'mRbCamare' and method 'onClick'");
    target.mRbCamare = Utils.castView(view, R.id.rb_camare, "field 'mRbCamare'", AppCompatTextView.class);
    camareView = view;
    // The debouncing listener ignores a click that arrives before the previous one is released, so
    // rapid repeat taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_storage, "field 'mRbStorage' and method 'onClick'");
    target.mRbStorage = Utils.castView(view, R.id.rb_storage, "field 'mRbStorage'", AppCompatTextView.class);
    storageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_photo, "field 'mRbPhoto' and method 'onClick'");
    target.mRbPhoto = Utils.castView(view, R.id.rb_photo, "field 'mRbPhoto'", AppCompatTextView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRg1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'mRg1'", RadioGroup.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mBaseProgressBar = Utils.findRequiredViewAsType(source, R.id.frame_progress_bar, "field 'mBaseProgressBar'", FrameLayout.class);
    target.mTvUploadPercent = Utils.findRequiredViewAsType(source, R.id.tv_upload_percent, "field 'mTvUploadPercent'", AppCompatTextView.class);
    // Looked up without a type because mLayoutProgress is declared as a plain View.
    target.mLayoutProgress = Utils.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgress'");
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once at bind time and are not cleared by unbind.
    target.mUploadPercentWithHolder = res.getString(R.string.upload_percent_with_holder);
    target.mUploadSuccessWithHolder = res.getString(R.string.upload_success_with_holder);
  }

  @Override
  public void unbind() {
    UploadTypeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbAuto = null;
    target.mRbHand = null;
    target.mRbCamare = null;
    target.mRbStorage = null;
    target.mRbPhoto = null;
    target.mRg1 = null;
    target.mProgressBar = null;
    target.mBaseProgressBar = null;
    target.mTvUploadPercent = null;
    target.mLayoutProgress = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners that capture target.
    camareView.setOnClickListener(null);
    camareView = null;
    storageView.setOnClickListener(null);
    storageView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
