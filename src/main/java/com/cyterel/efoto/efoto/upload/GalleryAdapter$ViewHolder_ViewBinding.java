/*
 * Wires the seven views of one gallery list row into a GalleryAdapter.ViewHolder, and later
 * releases them. The constructor looks up each view by id in the row's root view and casts it to
 * the field's type. unbind sets the same fields back to null, so the holder stops referencing the
 * views. unbind may run only once for each binding.
 */
package com.cyterel.efoto.efoto.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; a null value afterwards marks the binding as cleared.
   */
  private GalleryAdapter.ViewHolder target;

  @UiThread
  public GalleryAdapter$ViewHolder_ViewBinding(GalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type; the quoted text names the field in that error.
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImage1'", AppCompatImageView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", AppCompatCheckBox.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", AppCompatTextView.class);
    target.mFilenameField = Utils.findRequiredViewAsType(source, R.id.filename_field, "field 'mFilenameField'", TextView.class);
    target.mDimensionField = Utils.findRequiredViewAsType(source, R.id.dimension_field, "field 'mDimensionField'", TextView.class);
    target.mDateField = Utils.findRequiredViewAsType(source, R.id.date_field, "field 'mDateField'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call already sees the binding as
    // released.
    this.target = null;

    target.mImage1 = null;
    target.mCheckbox = null;
    target.mProgressBar = null;
    target.mTvUpload = null;
    target.mFilenameField = null;
    target.mDimensionField = null;
    target.mDateField = null;
  }
}
