/*
 * Contract through which presenters drive any UI host, fragment or service: a liveness check,
 * closing, loading start and end, and toasts.
 */
package com.cyterel.efoto.base;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

public interface BaseView {

    /** 检查视图是否正常 */
    boolean isActive();

    /** 结束当前视图 */
    void finish();

    /** 更新loading状态 */
    void finishLoading(boolean startLoading, boolean success);

    /** 显示toast */
    void showToast(@NonNull CharSequence content);

    /** 显示toast */
    void showToastRes(@StringRes int stringId);
}
