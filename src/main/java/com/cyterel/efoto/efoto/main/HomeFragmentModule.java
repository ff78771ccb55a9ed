package com.cyterel.efoto.efoto.main;

import com.cyterel.efoto.efoto.main.home.HomeFragment;

import dagger.android.b_2;

/**
 * Groups the HomeFragment subcomponent type and its builder type; neither declares members.
 */
public abstract class HomeFragmentModule {

    public interface HomeFragmentSubcomponent extends b_2<HomeFragment> {

        abstract class HomeFragmentSubcomponentBuilder extends b_2.a_2<HomeFragment> {
        }
    }
}
