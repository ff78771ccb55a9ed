package com.cyterel.efoto.efoto.main;

import android.widget.Toast;

public final class MainActivityToastSetter {
    /**
     * Supplies the toast that onBackPressed shows; must run before the first back press.
     */
    public static void setToast(MainActivity target, Toast toast) {
        target.toast = toast;
    }
}
