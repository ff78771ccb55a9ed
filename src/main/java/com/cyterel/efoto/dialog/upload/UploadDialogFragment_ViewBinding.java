/*
 * Looks up the upload dialog's progress bar and percent label in the inflated view and loads its
 * two format strings from resources. unbind clears the two view fields but leaves the strings in
 * place. Because target is nulled on the first unbind, a second call throws IllegalStateException.
 */
package com.cyterel.efoto.dialog.upload;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;

public final class UploadDialogFragment_ViewBinding implements Unbinder {
  private UploadDialogFragment target;

  @UiThread
  public UploadDialogFragment_ViewBinding(UploadDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain both ids.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvUploadPercent = Utils.findRequiredViewAsType(source, R.id.tv_upload_percent, "field 'mTvUploadPercent'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mUploadPercentWithHolder = res.getString(R.string.upload_percent_with_holder);
    target.mUploadSuccessWithHolder = res.getString(R.string.upload_success_with_holder);
  }

  @Override
  public void unbind() {
    UploadDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mTvUploadPercent = null;
  }
}
