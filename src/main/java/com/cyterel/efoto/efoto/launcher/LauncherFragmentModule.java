package com.cyterel.efoto.efoto.launcher;

import dagger.android.b_2;

/**
 * LauncherFragment注入module
 */
public abstract class LauncherFragmentModule {

    public interface Subcomponent extends b_2<LauncherFragment> {
        abstract class Builder extends b_2.a_2<LauncherFragment> {
        }
    }
}
