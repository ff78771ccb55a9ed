/*
 * Stores a supplied Toast in a BaseDialogFragment's package-visible mToast field so that dialog
 * can reuse it.
 */
package com.cyterel.efoto.base;

import android.widget.Toast;

// 工具类 不需要构造方法和实例
@SuppressWarnings("PMD.UtilityClassWithoutPrivateConstructor")
public final class DialogToastInjector {

    public static void injectToast(BaseDialogFragment fragment, Toast toast) {
        fragment.mToast = toast;
    }
}
