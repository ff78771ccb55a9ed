/*
 * Fills and clears the three icon fields of a list row holder. The constructor looks each view up
 * by id in the row's root view, and unbind empties the fields again.
 */
package com.cyterel.efoto.efoto.childgallerymanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;

public class ChildGalleryManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChildGalleryManageAdapter.ViewHolder target;

  @UiThread
  public ChildGalleryManageAdapter$ViewHolder_ViewBinding(ChildGalleryManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view is not an AppCompatImageView.
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mIvEdit'", AppCompatImageView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", AppCompatImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildGalleryManageAdapter.ViewHolder target = this.target;
    // A second unbind call throws here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvEdit = null;
    target.mIvTop = null;
    target.mIvDelete = null;
  }
}
