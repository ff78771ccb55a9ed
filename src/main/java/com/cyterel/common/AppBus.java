package com.cyterel.common;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Second event bus, kept apart from RxBus, for the results the WeChat callbacks report
 * (share and pay). Events go to the subscribers present when they are posted.
 */
public final class AppBus {

    private static volatile AppBus instance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private AppBus() {
    }

    public static AppBus getInstance() {
        if (instance == null) {
            synchronized (AppBus.class) {
                if (instance == null) {
                    instance = new AppBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Emits the posted events that are instances of eventType, on the posting thread.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
