/*
 * Nests the AndroidInjector interface for MyFragment and an abstract builder for it; the outer
 * abstract class declares no bindings itself.
 */
package com.cyterel.efoto.efoto.main;

import com.cyterel.efoto.efoto.main.my.MyFragment;

import dagger.android.AndroidInjector;

public abstract class MyFragmentModule {

    public interface MyFragmentSubcomponent extends AndroidInjector<MyFragment> {

        abstract class MyFragmentSubcomponentBuilder extends AndroidInjector.Builder<MyFragment> {
        }
    }
}
