/*
 * Presenter contract: a lifecycle listener that can be bound to a host view.
 */
package com.cyterel.efoto.base;

import com.cyterel.efoto.base.lifecycle.LifecycleListener;

public interface MvpPresenter<T extends HostView> extends LifecycleListener {

    /**
     * 绑定MvpView生命周期
     * @param MvpView
     */
    void attachView(T MvpView);
}
