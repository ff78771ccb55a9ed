/*
 * Stores a supplied Toast in a BaseFragment's package-visible mToast field for showToast and
 * showToastRes to reuse.
 */
package com.cyterel.efoto.base;

import android.widget.Toast;

// 工具类 不需要构造方法和实例
@SuppressWarnings("PMD.UtilityClassWithoutPrivateConstructor")
public final class FragmentToastInjector {

    public static void injectToast(BaseFragment fragment, Toast toast) {
        fragment.mToast = toast;
    }
}
