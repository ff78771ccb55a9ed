package com.cyterel.efoto.base;

import android.annotation.SuppressLint;

import dagger.android.DaggerIntentService;

/**
 * Abstract base whose only member passes the worker thread name on. Subclasses implement every
 * BaseView method.
 */
@SuppressLint("Registered")
public abstract class BaseIntentService extends DaggerIntentService implements BaseView {

    public BaseIntentService(String name) {
        super(name);
    }
}
