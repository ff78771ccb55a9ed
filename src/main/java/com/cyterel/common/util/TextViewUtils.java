package com.cyterel.common.util;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public final class TextViewUtils {

    private static final float PRESSED_ALPHA = 0.5f;

    private TextViewUtils() {
    }

    /**
     * The shown text with leading and trailing spaces removed.
     */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static boolean isEmpty(TextView textView) {
        return TextUtils.isEmpty(getText(textView));
    }

    /**
     * Dims the view while it is pressed. Its click handling is left as it is.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setClickEffect(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(PRESSED_ALPHA);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
            }
            return false;
        });
    }

    /**
     * Shows the text underlined, like a link.
     */
    public static void applyStyle(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
