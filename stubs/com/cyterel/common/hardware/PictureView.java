/*
 * Stand-in for the USB camera driver module (com.cyterel.common.hardware): the view showing one
 * full picture, zoomed and moved by touch gestures.
 */
package com.cyterel.common.hardware;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PictureView extends ImageView {

    private final Matrix matrix = new Matrix();
    private Bitmap picture;

    public PictureView(Context context) {
        this(context, null);
    }

    public PictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setPicture(Bitmap bitmap) {
        picture = bitmap;
        setImageBitmap(bitmap);
        resetZoom();
    }

    public void scale(float factor, float x, float y) {
        matrix.postScale(factor, factor, x, y);
        setImageMatrix(matrix);
    }

    public void move(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /** dx and dy are scroll distances, so the picture moves the other way. */
    public void scroll(float dx, float dy) {
        move(-dx, -dy);
    }

    /** Fits the whole picture in the view, centred. */
    public void resetZoom() {
        matrix.reset();
        if (picture != null && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, picture.getWidth(), picture.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }
}
