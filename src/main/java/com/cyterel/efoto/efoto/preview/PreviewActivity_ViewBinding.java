/*
 * Binds PreviewActivity's view_pager to mViewPager at construction, throwing through Utils if the
 * view is missing or is not a ViewPager. unbind clears that field and then the base bindings.
 */
package com.cyterel.efoto.efoto.preview;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseActivity_ViewBinding;

public final class PreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PreviewActivity activity;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity activity, View view) {
    super(activity, view);
    
    this.activity = activity;

    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PreviewActivity activity = this.activity;
    
    // A second unbind finds the activity already cleared and throws instead of unbinding twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.activity = null;

    activity.mViewPager = null;

    super.unbind();
  }
}
