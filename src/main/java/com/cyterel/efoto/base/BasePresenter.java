package com.cyterel.efoto.base;

import a.a.b.c_2;

import android.support.annotation.NonNull;

import com.cyterel.efoto.data.DataRepository;

/**
 * Keeps its view and disposes collected subscriptions in onDestroy.
 */
public abstract class BasePresenter<T extends HostView> implements MvpPresenter<T> {

    private T mView;
    private final DataRepository mDataManager;
    private a.a.b.b_2 disposables;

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
        // attachView must have run before this, because mView is used without a null check.
        mView.detachPresenter(this);

        if (disposables != null) {
            disposables.ay();
            disposables = null;
        }
    }

    @Override
    public void attachView(T view) {
        mView = view;
        // Registers with the view's lifecycle, so this presenter receives its start, stop and
        // destroy.
        mView.attachPresenter(this);
    }

    public T getView() {
        return mView;
    }

    public DataRepository getDataManager() {
        return mDataManager;
    }

    public void addDisposable(@NonNull c_2 disposable) {
        if (disposables == null) {
            disposables = new a.a.b.b_2();
        }
        disposables.e(disposable);
    }
}
