/*
 * Stand-in for the USB camera driver module (com.cyterel.common.hardware): turns the touches on
 * a picture into zoom and move gestures.
 */
package com.cyterel.common.hardware;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class TouchGestureHandler {

    public interface GestureListener {
        void onDoubleTap(float x, float y);

        void scaleBy(float f, float x, float y);

        void moveBy(float dx, float dy);

        void scrollBy(float dx, float dy);

        void resetZoom();
    }

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /** Zoom since the last reset; a pinch that ends below 1 resets the zoom. */
    private float zoom = 1f;
    private float focusX;
    private float focusY;

    public TouchGestureHandler(Activity activity, GestureListener listener) {
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                listener.scrollBy(distanceX, distanceY);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = detector.getScaleFactor();
                zoom *= f;
                listener.scaleBy(f, detector.getFocusX(), detector.getFocusY());
                // A pinch that drifts also moves the picture with the fingers.
                listener.moveBy(detector.getFocusX() - focusX, detector.getFocusY() - focusY);
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (zoom < 1f) {
                    zoom = 1f;
                    listener.resetZoom();
                }
            }
        });
    }

    public boolean onTouch(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
