/*
 * Connects a LiveManageFragment's view fields to the views of an inflated layout, wires sixteen of
 * them to the fragment's onClick, and undoes all of this in unbind. The constructor runs the base
 * binding first, then looks up each required view by id and type. For each clickable view it keeps
 * the View in a private field and attaches a debouncing listener that forwards to target.onClick.
 * unbind may run only once, after the constructor has finished. It clears target10, nulls every
 * bound field on the fragment, detaches and drops each stored click view, and then calls the base
 * unbind.
 */
package com.cyterel.efoto.efoto.upload.live;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public class LiveManageFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound. It is set in the constructor and nulled by unbind, which uses the
   * null state to reject a second call.
   */
  private LiveManageFragment target10;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener; the views
   * bound without listeners need no such reference.
   */
  private View childGalleryManageView;

  private View photoLiveManageView;

  private View uploadToView;

  private View manageAllView;

  private View hideView;

  private View showView;

  private View noReleaseView;

  private View sortFirstView;

  private View manageAll2View;

  private View hotView;

  private View signView;

  private View enterView;

  private View sortSecondeView;

  private View localUploadView;

  private View cancelReleaseView;

  private View cancelTopView;

  /**
   * Marked for the UI thread because it reads views and attaches click listeners to them.
   */
  @UiThread
  public LiveManageFragment_ViewBinding(final LiveManageFragment target, View source) {
    // The base binding runs first, before any of this fragment's own fields are assigned.
    super(target, source);
    this.target10 = target;
    // Finds the view by id and casts it to the given type. The string names the field in the
    // exception thrown when the view is missing or has the wrong type.
    target.mTvShootingCode = Utils.findRequiredViewAsType(source, R.id.tv_shooting_code, "field 'mTvShootingCode'", AppCompatTextView.class);
    target.mTvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'mTvFormat'", AppCompatTextView.class);
    target.mTvUploadType = Utils.findRequiredViewAsType(source, R.id.tv_upload_type, "field 'mTvUploadType'", AppCompatTextView.class);
    target.mTvUploadPx = Utils.findRequiredViewAsType(source, R.id.tv_upload_px, "field 'mTvUploadPx'", AppCompatTextView.class);
    target.mTvConfigManage = Utils.findRequiredViewAsType(source, R.id.tv_config_manage, "field 'mTvConfigManage'", AppCompatTextView.class);
    // One local is reused for every clickable view, holding the uncast View between the lookup and
    // the cast.
    View view;
    // Clickable views are found and cast in two steps because the uncast View is also stored and
    // given the listener. The description names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.tv_child_gallery_manage, "field 'mTvChildGalleryManage' and method 'onClick'");
    target.mTvChildGalleryManage = Utils.castView(view, R.id.tv_child_gallery_manage, "field 'mTvChildGalleryManage'", AppCompatTextView.class);
    // Stored so that unbind can clear this listener.
    childGalleryManageView = view;
    // The debouncing base class drops a click that arrives while an earlier one is still being
    // handled, then calls doClick. The anonymous listener captures target, so the view keeps a
    // reference to the fragment until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All sixteen listeners forward to the same onClick, which tells them apart by the id of
        // clickedView.
        target.onClick(clickedView);
      }
    });
    // Lookups without listeners are interleaved with the clickable ones; their order has no effect
    // because each lookup is independent.
    target.mTvCurrentPhoto = Utils.findRequiredViewAsType(source, R.id.tv_current_photo, "field 'mTvCurrentPhoto'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_live_manage, "field 'mTvPhotoLiveManage' and method 'onClick'");
    target.mTvPhotoLiveManage = Utils.castView(view, R.id.tv_photo_live_manage, "field 'mTvPhotoLiveManage'", AppCompatTextView.class);
    photoLiveManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_to, "field 'mTvUploadTo' and method 'onClick'");
    target.mTvUploadTo = Utils.castView(view, R.id.tv_upload_to, "field 'mTvUploadTo'", AppCompatTextView.class);
    uploadToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_all, "field 'mTvManageAll' and method 'onClick'");
    target.mTvManageAll = Utils.castView(view, R.id.tv_manage_all, "field 'mTvManageAll'", AppCompatTextView.class);
    manageAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide, "field 'mTvHide' and method 'onClick'");
    target.mTvHide = Utils.castView(view, R.id.tv_hide, "field 'mTvHide'", AppCompatTextView.class);
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show, "field 'mTvShow' and method 'onClick'");
    target.mTvShow = Utils.castView(view, R.id.tv_show, "field 'mTvShow'", AppCompatTextView.class);
    showView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_release, "field 'mTvNoRelease' and method 'onClick'");
    target.mTvNoRelease = Utils.castView(view, R.id.tv_no_release, "field 'mTvNoRelease'", AppCompatTextView.class);
    noReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_first, "field 'mTvSortFirst' and method 'onClick'");
    target.mTvSortFirst = Utils.castView(view, R.id.tv_sort_first, "field 'mTvSortFirst'", AppCompatTextView.class);
    sortFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLayoutSort1 = Utils.findRequiredViewAsType(source, R.id.layout_sort1, "field 'mLayoutSort1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manage_all2, "field 'mTvManageAll2' and method 'onClick'");
    target.mTvManageAll2 = Utils.castView(view, R.id.tv_manage_all2, "field 'mTvManageAll2'", AppCompatTextView.class);
    manageAll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'mTvHot' and method 'onClick'");
    target.mTvHot = Utils.castView(view, R.id.tv_hot, "field 'mTvHot'", AppCompatTextView.class);
    hotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Sign, "field 'mTvSign' and method 'onClick'");
    target.mTvSign = Utils.castView(view, R.id.tv_Sign, "field 'mTvSign'", AppCompatTextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "field 'mTvEnter' and method 'onClick'");
    target.mTvEnter = Utils.castView(view, R.id.tv_enter, "field 'mTvEnter'", AppCompatTextView.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_seconde, "field 'mTvSortSeconde' and method 'onClick'");
    target.mTvSortSeconde = Utils.castView(view, R.id.tv_sort_seconde, "field 'mTvSortSeconde'", AppCompatTextView.class);
    sortSecondeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The sort containers, the grid, the empty view and the select-all checkbox are bound without
    // listeners, so they get no stored View field.
    target.mLayoutSort2 = Utils.findRequiredViewAsType(source, R.id.layout_sort2, "field 'mLayoutSort2'", RelativeLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mList'", GridView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmpty'", TextView.class);
    target.mCheckboxAllSelect = Utils.findRequiredViewAsType(source, R.id.checkbox_all_select, "field 'mCheckboxAllSelect'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_local_upload, "field 'mTvLocalUpload' and method 'onClick'");
    target.mTvLocalUpload = Utils.castView(view, R.id.tv_local_upload, "field 'mTvLocalUpload'", AppCompatTextView.class);
    localUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_release, "field 'mTvCancelRelease' and method 'onClick'");
    target.mTvCancelRelease = Utils.castView(view, R.id.tv_cancel_release, "field 'mTvCancelRelease'", AppCompatTextView.class);
    cancelReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_top, "field 'mTvCancelTop' and method 'onClick'");
    target.mTvCancelTop = Utils.castView(view, R.id.tv_cancel_top, "field 'mTvCancelTop'", AppCompatTextView.class);
    cancelTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Reverses the constructor and may run once per binding; a second call throws because target10
   * is already null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's views are released
    // through it.
    LiveManageFragment target = this.target10;
    // A repeated unbind fails here with a clear message instead of a null pointer further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target10 = null;

    // After this, any later use of these fields on the fragment sees null, and the views no longer
    // have to be kept alive through the fragment.
    target.mTvShootingCode = null;
    target.mTvFormat = null;
    target.mTvUploadType = null;
    target.mTvUploadPx = null;
    target.mTvConfigManage = null;
    target.mTvChildGalleryManage = null;
    target.mTvCurrentPhoto = null;
    target.mTvPhotoLiveManage = null;
    target.mTvUploadTo = null;
    target.mTvManageAll = null;
    target.mTvHide = null;
    target.mTvShow = null;
    target.mTvNoRelease = null;
    target.mTvSortFirst = null;
    target.mLayoutSort1 = null;
    target.mTvManageAll2 = null;
    target.mTvHot = null;
    target.mTvSign = null;
    target.mTvEnter = null;
    target.mTvSortSeconde = null;
    target.mLayoutSort2 = null;
    target.mList = null;
    target.mEmpty = null;
    target.mCheckboxAllSelect = null;
    target.mTvLocalUpload = null;
    target.mTvCancelRelease = null;
    target.mTvCancelTop = null;

    // Removing each listener breaks the view-to-fragment reference held by the anonymous listener.
    // Every stored view must be non-null here, which holds only if the constructor completed.
    childGalleryManageView.setOnClickListener(null);
    childGalleryManageView = null;
    photoLiveManageView.setOnClickListener(null);
    photoLiveManageView = null;
    uploadToView.setOnClickListener(null);
    uploadToView = null;
    manageAllView.setOnClickListener(null);
    manageAllView = null;
    hideView.setOnClickListener(null);
    hideView = null;
    showView.setOnClickListener(null);
    showView = null;
    noReleaseView.setOnClickListener(null);
    noReleaseView = null;
    sortFirstView.setOnClickListener(null);
    sortFirstView = null;
    manageAll2View.setOnClickListener(null);
    manageAll2View = null;
    hotView.setOnClickListener(null);
    hotView = null;
    signView.setOnClickListener(null);
    signView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    sortSecondeView.setOnClickListener(null);
    sortSecondeView = null;
    localUploadView.setOnClickListener(null);
    localUploadView = null;
    cancelReleaseView.setOnClickListener(null);
    cancelReleaseView = null;
    cancelTopView.setOnClickListener(null);
    cancelTopView = null;

    // The base unbind runs last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}
