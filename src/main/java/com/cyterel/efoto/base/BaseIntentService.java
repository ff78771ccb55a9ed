package com.cyterel.efoto.base;

import android.annotation.SuppressLint;

import dagger.android.DaggerIntentService;

/**
 * Abstract base with no members of its own. Subclasses implement every BaseView method.
 */
@SuppressLint("Registered")
public abstract class BaseIntentService extends DaggerIntentService implements BaseView {

}
