package com.cyterel.efoto.base.lifecycle;

/**
 * Receives the start, stop and destroy of the view it is registered with.
 */
public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}
