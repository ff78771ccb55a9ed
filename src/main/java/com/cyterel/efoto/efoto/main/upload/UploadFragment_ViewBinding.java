/*
 * Wires UploadFragment's views after the base binding runs. It looks up the search box, the four
 * action labels, the list, the toolbar and the refresh layout, and routes clicks on all four
 * labels to the fragment's onClick. unbind reverses this: it clears every field, detaches the four
 * click listeners, and then lets the base class clean up. The fragment shares these fields, so it
 * must not touch them after unbind.
 */
package com.cyterel.efoto.efoto.main.upload;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public class UploadFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UploadFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View tvCreateView;

  private View tvJoinView;

  private View tvMyJourneyView;

  private View tvHelpCenterView;

  @UiThread
  public UploadFragment_ViewBinding(final UploadFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", AppCompatEditText.class);
    // findRequiredView throws if the id is missing, and castView throws if the view is not an
    // AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'mTvCreate' and method 'onClick'");
    target.mTvCreate = Utils.castView(view, R.id.tv_create, "field 'mTvCreate'", AppCompatTextView.class);
    tvCreateView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'mTvJoin' and method 'onClick'");
    target.mTvJoin = Utils.castView(view, R.id.tv_join, "field 'mTvJoin'", AppCompatTextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_journey, "field 'mTvMyJourney' and method 'onClick'");
    target.mTvMyJourney = Utils.castView(view, R.id.tv_my_journey, "field 'mTvMyJourney'", AppCompatTextView.class);
    tvMyJourneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "field 'mTvHelpCenter' and method 'onClick'");
    target.mTvHelpCenter = Utils.castView(view, R.id.tv_help_center, "field 'mTvHelpCenter'", AppCompatTextView.class);
    tvHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views have no click handler, so only their fields are set.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    UploadFragment target = this.target;
    // unbind is one-shot: target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, and the kept views hold their listeners until the lines below
    // remove them.
    target.mEditSearch = null;
    target.mTvCreate = null;
    target.mTvJoin = null;
    target.mTvMyJourney = null;
    target.mTvHelpCenter = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mRefreshLayout = null;

    // Removing each listener drops the anonymous class's reference to the fragment.
    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    tvMyJourneyView.setOnClickListener(null);
    tvMyJourneyView = null;
    tvHelpCenterView.setOnClickListener(null);
    tvHelpCenterView = null;

    // The base binding is cleared last, the reverse of the constructor, which sets it up first.
    super.unbind();
  }
}
