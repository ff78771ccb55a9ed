/*
 * Nests the AndroidInjector interface for HomeFragment and an abstract builder for it; the outer
 * abstract class declares no bindings itself.
 */
package com.cyterel.efoto.efoto.main;

import com.cyterel.efoto.efoto.main.home.HomeFragment;

import dagger.android.AndroidInjector;

public abstract class HomeFragmentModule {

    public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {

        abstract class HomeFragmentSubcomponentBuilder extends AndroidInjector.Builder<HomeFragment> {
        }
    }
}
