package com.cyterel.efoto.efoto.main;

import com.cyterel.efoto.efoto.main.my.MyFragment;

import dagger.android.b_2;

/**
 * Groups the MyFragment subcomponent type and its builder type; neither declares members.
 */
public abstract class MyFragmentModule {

    public interface MyFragmentSubcomponent extends b_2<MyFragment> {

        abstract class MyFragmentSubcomponentBuilder extends b_2.a_2<MyFragment> {
        }
    }
}
