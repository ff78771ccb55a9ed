package com.cyterel.efoto.helper;

import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RxTimer {

    private static Disposable disposable;

    /**
     * 实现定时器
     */
    public static void schedule(long delay, long timer, final TimerCallback callback) {
        // delay and timer are in milliseconds. Ticks count 0, 1, 2 and so on, one every timer ms
        // after the first delay. An interval still running from an earlier call is cancelled first.
        cancel();
        Observable.interval(delay, timer, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest subscription is stored; schedule() has cancelled any
                        // earlier one, so cancel() reaches every interval still running.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        notifyTick(tick);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void notifyTick(Long tick) {
                        // A null callback still keeps the interval running until cancel().
                        if (callback != null) {
                            callback.onTick(tick);
                        }
                    }
                });
    }

    public static void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            Logger.i("====Rx定时器取消======");
        }
    }

    public interface TimerCallback {
        void onTick(long tick);
    }
}
