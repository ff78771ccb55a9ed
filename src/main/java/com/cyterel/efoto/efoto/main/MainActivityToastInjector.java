/*
 * Assigns the exit-tip toast to MainActivity's package-private field, which onBackPressed uses.
 */
package com.cyterel.efoto.efoto.main;

import android.widget.Toast;

public final class MainActivityToastInjector {
    public static void injectToast(MainActivity target, Toast toast) {
        target.toast = toast;
    }
}
