/*
 * Binds PhotoGrapherNextFragment's fields to its layout's views and sends clicks on btn_tag and
 * btn_next, through debouncing listeners, to the fragment's onClick. Only those two views are kept
 * here, because unbind must remove their listeners; the rest are looked up and cast in one call.
 * unbind clears the fragment's fields and the listeners and may run only once.
 */
package com.cyterel.efoto.efoto.userInfo.photographernext;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public final class PhotoGrapherNextFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private PhotoGrapherNextFragment target;

  private View tagView;

  private View nextView;

  @UiThread
  public PhotoGrapherNextFragment_ViewBinding(final PhotoGrapherNextFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Holds each of the two clickable views between lookup, cast and listener setup.
    View view;
    // Throws if et_name is missing or is not an AppCompatEditText, so a mismatch with the layout
    // shows up when the fragment binds.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_tag, "field 'mBtnTag' and method 'onClick'");
    target.mBtnTag = Utils.castView(view, R.id.btn_tag, "field 'mBtnTag'", RelativeLayout.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPersonalWorks = Utils.findRequiredViewAsType(source, R.id.personal_works, "field 'mPersonalWorks'", AppCompatTextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", AppCompatTextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", AppCompatTextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoGrapherNextFragment target = this.target;
    // Guards the listener fields below, which are null after a first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mBtnTag = null;
    target.mPersonalWorks = null;
    target.mTvHint = null;
    target.mRecyclerview = null;
    target.mRemark = null;
    target.mEtRemark = null;
    target.mBtnNext = null;

    // Detaching the listeners releases the fragment captured by the anonymous classes.
    tagView.setOnClickListener(null);
    tagView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // Base cleanup runs after this class's own.
    super.unbind();
  }
}
