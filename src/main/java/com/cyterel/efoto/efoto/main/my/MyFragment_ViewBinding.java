/*
 * Binds MyFragment's toolbar when constructed and clears it on unbind. It layers on the base
 * binding, which runs first in the constructor and last in unbind.
 */
package com.cyterel.efoto.efoto.main.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View view) {
    super(target, view);
    this.target = target;

    // Throws if the layout has no view with the toolbar id, or if that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    super.unbind();
  }
}
