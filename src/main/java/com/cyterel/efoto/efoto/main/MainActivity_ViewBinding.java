/*
 * Binds MainActivity's menu layout, upload button, tab list and primary color from the inflated
 * layout. It also routes clicks on the three tab buttons to onViewClicked through debouncing
 * listeners. The constructor writes straight into the activity's package-private fields after the
 * parent binding has run. unbind reverses this, nulling those fields and detaching the listeners
 * before the parent clears its own part.
 */
package com.cyterel.efoto.efoto.main;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * The three button views are held only so unbind can remove their listeners.
   */
  private View btnUploadView;

  private View btnHomeView;

  private View btnMyView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mGroupMenu = Utils.findRequiredViewAsType(source, R.id.group_menu, "field 'mGroupMenu'", LinearLayout.class);
    // One lookup serves both the mBtnUpload field and its click listener; a missing id makes the
    // lookup throw with the field and method named in its message.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", AppCompatTextView.class);
    btnUploadView = view;
    // Each listener captures target directly, so the activity stays reachable until unbind detaches
    // the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
    btnHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my, "method 'onViewClicked'");
    btnMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order home, upload, my fixes the indices that MainActivity's TabSelectionEvent handler
    // uses: 0 is home, 1 is upload and 2 is my. The home and upload views found here are the same
    // views already wired with listeners above.
    target.mTextViews = Utils.listOf(new AppCompatTextView[]{
                    Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'mTextViews'", AppCompatTextView.class),
                    Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'mTextViews'", AppCompatTextView.class),
                    Utils.findRequiredViewAsType(source, R.id.btn_my, "field 'mTextViews'", AppCompatTextView.class)});
    // The color is resolved once here, from the source view's context.
    target.mColorPrimary = ContextCompat.getColor(source.getContext(), R.color.primary);
  }

  /**
   * Clears fields and listeners, then delegates. A second call throws IllegalStateException
   * because target is already null. mColorPrimary is an int and is left as is.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mGroupMenu = null;
    target.mBtnUpload = null;
    target.mTextViews = null;

    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnHomeView.setOnClickListener(null);
    btnHomeView = null;
    btnMyView.setOnClickListener(null);
    btnMyView = null;

    // The parent binding clears its own state last, after this class's fields are gone.
    super.unbind();
  }
}
