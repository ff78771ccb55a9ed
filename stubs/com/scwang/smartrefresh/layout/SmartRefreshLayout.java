// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout), which no reachable registry
// serves: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (its first child in XML). Pulling down while the content is at its top
 * shows the header; letting go past the header's height starts a refresh, which lasts until
 * finishRefresh. Pushing up while the content is at its end, past a set distance, starts a load
 * of more (when enabled and a listener is set), which lasts until finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** The content follows the finger at half speed. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;
    /** How far to pull or push to start, when no header gives a height. */
    private static final int TRIGGER_DP = 60;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = -1;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private RefreshHeader mRefreshHeader;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mInitialY;
    private int mDragDirection = DRAG_NONE;
    /** How far the content is moved down (up when negative). */
    private int mSpinner;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TRIGGER_DP,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        // Added last, so the content stays child 0.
        addView(header.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        // Turned off while loading means there is nothing more to load: the load ends.
        if (!enabled) {
            mLoading = false;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mRefreshing) {
            mRefreshing = false;
            if (mRefreshHeader != null) {
                mRefreshHeader.onRefreshFinished(this, success);
            }
            animateSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // This stub ignores the success argument and only clears the flag, because it never holds
        // anything in view while a load runs. The library instead passes the result to its footer
        // and then slides that footer away.
        mLoading = false;
        return this;
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (mRefreshing || mLoading) {
            return false;
        }
        postDelayed(() -> {
            if (!mRefreshing && !mLoading) {
                startRefresh();
            }
        }, delayed);
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    private View getHeaderView() {
        return mRefreshHeader == null ? null : mRefreshHeader.getView();
    }

    /**
     * The first child that is not the header.
     */
    private View getContentView() {
        View header = getHeaderView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    private int getHeaderHeight() {
        View header = getHeaderView();
        return header != null && header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : mTriggerDistance;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        View header = getHeaderView();
        if (header != null) {
            int headerWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
            int headerHeight = header.getLayoutParams().height;
            header.measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY),
                    headerHeight > 0 ? MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        View header = getHeaderView();
        if (header != null) {
            // Just above the top edge; it comes into view as the spinner moves down.
            int left = getPaddingLeft();
            int bottom = getPaddingTop();
            header.layout(left, bottom - header.getMeasuredHeight(), left + header.getMeasuredWidth(), bottom);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mDragDirection = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == DRAG_NONE) {
                    mDragDirection = startDirection(ev.getY() - mInitialY);
                }
                break;
            default:
                break;
        }
        return mDragDirection != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken even when the content wants no touch, so an empty list can be pulled too.
                mInitialY = ev.getY();
                mDragDirection = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mInitialY;
                if (mDragDirection == DRAG_NONE) {
                    mDragDirection = startDirection(dy);
                }
                if (mDragDirection == DRAG_REFRESH) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    moveSpinner((int) (Math.max(0f, dy - mTouchSlop) * DRAG_RATE));
                } else if (mDragDirection == DRAG_LOAD_MORE) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    moveSpinner((int) (Math.min(0f, dy + mTouchSlop) * DRAG_RATE));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mDragDirection == DRAG_REFRESH) {
                    if (released && mSpinner >= getHeaderHeight()) {
                        startRefresh();
                    } else {
                        animateSpinner(0);
                    }
                } else if (mDragDirection == DRAG_LOAD_MORE) {
                    if (released && -mSpinner >= mTriggerDistance) {
                        mLoading = true;
                        mLoadMoreListener.onLoadMore(this);
                    }
                    // This stub lets the content spring back as soon as the load starts, while
                    // mLoading stays true until finishLoadMore, and it shows no footer. The
                    // library keeps a footer in view below the content for the whole load.
                    animateSpinner(0);
                }
                mDragDirection = DRAG_NONE;
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * Which drag a move of dy from the touch-down starts, if any: down at the content's top for a
     * refresh, up at its end for a load of more. None while either runs.
     */
    private int startDirection(float dy) {
        if (mRefreshing || mLoading) {
            return DRAG_NONE;
        }
        if (dy > mTouchSlop && !canContentScroll(-1)) {
            return DRAG_REFRESH;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null && !canContentScroll(1)) {
            return DRAG_LOAD_MORE;
        }
        return DRAG_NONE;
    }

    /**
     * Whether the list inside the content can still scroll that way (negative: up). A wrapper
     * around the list is looked through, so it is the list that decides.
     */
    private boolean canContentScroll(int direction) {
        View content = getContentView();
        if (content == null) {
            return false;
        }
        View target = findScrollingView(content);
        return (target != null ? target : content).canScrollVertically(direction);
    }

    private static View findScrollingView(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    View found = findScrollingView(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Holds the header in view and tells the listener. Without a listener nothing would end the
     * refresh, so none starts.
     */
    private void startRefresh() {
        if (mRefreshListener == null) {
            animateSpinner(0);
            return;
        }
        mRefreshing = true;
        animateSpinner(getHeaderHeight());
        if (mRefreshHeader != null) {
            mRefreshHeader.onRefreshStarted(this);
        }
        mRefreshListener.onRefresh(this);
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(spinner);
        }
        View header = getHeaderView();
        if (header != null) {
            int shown = Math.max(0, spinner);
            header.setTranslationY(shown);
            int height = getHeaderHeight();
            mRefreshHeader.onMoving(shown / (float) height, shown, height);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            mAnimator = null;
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        moveSpinner(mRefreshing ? getHeaderHeight() : 0);
    }
}
