package com.cyterel.efoto.efoto.main.my;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

/**
 * Binds the toolbar on top of what BaseFragment_ViewBinding binds, and clears this level before
 * calling super.unbind.
 */
public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyFragment target8;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target8, View view) {
    super(target8, view);
    this.target8 = target8;

    target8.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MyFragment target8 = this.target8;
    // target8 is nulled on the first unbind, so a second call throws here.
    if (target8 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target8 = null;

    target8.mToolbar = null;

    super.unbind();
  }
}
