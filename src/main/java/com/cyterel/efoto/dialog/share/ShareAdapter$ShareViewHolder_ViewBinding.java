/*
 * Binds the share row holder's title text view from an item view, and clears that field again on
 * unbind so the holder keeps no view reference afterwards.
 */
package com.cyterel.efoto.dialog.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;

public class ShareAdapter$ShareViewHolder_ViewBinding implements Unbinder {
  private ShareAdapter.ShareViewHolder target;

  @UiThread
  public ShareAdapter$ShareViewHolder_ViewBinding(ShareAdapter.ShareViewHolder target, View source) {
    this.target = target;

    // Throws with a message naming mTextTitle if text_title is missing from the view or is not an
    // AppCompatTextView.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAdapter.ShareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
  }
}
