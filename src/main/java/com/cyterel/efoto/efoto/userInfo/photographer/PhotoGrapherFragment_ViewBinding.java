/*
 * Connects PhotoGrapherFragment to its inflated layout. The constructor finds each bound id in the
 * source view, casts it and stores it in the fragment's fields. It also gives the five clickable
 * ids a debouncing listener that forwards to the fragment's onClick, and keeps those views here so
 * unbind can detach them. unbind must come after the constructor and may run only once: it clears
 * the fragment's fields, removes the listeners, then lets the base binding clean up.
 */
package com.cyterel.efoto.efoto.userInfo.photographer;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public final class PhotoGrapherFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held so unbind can clear the fragment's fields; it is set to null by unbind and serves as the
   * already-unbound marker.
   */
  private PhotoGrapherFragment target;

  /**
   * This and the next four fields each keep one clicked view, so that its listener can be removed
   * in unbind.
   */
  private View cameraView;

  private View cameraModelView;

  private View yearView;

  private View goodatAreaView;

  private View nextView;

  @UiThread
  public PhotoGrapherFragment_ViewBinding(final PhotoGrapherFragment target, View source) {
    // The base binding runs before any of this class's lookups.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment field, saved in its
    // listener field, then given a listener.
    View view;
    // findRequiredView throws with this description if the id is not in the layout, so a renamed
    // or removed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'mTvCamera' and method 'onClick'");
    target.mTvCamera = Utils.castView(view, R.id.tv_camera, "field 'mTvCamera'", AppCompatTextView.class);
    cameraView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Not clickable, so it is looked up and cast in one call and needs no saved reference.
    target.mLinearCamera = Utils.findRequiredViewAsType(source, R.id.linear_camera, "field 'mLinearCamera'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_camera_model, "field 'mTvCameraModel' and method 'onClick'");
    target.mTvCameraModel = Utils.castView(view, R.id.tv_camera_model, "field 'mTvCameraModel'", AppCompatTextView.class);
    cameraModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLinearCameraModel = Utils.findRequiredViewAsType(source, R.id.linear_camera_model, "field 'mLinearCameraModel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_year, "field 'mBtnYear' and method 'onClick'");
    target.mBtnYear = Utils.castView(view, R.id.btn_year, "field 'mBtnYear'", RelativeLayout.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goodat_area, "field 'mBtnGoodatArea' and method 'onClick'");
    target.mBtnGoodatArea = Utils.castView(view, R.id.btn_goodat_area, "field 'mBtnGoodatArea'", RelativeLayout.class);
    goodatAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPersonalProfile = Utils.findRequiredViewAsType(source, R.id.personal_profile, "field 'mPersonalProfile'", AppCompatTextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", AppCompatEditText.class);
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
    PhotoGrapherFragment target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on listener fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the layout's views be freed while the fragment object itself
    // lives on.
    target.mTvCamera = null;
    target.mLinearCamera = null;
    target.mTvCameraModel = null;
    target.mLinearCameraModel = null;
    target.mBtnYear = null;
    target.mBtnGoodatArea = null;
    target.mPersonalProfile = null;
    target.mEtPhone = null;
    target.mBtnNext = null;

    // Removing each listener drops the anonymous class's hold on target, which was captured as
    // final in the constructor.
    cameraView.setOnClickListener(null);
    cameraView = null;
    cameraModelView.setOnClickListener(null);
    cameraModelView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    goodatAreaView.setOnClickListener(null);
    goodatAreaView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // Runs last, so the base class cleans up only after this class's listeners are gone.
    super.unbind();
  }
}
