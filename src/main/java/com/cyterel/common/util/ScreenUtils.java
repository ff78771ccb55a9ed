package com.cyterel.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen and resource helpers. init must run first (the application does it in onCreate); the
 * static methods that read resources throw NullPointerException before that.
 */
public final class ScreenUtils {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private ScreenUtils() {
    }

    /**
     * Keeps the application context of context; ResUtils and FileUtils use it too.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    static Context getContext() {
        return appContext;
    }

    public static String getString(int resId) {
        return appContext.getString(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return appContext.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Width of the display in px, in the current orientation.
     */
    public static int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Paints the status bar with the colour resource colorRes.
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * Hides the status and navigation bars and lays the content out under them. A swipe from the
     * edge shows the bars for a moment.
     */
    public static void applyFullScreen(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
