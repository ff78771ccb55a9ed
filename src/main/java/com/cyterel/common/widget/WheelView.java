/*
 * Keeps the scroll position in offset and the settled row in selectPosition. onTouchEvent moves
 * offset directly while dragging, or starts the OverScroller for a fling or a tap. computeScroll
 * copies the scroller's position into offset on each frame, and when a run ends with scrolling set
 * it calls settle, which snaps to the nearest row through scrollToIndex. The callback hears of a
 * row only through onSettled, and only on a change; onDraw places every row from offset alone.
 */
package com.cyterel.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text rows. The row in the middle, between the two divider lines, is the
 * selected one. Dragging or flinging scrolls the rows, tapping a row scrolls it to the middle;
 * when the wheel comes to rest on another row the callback gets its index.
 */
public class WheelView extends View {

    public interface Callback {
        void onSelected(int index);
    }

    /**
     * Sets the wanted height: five rows plus padding, unless the parent's measure spec says
     * otherwise.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SETTLE_DURATION = 200;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int LINE_COLOR = 0xFFE5E5E5;

    private final List<String> dataSources = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int itemHeight;
    private final float textSize;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;

    /**
     * Obtained on the first touch event of a gesture and recycled on up or cancel, so it is null
     * between gestures.
     */
    private VelocityTracker velocityTracker;
    private Callback callBack;
    private int selectPosition;
    /**
     * How far the rows are scrolled, in px. Row i is in the middle when offset is i * itemHeight.
     */
    private float offset;
    /**
     * Y of the last ACTION_DOWN; a drag starts only once the finger is more than touchSlop from
     * it.
     */
    private float downY;
    private float lastY;
    /**
     * True once a gesture counts as a drag rather than a tap; a touch on a moving wheel starts out
     * as a drag.
     */
    private boolean dragging;
    /**
     * True while the scroller runs a fling or snap whose end should call settle; stopScrolling
     * clears it, so a stopped run settles nothing.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 40 dp in whole pixels, e.g. 80 px at density 2; at rest offset is a multiple of it.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setCallBack(Callback callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces the rows. The selected index is kept when the new list still holds it, else it
     * goes back to 0. The callback is not called.
     */
    public void setDataSources(List<String> dataSources) {
        this.dataSources.clear();
        this.dataSources.addAll(dataSources);
        // An index past the new end, or any index when the list is empty, falls back to 0.
        if (selectPosition >= this.dataSources.size()) {
            selectPosition = 0;
        }
        stopScrolling();
        // The wheel jumps to the selected row without animating; stopScrolling first keeps an
        // unfinished fling from carrying on over the new rows.
        offset = selectPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    /**
     * Moves the given row to the middle at once and reports it to the callback, as a pick by the
     * user would, even when it was already selected.
     */
    public void setSelectPosition(int position) {
        stopScrolling();
        selectPosition = position;
        offset = position * itemHeight;
        invalidate();
        if (callBack != null) {
            callBack.onSelected(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : dataSources) {
            textWidth = Math.max(textWidth, textPaint.measureText(item == null ? "" : item));
        }
        int width = resolveSize((int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private int maxOffset() {
        // Offset of the last row; an empty list gives 0, not a negative bound.
        return Math.max(0, (dataSources.size() - 1) * itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = centerY();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        for (int i = 0; i < dataSources.size(); i++) {
            // E.g. itemHeight 80 and offset 120: row 1 is drawn at centerY - 40 and row 2 at
            // centerY + 40.
            float y = centerY + i * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // Rows get smaller and paler with their distance from the middle.
            float distance = Math.abs(y - centerY) / itemHeight;
            textPaint.setColor(distance < 0.5f ? SELECTED_COLOR : NORMAL_COLOR);
            // Alpha is set after setColor, which would otherwise reset it from the colour. At
            // distance 0.5 it is 255 * 0.875, about 223; from distance 2.8 on it stays at 30%.
            textPaint.setAlpha((int) (255 * Math.max(0.3f, 1f - 0.25f * distance)));
            // Text shrinks by 10% per row of distance, down to 70% at three rows.
            textPaint.setTextSize(textSize * Math.max(0.7f, 1f - 0.1f * distance));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Ascent is negative, so this puts the text's vertical middle on y.
            float baseline = y - (metrics.ascent + metrics.descent) / 2f;
            String item = dataSources.get(i);
            canvas.drawText(item == null ? "" : item, centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or empty the default View handling applies and no scrolling state is
        // touched.
        if (!isEnabled() || dataSources.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Touching a moving wheel stops it and starts a drag from there.
                dragging = !scroller.isFinished();
                stopScrolling();
                downY = lastY = event.getY();
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking over the vertical moves of this
                    // gesture.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    // lastY restarts here so the slop distance already moved is not added as a
                    // jump.
                    lastY = y;
                }
                if (dragging) {
                    // A finger moving down lowers offset, bringing earlier rows toward the middle;
                    // offset is held between 0 and maxOffset.
                    offset = Math.max(0, Math.min(maxOffset(), offset + lastY - y));
                    lastY = y;
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minimumVelocity) {
                        // The velocity is negated because a downward fling lowers offset; the
                        // fling stays between 0 and maxOffset.
                        scroller.fling(0, Math.round(offset), 0, -velocity, 0, 0, 0, maxOffset());
                        scrolling = true;
                        ViewCompat.postInvalidateOnAnimation(this);
                    } else {
                        settle();
                    }
                } else {
                    // A tap brings the tapped row to the middle.
                    int index = Math.round((offset + event.getY() - centerY()) / itemHeight);
                    // E.g. itemHeight 80, offset 160 and a tap 90 px below the middle: (160 + 90)
                    // / 80 = 3.125 rounds to row 3, then is clamped to the list's range.
                    scrollToIndex(Math.max(0, Math.min(dataSources.size() - 1, index)));
                    // Sends the tap to the click listener and accessibility, since the event is
                    // consumed here.
                    performClick();
                }
                dragging = false;
                recycleVelocityTracker();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                // A cancelled drag still snaps to the nearest row instead of stopping between two.
                settle();
                recycleVelocityTracker();
                break;
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        // Runs while drawing; each frame copies the scroller's position and asks for the next
        // frame until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (scrolling) {
            scrolling = false;
            settle();
        }
    }

    /**
     * Scrolls to the row nearest the middle.
     */
    private void settle() {
        // E.g. with itemHeight 80, offset 130 rounds to row 2 and offset 110 to row 1; the clamp
        // gives 0 for an empty list.
        int index = Math.round(offset / itemHeight);
        scrollToIndex(Math.max(0, Math.min(dataSources.size() - 1, index)));
    }

    private void scrollToIndex(int index) {
        int start = Math.round(offset);
        int target = index * itemHeight;
        // Already on the row: offset is set to the exact value and the row is reported at once;
        // otherwise the snap animates and computeScroll reports it when done.
        if (start == target) {
            offset = target;
            invalidate();
            onSettled(index);
        } else {
            scroller.startScroll(0, start, 0, target - start, SETTLE_DURATION);
            scrolling = true;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void onSettled(int index) {
        // Only a change reaches the callback, so ending a scroll on the same row reports nothing.
        boolean changed = index != selectPosition;
        selectPosition = index;
        if (changed && callBack != null) {
            callBack.onSelected(index);
        }
    }

    private void stopScrolling() {
        scroller.forceFinished(true);
        scrolling = false;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
