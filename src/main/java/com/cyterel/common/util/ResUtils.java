package com.cyterel.common.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Resource lookups through the application context that ScreenUtils.init keeps.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static String getString(int resId) {
        return ScreenUtils.getContext().getString(resId);
    }

    /**
     * The drawable comes with its bounds set to its intrinsic size, so it can go straight into
     * TextView.setCompoundDrawables.
     */
    public static Drawable getDrawable(int resId) {
        Drawable drawable = ContextCompat.getDrawable(ScreenUtils.getContext(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
