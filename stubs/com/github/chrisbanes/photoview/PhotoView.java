// Stand-in for PhotoView (com.github.chrisbanes:PhotoView 2.x), which no reachable registry serves: only the members
// this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

/**
 * ImageView that fits its photo in the centre and lets the user zoom it: pinch to scale, drag to
 * pan a zoomed photo, double tap to step through the zoom levels. A single tap on the photo goes to
 * the OnPhotoTapListener; click and long-click listeners work as on any view.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    /** Fits the photo in the view. */
    private final Matrix mBaseMatrix = new Matrix();
    /** The user's zoom and pan on top of the fit. */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private OnPhotoTapListener mPhotoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from ImageView's constructor, before this class's fields exist.
        if (mGestureDetector != null) {
            updateBaseMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            updateBaseMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Keeps a pager from taking the gesture until the drag shows the photo cannot move
            // that way any more.
            disallowParentIntercept(true);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            disallowParentIntercept(false);
        }
        return true;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    private int getImageViewWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getImageViewHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Fits the photo centred in the view and drops any zoom; run when the photo or the size
     * changes.
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        int viewWidth = getImageViewWidth();
        int viewHeight = getImageViewHeight();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(0, 0, viewWidth, viewHeight);
            mBaseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * Where the photo is drawn, inside the padding (0, 0 is the padding's top left); null without
     * a sized photo.
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * Keeps the photo on screen: a side smaller than the view is centred, a larger one may not
     * leave a gap at its edges.
     */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float dx = boundsShift(rect.left, rect.right, getImageViewWidth());
        float dy = boundsShift(rect.top, rect.bottom, getImageViewHeight());
        mSuppMatrix.postTranslate(dx, dy);
    }

    private static float boundsShift(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private void applyMatrix() {
        checkBounds();
        Matrix matrix = getDrawMatrix();
        // The photo is drawn inside the padding.
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        setImageMatrix(matrix);
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        mSuppMatrix.postScale(factor, factor, focusX - getPaddingLeft(), focusY - getPaddingTop());
        applyMatrix();
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = getScale();
            float factor = detector.getScaleFactor();
            if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                return false;
            }
            // Held between the smallest and largest zoom.
            float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
            scaleBy(target / scale, detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mScaleDetector.isInProgress()) {
                return false;
            }
            RectF before = getDisplayRect();
            float left = before == null ? 0 : before.left;
            mSuppMatrix.postTranslate(-distanceX, -distanceY);
            applyMatrix();
            RectF after = getDisplayRect();
            // A sideways drag that moved the photo no further lets the parent (a pager) take over.
            if (after != null && Math.abs(distanceX) > Math.abs(distanceY) && after.left == left) {
                disallowParentIntercept(false);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Fit, middle and largest zoom in turn, centred on the tap.
            float scale = getScale();
            float target;
            if (scale < MID_SCALE - 0.01f) {
                target = MID_SCALE;
            } else if (scale < MAX_SCALE - 0.01f) {
                target = MAX_SCALE;
            } else {
                target = MIN_SCALE;
            }
            scaleBy(target / scale, e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            RectF rect = getDisplayRect();
            float tapX = e.getX() - getPaddingLeft();
            float tapY = e.getY() - getPaddingTop();
            if (mPhotoTapListener != null && rect != null && rect.contains(tapX, tapY)) {
                float x = (tapX - rect.left) / rect.width();
                float y = (tapY - rect.top) / rect.height();
                mPhotoTapListener.onPhotoTap(PhotoView.this, x, y);
                return true;
            }
            return performClick();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            performLongClick();
        }
    }
}
