package com.cyterel.efoto.efoto.launcher;

public final class LauncherFragment_MembersInjector {

    /**
     * 注入presenter
     *
     * @param instance 注入对象
     * @param object   presenter
     */
    public static void injectPresenter(LauncherFragment instance, Object object) {
        instance.presenter = (LauncherContract.Presenter) object;
    }
}
