/*
 * Base fragment for MVP screens that wires route injection, ButterKnife binding, an optional
 * toolbar and a SmartRefreshLayout with paging. Once the activity is created, it attaches the
 * presenter, which registers as a lifecycle listener through attachPresenter, and then runs the
 * subclass's initData and afterInit. onStart, onStop and onDestroy are relayed through a
 * LifecycleManager. A counter shared by updateLoadingState and setProgressVisible keeps the host
 * activity's progress overlay up until every started load ends. mCurrentPage and mTotalPages, set
 * by updatePageInfo, gate load-more, and showEmptyView and hideEmptyView swap the content view
 * with a status layout in place.
 */
package com.cyterel.efoto.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.lifecycle.LifecycleListener;
import com.cyterel.efoto.base.lifecycle.LifecycleManager;

import dagger.android.support.DaggerFragment;

public abstract class BaseFragment extends DaggerFragment implements HostView {

    /**
     * Shared toast filled in by FragmentToastInjector; showToast and showToastRes reuse it instead
     * of creating one per message.
     */
    Toast mToast;

    protected Context mContext;

    protected AppCompatActivity mActivity;

    /**
     * Holds the presenters registered through attachPresenter. It is created in onCreate, relayed
     * to in onStart, onStop and onDestroy, and set to null by clearPresenter.
     */
    private LifecycleManager mLifecycleManager;

    /**
     * Borrowed from the hosting BaseActivity in onCreate. Under any other host it stays null, and
     * setProgressVisible then does nothing.
     */
    @Nullable
    private FrameLayout mProgressBar;

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Nullable
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MaterialHeader mRefreshHeader;

    /**
     * Number of loads started but not yet finished; the progress overlay is hidden only when this
     * reaches zero or below.
     */
    private int mLoadingCount = 0;

    /**
     * Next page to request, starting at 1. onRefresh resets it and updatePageInfo advances it,
     * capped at one past the last page.
     */
    private int mCurrentPage = 1;
    /**
     * Stays at the maximum until updatePageInfo runs, so load-more is never refused before the
     * first total count arrives.
     */
    private int mTotalPages = Integer.MAX_VALUE;

