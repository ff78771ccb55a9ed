/*
 * Binds GalleryFragment's views, click and checked-change handlers, colours and strings from the
 * fragment's root view, and releases the view and listener parts on unbind. Six text views send
 * clicks to target.onClick through debouncing listeners. Three radio buttons send checked changes
 * to target.onChecked. Each view that carries a listener is also kept in a field of this class, so
 * unbind can detach the listener. The base class binding is built first and released last.
 */
package com.cyterel.efoto.efoto.upload;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public class GalleryFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Becomes null after unbind; a second unbind call then throws.
   */
  private GalleryFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the other eight View fields below serve
   * the same purpose.
   */
  private View compressUploadView;

  private View preferredView;

  private View originalImageView;

  private View currentPhotoView;

  private View photoLiveManageView;

  private View uploadToView;

  private View allRadio;

  private View hasUploadRadio;

  private View noUploadRadio;

  @UiThread
  public GalleryFragment_ViewBinding(final GalleryFragment target, View source) {
    // The base binding fills the fields that the base fragment declares before this class fills
    // its own.
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the layout or the view has a different type; the quoted
    // text names the field in the error.
    target.storageSpinner = Utils.findRequiredViewAsType(source, R.id.storage_spinner, "field 'storageSpinner'", Spinner.class);
    target.orderCheckbox = Utils.findRequiredViewAsType(source, R.id.reverve_order_checkbox, "field 'orderCheckbox'", CheckBox.class);
    target.mCheckBoxAllSelect = Utils.findRequiredViewAsType(source, R.id.checkbox_all_select, "field 'mCheckBoxAllSelect'", AppCompatCheckBox.class);
    // Reused for each view that needs both a typed field and a listener.
    View view;
    // The view is fetched as a plain View for the listener and field, and cast separately for the
    // typed field; the description names both the field and the method, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.tv_compress_upload, "field 'mTvCompressUpload' and method 'onClick'");
    target.mTvCompressUpload = Utils.castView(view, R.id.tv_compress_upload, "field 'mTvCompressUpload'", AppCompatTextView.class);
    compressUploadView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run the
    // re-enable it posted, and the flag is shared by all such listeners, so a fast double tap,
    // even across two of these buttons, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six click views call the same onClick, which gets the clicked view to tell them
        // apart.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preferred, "field 'mTvPreferred' and method 'onClick'");
    target.mTvPreferred = Utils.castView(view, R.id.tv_preferred, "field 'mTvPreferred'", AppCompatTextView.class);
    preferredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_original_image, "field 'mTvOriginalImage' and method 'onClick'");
    target.mTvOriginalImage = Utils.castView(view, R.id.tv_original_image, "field 'mTvOriginalImage'", AppCompatTextView.class);
    originalImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These views only get fields; no handler is attached to them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvUploadPx = Utils.findRequiredViewAsType(source, R.id.tv_upload_px, "field 'mTvUploadPx'", AppCompatTextView.class);
    target.mTvCamare = Utils.findRequiredViewAsType(source, R.id.tv_camare, "field 'mTvCamare'", AppCompatTextView.class);
    target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", AppCompatTextView.class);
    target.mTvUploadType = Utils.findRequiredViewAsType(source, R.id.tv_upload_type, "field 'mTvUploadType'", AppCompatTextView.class);
    target.mTvShootingCode = Utils.findRequiredViewAsType(source, R.id.tv_shooting_code, "field 'mTvShootingCode'", AppCompatTextView.class);
    target.mTvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'mTvFormat'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_current_photo, "field 'mTvCurrentPhoto' and method 'onClick'");
    target.mTvCurrentPhoto = Utils.castView(view, R.id.tv_current_photo, "field 'mTvCurrentPhoto'", AppCompatTextView.class);
    currentPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_live_manage, "field 'mTvPhotoLiveManage' and method 'onClick'");
    target.mTvPhotoLiveManage = Utils.castView(view, R.id.tv_photo_live_manage, "field 'mTvPhotoLiveManage'", AppCompatTextView.class);
    photoLiveManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_to, "field 'mTvUploadTo' and method 'onClick'");
    target.mTvUploadTo = Utils.castView(view, R.id.tv_upload_to, "field 'mTvUploadTo'", AppCompatTextView.class);
    uploadToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Radio buttons use checked-change listeners, so onChecked also runs for changes to false and
    // for changes made from code, not only for taps.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onChecked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", RadioButton.class);
    allRadio = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is passed through, so the handler sees both checking and unchecking.
        target.onChecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_upload, "field 'mTvHasUpload' and method 'onChecked'");
    target.mTvHasUpload = Utils.castView(view, R.id.tv_has_upload, "field 'mTvHasUpload'", RadioButton.class);
    hasUploadRadio = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChecked(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_upload, "field 'mTvNoUpload' and method 'onChecked'");
    target.mTvNoUpload = Utils.castView(view, R.id.tv_no_upload, "field 'mTvNoUpload'", RadioButton.class);
    noUploadRadio = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onChecked(buttonView, isChecked);
      }
    });
    target.mTvUploadProgress = Utils.findRequiredViewAsType(source, R.id.tv_upload_progress, "field 'mTvUploadProgress'", AppCompatTextView.class);
    target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
    // Colours and strings are read once, from the root view's context, when binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved ARGB int on every API level.
    target.primary = ContextCompat.getColor(context, R.color.primary);
    target.bodyText = ContextCompat.getColor(context, R.color.body_text);
    // The same resource that GalleryAdapter compares against an item's action text to hide the
    // checkbox.
    target.mUploadSuccess = res.getString(R.string.upload_success);
    target.mUpload = res.getString(R.string.upload);
    target.mUploading = res.getString(R.string.uploading);
    target.mHandUpload = res.getString(R.string.hand_upload);
    target.mAutoUpload = res.getString(R.string.auto_upload);
  }

  @Override
  public void unbind() {
    GalleryFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colour and string fields stay set, because they hold no
    // view.
    target.storageSpinner = null;
    target.orderCheckbox = null;
    target.mCheckBoxAllSelect = null;
    target.mTvCompressUpload = null;
    target.mTvPreferred = null;
    target.mTvOriginalImage = null;
    target.mRecyclerView = null;
    target.mTvUploadPx = null;
    target.mTvCamare = null;
    target.mTvStorage = null;
    target.mTvUploadType = null;
    target.mTvShootingCode = null;
    target.mTvFormat = null;
    target.mTvCurrentPhoto = null;
    target.mTvPhotoLiveManage = null;
    target.mTvUploadTo = null;
    target.mTvAll = null;
    target.mTvHasUpload = null;
    target.mTvNoUpload = null;
    target.mTvUploadProgress = null;
    target.mLinearBottom = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the fragment after unbind.
    compressUploadView.setOnClickListener(null);
    compressUploadView = null;
    preferredView.setOnClickListener(null);
    preferredView = null;
    originalImageView.setOnClickListener(null);
    originalImageView = null;
    currentPhotoView.setOnClickListener(null);
    currentPhotoView = null;
    photoLiveManageView.setOnClickListener(null);
    photoLiveManageView = null;
    uploadToView.setOnClickListener(null);
    uploadToView = null;
    ((CompoundButton) allRadio).setOnCheckedChangeListener(null);
    // The cast matches the one used when binding; the field is typed View but holds a RadioButton.
    allRadio = null;
    ((CompoundButton) hasUploadRadio).setOnCheckedChangeListener(null);
    hasUploadRadio = null;
    ((CompoundButton) noUploadRadio).setOnCheckedChangeListener(null);
    noUploadRadio = null;

    // The base binding is released last, the reverse of construction order.
    super.unbind();
  }
}
