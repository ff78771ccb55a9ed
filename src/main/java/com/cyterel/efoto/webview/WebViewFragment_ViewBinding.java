/*
 * Binds WebViewFragment.mLayout to the R.id.layout view and clears it again on unbind, calling the
 * base binding both times.
 */
package com.cyterel.efoto.webview;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public final class WebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a FrameLayout.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;

    super.unbind();
  }
}
