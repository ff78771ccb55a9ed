/*
 * Started-service base that implements BaseView, so presenters can drive it like a screen.
 * onStartCommand marks it running and records the latest start id, which finish passes to
 * stopSelf. onDestroy disposes every subscription gathered through addDisposable and clears the
 * running flag. The toast and data repository are package-visible fields filled by
 * ServiceInjector. onBind returns null, so clients cannot bind to it.
 */
package com.cyterel.efoto.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.cyterel.efoto.data.DataRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import dagger.android.DaggerService;

@SuppressLint("Registered")
public abstract class BaseService extends DaggerService implements BaseView {

    Toast mToast;

    private boolean mIsRunning;

    /**
     * Latest start id. stopSelf(int) stops the service only if no newer start request has arrived
     * since this id was issued.
     */
    private int mStartId;
    private CompositeDisposable mDisposable;

    DataRepository mDataManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mIsRunning = true;
        mStartId = startId;
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroy();
        // The flag is cleared after the framework teardown, so isActive stays true until then.
        mIsRunning = false;
    }

    public void addDisposable(@NonNull Disposable subscription) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(subscription);
    }

    public DataRepository getDataManager() {
        return mDataManager;
    }

    @Override
    public boolean isActive() {
        return mIsRunning;
    }

    @Override
    public void finish() {
        stopSelf(mStartId);
    }

    /**
     * Services show no loading UI, so loading updates are ignored.
     */
    @Override
    public void finishLoading(boolean startLoading, boolean success) {

    }

    @Override
    public void showToast(@NonNull CharSequence text) {
        mToast.setText(text);
        mToast.show();
    }

    @Override
    public void showToastRes(int toastRes) {
        mToast.setText(toastRes);
        mToast.show();
    }
}
