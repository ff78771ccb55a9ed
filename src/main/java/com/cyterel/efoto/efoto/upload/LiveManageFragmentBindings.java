/*
 * Declares a Dagger Android subcomponent whose abstract builder creates the member injector for
 * LiveManageFragment. The outer abstract class only holds these nested types.
 */
package com.cyterel.efoto.efoto.upload;

import com.cyterel.efoto.efoto.upload.live.LiveManageFragment;

import dagger.android.AndroidInjector;

/**
 * LiveManageFragment 的注入子组件
 */
public abstract class LiveManageFragmentBindings {

    public interface LiveManageFragmentSubcomponent extends AndroidInjector<LiveManageFragment> {
        abstract class Builder extends AndroidInjector.Builder<LiveManageFragment> {
        }
    }
}
