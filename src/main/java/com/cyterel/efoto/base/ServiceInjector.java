/*
 * Static setters that fill BaseService's package-visible data repository and toast fields, so
 * injection code in this package can reach them without public setters.
 */
package com.cyterel.efoto.base;

import android.widget.Toast;

import com.cyterel.efoto.data.DataRepository;

// 工具类 不需要构造方法和实例
@SuppressWarnings("PMD.UtilityClassWithoutPrivateConstructor")
public final class ServiceInjector {

    public static void injectDataManager(BaseService service, DataRepository dataManager) {
        service.mDataManager = dataManager;
    }

    public static void injectToast(BaseService service, Toast mToast) {
        service.mToast = mToast;
    }
}
