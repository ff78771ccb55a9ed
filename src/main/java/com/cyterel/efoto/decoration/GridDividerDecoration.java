package com.cyterel.efoto.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of 2dp between the cells of a grid: between columns and between rows, none at the outer
 * edges. Each column gives up the same width, so all cells stay the same size.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public GridDividerDecoration(Context context) {
        mSpace = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        // With 3 columns and 6px: left/right are 0/4, 2/2 and 4/0, so every cell loses 4px.
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        if (position >= spanCount) {
            outRect.top = mSpace;
        }
    }
}
