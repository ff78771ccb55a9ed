package com.cyterel.efoto.base.lifecycle;

/**
 * A view whose lifecycle presenters can follow: an attached listener receives the view's start,
 * stop and destroy until it is detached.
 */
public interface ViewLifecycle {

    void attachPresenter(LifecycleListener lifecycle);

    void detachPresenter(LifecycleListener lifecycle);
}
