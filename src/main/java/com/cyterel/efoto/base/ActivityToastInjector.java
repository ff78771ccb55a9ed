/*
 * Stores a supplied Toast in a BaseActivity's package-visible mToast field so that activity can
 * reuse it.
 */
package com.cyterel.efoto.base;

import android.widget.Toast;

// 工具类 不需要构造方法和实例
@SuppressWarnings("PMD.UtilityClassWithoutPrivateConstructor")
public final class ActivityToastInjector {

    public static void injectToast(BaseActivity activity, Toast toast) {
        activity.mToast = toast;
    }
}
