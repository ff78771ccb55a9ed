/*
 * Looks up the fragment's required views by ID and wires the cancel icon and update button to
 * onViewClicked through debouncing listeners. It also loads the "go to settings" label into
 * mGoSet. unbind reverses all of this, and a second call throws.
 */
package com.cyterel.efoto.efoto.update;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public final class VersionUpdateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VersionUpdateFragment targetFragment;

  private View ivCancelView;

  private View btnUpdateView;

  @UiThread
  public VersionUpdateFragment_ViewBinding(final VersionUpdateFragment target, View source) {
    super(target, source);

    this.targetFragment = target;

    target.mLinearDialog = Utils.findRequiredViewAsType(source, R.id.linear_dialog, "field 'mLinearDialog'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", AppCompatImageView.class);
    ivCancelView = view;
    // Debouncing drops rapid repeat taps, so a double tap cannot start two downloads or two
    // installs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'mTvUpdateInfo'", AppCompatTextView.class);
    target.mDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.downloadProgressBar, "field 'mDownloadProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", AppCompatButton.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The string is resolved through the root view's context, so the fragment's field gets the
    // localized resource.
    Context context = source.getContext();
    target.mGoSet = context.getResources().getString(R.string.go_set);
  }

  @Override
  public void unbind() {
    VersionUpdateFragment target = this.targetFragment;
    // The target is cleared first, so a second unbind fails fast instead of touching views that
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.targetFragment = null;

    target.mLinearDialog = null;
    target.mIvCancel = null;
    target.mTvUpdateInfo = null;
    target.mDownloadProgressBar = null;
    target.mBtnUpdate = null;

    // Click listeners are detached so the views no longer hold a reference back to the fragment.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;

    super.unbind();
  }
}
