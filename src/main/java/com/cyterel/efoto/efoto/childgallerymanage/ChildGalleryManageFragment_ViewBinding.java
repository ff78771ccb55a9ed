/*
 * Binds the fragment's RecyclerView field on top of the base fragment binding and clears it again
 * on unbind.
 */
package com.cyterel.efoto.efoto.childgallerymanage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public final class ChildGalleryManageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChildGalleryManageFragment target;

  @UiThread
  public ChildGalleryManageFragment_ViewBinding(ChildGalleryManageFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout lacks a RecyclerView with this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChildGalleryManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Runs only after this class has cleared its own field and dropped its target, so a repeated
    // unbind fails at the check above first.
    super.unbind();
  }
}
