// Stand-in for SmartRefreshHeader 1.1.x's MaterialHeader (com.scwang.smartrefresh:SmartRefreshHeader), which no
// reachable registry serves: only the members this app calls. A plain spinner header.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A round spinner that grows in and turns as the content is pulled down, and spins while the
 * refresh runs.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private static final int SPINNER_SIZE_DP = 36;
    private static final int PADDING_DP = 14;

    private final ProgressBar mProgressBar;
    private boolean mRefreshing;

    public MaterialHeader(Context context) {
        super(context);
        int padding = dp(PADDING_DP);
        setPadding(0, padding, 0, padding);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        // Hidden until pulled, so the spinner does not turn unseen.
        mProgressBar.setVisibility(View.INVISIBLE);
        int size = dp(SPINNER_SIZE_DP);
        addView(mProgressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent, int offset, int height) {
        if (mRefreshing) {
            return;
        }
        mProgressBar.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        float grown = Math.max(0f, Math.min(1f, percent));
        mProgressBar.setAlpha(grown);
        mProgressBar.setScaleX(grown);
        mProgressBar.setScaleY(grown);
        mProgressBar.setRotation(percent * 360f);
    }

    @Override
    public void onRefreshStarted(@NonNull RefreshLayout refreshLayout) {
        mRefreshing = true;
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setAlpha(1f);
        mProgressBar.setScaleX(1f);
        mProgressBar.setScaleY(1f);
    }

    @Override
    public void onRefreshFinished(@NonNull RefreshLayout refreshLayout, boolean success) {
        // From here the spinner shrinks away with the header as the content goes back up.
        mRefreshing = false;
    }
}
