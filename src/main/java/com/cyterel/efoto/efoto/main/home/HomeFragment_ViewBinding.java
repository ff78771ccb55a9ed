/*
 * Binds HomeFragment's toolbar, search field, app bar, three status labels and list from the
 * inflated layout. It also wires each label's click to onClick through a debouncing listener.
 * Fields are written straight into the fragment after the parent binding runs. unbind undoes this
 * in reverse: it clears the fields, detaches the listeners from the held label views and then lets
 * the parent clear its part.
 */
package com.cyterel.efoto.efoto.main.home;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  private View tvRecruitingView;

  private View tvHasApplyView;

  private View tvHasExpiredView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Toolbar, search field and app bar are bound as fields only, with no listeners.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", AppCompatEditText.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    // Each label uses one lookup for both its field and its click listener. findRequiredView
    // throws, naming the field and method, when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_recruit_ing, "field 'mTvRecruitIng' and method 'onClick'");
    target.mTvRecruitIng = Utils.castView(view, R.id.tv_recruit_ing, "field 'mTvRecruitIng'", AppCompatTextView.class);
    // Each label view is kept separately so unbind can detach its listener.
    tvRecruitingView = view;
    // Listeners capture target directly, so the fragment stays reachable until unbind removes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_apply, "field 'mTvHasApply' and method 'onClick'");
    target.mTvHasApply = Utils.castView(view, R.id.tv_has_apply, "field 'mTvHasApply'", AppCompatTextView.class);
    tvHasApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_expired, "field 'mTvHasExpired' and method 'onClick'");
    target.mTvHasExpired = Utils.castView(view, R.id.tv_has_expired, "field 'mTvHasExpired'", AppCompatTextView.class);
    tvHasExpiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is looked up last and gets no listener; it is the view the fragment attaches its
    // empty state to.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Nulls every bound field and detaches the three listeners before delegating to the parent
   * binding. A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mEditSearch = null;
    target.mAppBarLayout = null;
    target.mTvRecruitIng = null;
    target.mTvHasApply = null;
    target.mTvHasExpired = null;
    target.mRecyclerView = null;

    // Listeners are detached through the held label views, because target's own fields were nulled
    // just above.
    tvRecruitingView.setOnClickListener(null);
    tvRecruitingView = null;
    tvHasApplyView.setOnClickListener(null);
    tvHasApplyView = null;
    tvHasExpiredView.setOnClickListener(null);
    tvHasExpiredView = null;

    // The parent binding clears its own state only after this class's fields are gone.
    super.unbind();
  }
}
