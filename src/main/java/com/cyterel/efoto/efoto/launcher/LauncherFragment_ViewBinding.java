/*
 * Binds the skip button and splash image of LauncherFragment to its fields and routes clicks on
 * both to onViewClick, then undoes all of it on unbind.
 */
package com.cyterel.efoto.efoto.launcher;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public final class LauncherFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LauncherFragment target;

  /**
   * The bound views are kept so that unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View skipButtonView;

  private View splashImageView;

  @UiThread
  public LauncherFragment_ViewBinding(LauncherFragment target, View source) {
    super(target, source);
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip' and method 'onViewClick'");
    target.mBtnSkip = Utils.castView(view, R.id.btn_skip, "field 'mBtnSkip'", AppCompatTextView.class);
    skipButtonView = view;
    // ButterKnife's DebouncingOnClickListener filters repeated rapid clicks before calling
    // onViewClick with the clicked view, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_splash_image, "field 'mIvSplashImage' and method 'onViewClick'");
    target.mIvSplashImage = Utils.castView(view, R.id.iv_splash_image, "field 'mIvSplashImage'", AppCompatImageView.class);
    splashImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LauncherFragment target = this.target;
    // Unbinding twice throws; otherwise the fields are nulled and both listeners removed, so the
    // views no longer hold the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mBtnSkip = null;
    target.mIvSplashImage = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    splashImageView.setOnClickListener(null);
    splashImageView = null;
    super.unbind();
  }
}