    @StringRes private int mEmptyTextRes;
    @Nullable private View mContentView;
    @Nullable private View mStatusView;
    @DrawableRes private int mEmptyIconRes;
    @StringRes private int mEmptyButtonTextRes;
    @DrawableRes private int mEmptyButtonBackgroundRes;
    @ColorRes private int mEmptyButtonTextColorRes;
    /**
     * Applied after mEmptyButtonTextColorRes, so when both are set the color state list wins.
     */
    private int mEmptyButtonTextColorStateRes;
    /**
     * Padding applied to the empty-view button, not to the status layout as a whole.
     */
    private int mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;
    private EmptyActionListener mEmptyActionListener;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(final Context context) {
        // Fills route parameters before the super call. The cast below requires the host to be an
        // AppCompatActivity and throws ClassCastException otherwise.
        ARouter.getInstance().inject(this);
        super.onAttach(context);
        mContext = context;
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a manager that already exists instead of replacing it and losing its
        // listeners.
        if (mLifecycleManager == null) {
            mLifecycleManager = new LifecycleManager();
        }
        if (mProgressBar == null && getActivity() instanceof BaseActivity) {
            mProgressBar = ((BaseActivity) getActivity()).getProgressBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists, so initData can use bound views. LazyFragment and
        // LazyStateFragment override loadData to defer this until the page is visible.
        setHasOptionsMenu(shouldHaveOptionsMenu());
        loadData(savedInstanceState);
    }

    /**
     * Attaches the presenter before initData, so requests started there can already report back
     * through this view.
     */
    protected void loadData(@Nullable Bundle savedInstanceState) {
        if (getPresenter() != null) {
            getPresenter().attachView(this);
        }
        initData(savedInstanceState);
        afterInit(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the toolbar and refresh checks below, since those fields are
        // filled here and stay null when the layout lacks those ids.
        mUnbinder = ButterKnife.bind(this, view);

        // The toolbar becomes the support action bar only when the subclass opts in through
        // useToolbar and the layout contains one.
        if (mToolbar != null && getActivity() instanceof AppCompatActivity && useToolbar()) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.setSupportActionBar(mToolbar);
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(isHomeAsUpEnabled());
            }
            activity.getSupportActionBar().setDisplayShowTitleEnabled(isTitleShown());
        }

        if (mRefreshLayout != null) {
            mRefreshHeader = new MaterialHeader(mContext);
            mRefreshLayout.setRefreshHeader(mRefreshHeader);
            mRefreshLayout.setOnRefreshListener(this::onRefresh);
            // Load-more is refused once the last page has loaded. With 23 items, mTotalPages is 3,
            // and after three updatePageInfo calls mCurrentPage is 4. Then 4 - 1 >= 3 shows the
            // toast and turns load-more off.
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                if (mCurrentPage - 1 >= mTotalPages) {
                    showToastRes(R.string.no_more_data);
                    refreshLayout.setEnableLoadMore(false);
                    return;
                }
                onLoadMore(refreshLayout, mCurrentPage);
            });
        }
    }

    /**
     * Hook run right after initData with the same saved state; it does nothing by default.
     */
    protected void afterInit(@Nullable Bundle savedInstanceState) {

    }

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * May return null, in which case loadData attaches no presenter.
     */
    protected abstract MvpPresenter getPresenter();

    protected void onPreLoad() {
    };

    protected void onPostLoad() {
    };

    protected void onEnter() {
    }

    protected void onExit() {
    }

    /**
     * Meets the BaseView contract: true marks a load starting, and false marks a load ending with
     * the given success.
     */
    @Override
    public void finishLoading(boolean startLoading, boolean success) {
        updateLoadingState(startLoading, success, false);
    }

    /**
     * With forceUpdate, the counter is discarded and every indicator closes at once. Otherwise a
     * start increments the counter and shows the overlay, and an end decrements it and finishes
     * refresh and load-more. For example, two starts then one end leave the count at 1, so the
     * overlay stays up.
     */
    public void updateLoadingState(boolean startLoading, boolean success, boolean forceUpdate) {
        if (forceUpdate) {
            // 强制更新状态
            mLoadingCount = 0;

            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh(success);
                mRefreshLayout.finishLoadMore(success);
            }
            setProgressVisible(false);

        } else {
            if (startLoading) {
                mLoadingCount++;
                // 正在刷新中不重复更新loading状态
                if (mRefreshLayout != null && (mRefreshLayout.isRefreshing() || mRefreshLayout.isLoading())) {
                    return;
                }
                setProgressVisible(true);

            } else {
                mLoadingCount--;

                if (mRefreshLayout != null) {
                    // Both finish calls are made because the caller does not say which gesture
                    // started the load.
                    mRefreshLayout.finishRefresh(success);
                    mRefreshLayout.finishLoadMore(success);
                }
                setProgressVisible(false);
            }
        }
    }

    /**
     * Showing needs the fragment to be added. Hiding is skipped while mLoadingCount is still
     * positive, so one finished request cannot hide the overlay for another still running.
     */
    public void setProgressVisible(boolean visible) {
        if (mProgressBar == null) {
            return;
        }
        if (visible) {
            // 更新 loading 状态
            if (isActive()) {
                mProgressBar.setVisibility(View.VISIBLE);
            }

        } else {
            if (mLoadingCount <= 0) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isActive() {
        // Counts the fragment as usable only while it is added to an activity.
        return isAdded();
    }

    @Override
    public void finish() {
        // Finishes the host activity, not just this fragment.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).finish();
        } else {
            mActivity.finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifecycleManager.onStop();
    }

    @Override
    public void onDestroyView() {
        // Drops references into the destroyed hierarchy, so the next showEmptyView inflates a
        // fresh status layout. The subclass must call setEmptyView again for the new view.
        mContentView = null;
        mStatusView = null;
        super.onDestroyView();
        // Clears the bound toolbar and refresh-layout fields.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    private void releaseResources() {
        // onDestroy is relayed to the listeners before clearPresenter empties the manager, so they
        // still receive it.
        mLifecycleManager.onDestroy();
        clearPresenter();
    }

    @Override
    public void showToast(@NonNull CharSequence text) {
        mToast.setText(text);
        mToast.show();
    }

    @Override
    public void showToastRes(int resId) {
        mToast.setText(resId);
        mToast.show();
    }

    /**
     * Fragments get no framework onNewIntent, so this runs only when the host calls it. Route
     * fields are then filled again from the new intent.
     */
    public void onNewIntent(Intent intent) {
        ARouter.getInstance().inject(this);
    }

    /**
     * Scrolls the refresh layout's first child to the top. When that child is some other
     * ViewGroup, it tries that group's second child instead. Afterwards it triggers a refresh with
     * no delay.
     */
    public void scrollToTop() {
        if (mRefreshLayout == null) {
            return;
        }
        View view = mRefreshLayout.getChildAt(0);
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).smoothScrollToPosition(0);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).smoothScrollTo(0, 0);
        } else if (view instanceof ViewGroup) {
            try {
                View child = ((ViewGroup) view).getChildAt(1);
                if (child instanceof RecyclerView) {
                    ((RecyclerView) child).smoothScrollToPosition(0);
                }
            } catch (Exception ignored) {
            }
        }
        mRefreshLayout.autoRefresh(0);
    }

    protected boolean shouldHaveOptionsMenu() {
        return useToolbar();
    }

    /**
     * shouldHaveOptionsMenu, isHomeAsUpEnabled and isTitleShown all follow this. A subclass that
     * turns the toolbar on also gets an options menu, an up button and a title unless it overrides
     * them.
     */
    protected boolean useToolbar() {
        return false;
    }

    protected boolean isHomeAsUpEnabled() {
        return useToolbar();
    }

    protected boolean isTitleShown() {
        return useToolbar();
    }

    /**
     * Overrides that reload data should call super, so paging restarts from page 1.
     */
    protected void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPage = 1;
    }

    /**
     * page is the next page to load, as tracked by mCurrentPage.
     */
    protected void onLoadMore(RefreshLayout refreshLayout, int page) {
    }

    @Override
    public void attachPresenter(LifecycleListener lifecycle) {
        // Called from BasePresenter.attachView, so the presenter receives this fragment's
        // lifecycle events.
        mLifecycleManager.addListener(lifecycle);
    }

    @Override
    public void detachPresenter(LifecycleListener lifecycle) {
        mLifecycleManager.removeListener(lifecycle);
    }

    /**
     * The null check makes a second call do nothing.
     */
    public void clearPresenter() {
        if (mLifecycleManager != null) {
            mLifecycleManager.clear();
            mLifecycleManager = null;
        }
    }

    /**
     * Sets the title on both the bound toolbar and the action bar, so it shows whether or not the
     * toolbar was made the support action bar.
     */
    protected void setTitle(String title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
        if (getActivity() instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setTitle(title);
            }
        }
    }

    /**
     * Registers the view that showEmptyView replaces. The two-argument form below keeps any icon
     * set earlier.
     */
    protected void setEmptyView(View contentView, @StringRes int textRes, @DrawableRes int iconRes) {
        mContentView = contentView;
        mEmptyTextRes = textRes;
        mEmptyIconRes = iconRes;
    }

    protected void setEmptyView(View contentView, @StringRes int textRes) {
        mContentView = contentView;
        mEmptyTextRes = textRes;
    }

    protected void setEmptyPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    /**
     * The button is shown only when both a text resource and a listener have been given.
     */
    protected void setEmptyButton(@StringRes int textRes,
            @DrawableRes int backgroundRes, @ColorRes int textColorRes,
            EmptyActionListener listener) {
        mEmptyButtonTextRes = textRes;
        mEmptyButtonBackgroundRes = backgroundRes;
        mEmptyButtonTextColorRes = textColorRes;
        mEmptyActionListener = listener;
    }

    /**
     * Puts the status layout at the content view's child index, keeping its place among siblings.
     * The status view is inflated and styled once and then reused. Empty-view settings changed
     * later take effect only after the view is recreated.
     */
    protected void showEmptyView() {
        if (mContentView == null) {
            return;
        }
    
        // After a swap, the content view has no parent, so further calls do nothing until
        // hideEmptyView puts it back.
        if (mContentView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            int index = parent.indexOfChild(mContentView);
            if (index == -1) {
                return;
            }
            parent.removeViewAt(index);
            if (mStatusView == null) {
                mStatusView = LayoutInflater.from(getContext()).inflate(R.layout.layout_status, parent, false);
                AppCompatTextView textView = mStatusView.findViewById(R.id.text_empty_data);
                AppCompatImageView imageView = mStatusView.findViewById(R.id.iv_empty_icon);
                AppCompatTextView button = mStatusView.findViewById(R.id.btn_empty_operate);
                // Resource ids are positive, so 0 means not configured and the layout's own text
                // or image is kept.
                if (mEmptyTextRes > 0 && textView != null) {
                    textView.setText(mEmptyTextRes);
                }
                if (mEmptyIconRes > 0 && imageView != null) {
                    imageView.setImageResource(mEmptyIconRes);
                }
                if (button != null) {
                    if (mEmptyButtonTextRes > 0 && mEmptyActionListener != null) {
                        button.setText(mEmptyButtonTextRes);
                        if (mEmptyButtonBackgroundRes > 0) {
                            button.setBackgroundDrawable(getResources().getDrawable(mEmptyButtonBackgroundRes));
                        }
                        if (mEmptyButtonTextColorRes > 0) {
                            button.setTextColor(getResources().getColor(mEmptyButtonTextColorRes));
                        }
                        if (mEmptyButtonTextColorStateRes > 0) {
                            ColorStateList colors =
                                    getResources().getColorStateList(mEmptyButtonTextColorStateRes);
                            button.setTextColor(colors);
                        }
                        button.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
                        button.setOnClickListener(v -> mEmptyActionListener.onClick());
                        button.setVisibility(View.VISIBLE);
                    } else {
                        button.setVisibility(View.GONE);
                        button.setOnClickListener(null);
                    }
                }
            }
            // Guards against adding the reused status view a second time.
            if (parent.indexOfChild(mStatusView) == -1) {
                parent.addView(mStatusView, index);
            }
        }
    }

    /**
     * Undoes showEmptyView by putting the content view back at the status view's index.
     */
    protected void hideEmptyView() {
        if (mContentView == null || mStatusView == null) {
            return;
        }
        if (mStatusView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) mStatusView.getParent();
            int index = parent.indexOfChild(mStatusView);
            parent.removeViewAt(index);
            if (parent.indexOfChild(mContentView) == -1) {
                parent.addView(mContentView, index);
            }
        }
    }

    protected void updatePageInfo(int totalCount) {
        // Ten items per page, rounded up. 23 items gives 23 / 10 = 2, plus 1 for the remainder 3,
        // so 3 pages; exactly 20 items gives 2 pages.
        mTotalPages = totalCount / 10;
        if (totalCount % 10 > 0) {
            mTotalPages++;
        }
        // Advances to the next page, capped at mTotalPages + 1, which the load-more check treats
        // as past the end. With 0 items, mTotalPages is 0 and the cap keeps mCurrentPage at 1, so
        // the next load-more is refused.
        mCurrentPage += 1;
        mCurrentPage = Math.min(mCurrentPage, mTotalPages + 1);
        Logger.d("total page: %d, current page: %d", mTotalPages, mCurrentPage);
    }

    /**
     * Callback for the empty view's action button, set through setEmptyButton.
     */
    public interface EmptyActionListener {

        void onClick();
    }
}
