package com.cyterel.efoto.base.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards the host's start, stop and destroy to the registered listeners, in the order they were
 * added. A listener may remove itself while it is being called.
 */
public class LifecycleManager {

    private final List<LifecycleListener> mListeners = new ArrayList<>();

    public void addListener(LifecycleListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(LifecycleListener listener) {
        mListeners.remove(listener);
    }

    public void onStart() {
        // Iterates over a copy, since a listener may add or remove listeners.
        for (LifecycleListener listener : new ArrayList<>(mListeners)) {
            listener.onStart();
        }
    }

    public void onStop() {
        for (LifecycleListener listener : new ArrayList<>(mListeners)) {
            listener.onStop();
        }
    }

    public void onDestroy() {
        for (LifecycleListener listener : new ArrayList<>(mListeners)) {
            listener.onDestroy();
        }
    }

    public void clear() {
        mListeners.clear();
    }
}
