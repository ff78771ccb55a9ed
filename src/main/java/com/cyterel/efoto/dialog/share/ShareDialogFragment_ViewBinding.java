/*
 * Looks up the dialog's title, grid and cancel views in the inflated layout and assigns them to
 * the fragment's fields, then nulls those fields on unbind. Each lookup throws if its id is
 * missing or holds another view type.
 */
package com.cyterel.efoto.dialog.share;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;

public final class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  @UiThread
  public ShareDialogFragment_ViewBinding(ShareDialogFragment target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ShareDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail at the null check above.
    this.target = null;

    target.mTextTitle = null;
    target.mRecyclerView = null;
    target.mBtnCancel = null;
  }
}
