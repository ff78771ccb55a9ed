package com.cyterel.efoto.efoto.launcher;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.a.DebouncingOnClickListener;
import butterknife.a.c_2;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public final class LauncherFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LauncherFragment target;

  private View skipButtonView;

  private View splashImageView;

  @UiThread
  public LauncherFragment_ViewBinding(LauncherFragment target, View source) {
    super(target, source);
    this.target = target;
    View view;
    view = c_2.a(source, R.id.btn_skip, "field 'mBtnSkip' and method 'onViewClick'");
    target.mBtnSkip = c_2.c(view, R.id.btn_skip, "field 'mBtnSkip'", AppCompatTextView.class);
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    view = c_2.a(source, R.id.iv_splash_image, "field 'mIvSplashImage' and method 'onViewClick'");
    target.mIvSplashImage = c_2.c(view, R.id.iv_splash_image, "field 'mIvSplashImage'", AppCompatImageView.class);
    splashImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LauncherFragment target = this.target;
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
