/*
 * Declares a Dagger AndroidInjector subcomponent, with its builder, for injecting
 * LauncherFragment.
 */
package com.cyterel.efoto.efoto.launcher;

import dagger.android.AndroidInjector;

/**
 * LauncherFragment注入module
 */
public abstract class LauncherFragmentModule {

    public interface Subcomponent extends AndroidInjector<LauncherFragment> {
        abstract class Builder extends AndroidInjector.Builder<LauncherFragment> {
        }
    }
}
