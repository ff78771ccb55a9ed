/*
 * Looks up the six views of an upload list row and stores them in the ViewHolder's fields. On
 * unbind it clears all six and drops its own target reference. It implements Unbinder directly,
 * with no base binding to chain to.
 */
package com.cyterel.efoto.efoto.main.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;

public class UploadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadAdapter.ViewHolder target;

  @UiThread
  public UploadAdapter$ViewHolder_ViewBinding(UploadAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the row layout lacks the id
    // or holds a view of another type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", AppCompatImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvShootingCode = Utils.findRequiredViewAsType(source, R.id.tv_shooting_code, "field 'mTvShootingCode'", AppCompatTextView.class);
    target.mTvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'mTvActivityTime'", AppCompatTextView.class);
    target.mTvActivityAddres = Utils.findRequiredViewAsType(source, R.id.tv_activity_addres, "field 'mTvActivityAddres'", AppCompatTextView.class);
    target.mTvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'mTvPreview'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTvTitle = null;
    target.mTvShootingCode = null;
    target.mTvActivityTime = null;
    target.mTvActivityAddres = null;
    target.mTvPreview = null;
  }
}
