/*
 * Presenter base that holds its view and the data repository and collects RxJava subscriptions.
 * attachView stores the view and registers this presenter with it as a lifecycle listener, so the
 * view can relay its lifecycle calls here. onDestroy unregisters from the view and disposes every
 * subscription added through addDisposable.
 */
package com.cyterel.efoto.base;

import android.support.annotation.NonNull;

import com.cyterel.efoto.data.DataRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<T extends HostView> implements MvpPresenter<T> {

    private T mView;
    private final DataRepository mDataManager;
    private CompositeDisposable disposables;

    public BasePresenter(DataRepository DataManager) {
        mDataManager = DataManager;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        mView.detachPresenter(this);

        if (disposables != null) {
            disposables.dispose();
            // Setting the field to null lets a later addDisposable start a fresh container, since
            // a disposed CompositeDisposable disposes anything added to it.
            disposables = null;
        }
    }

    @Override
    public void attachView(T view) {
        mView = view;
        mView.attachPresenter(this);
    }

    public T getView() {
        return mView;
    }

    public DataRepository getDataManager() {
        return mDataManager;
    }

    public void addDisposable(@NonNull Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
}
