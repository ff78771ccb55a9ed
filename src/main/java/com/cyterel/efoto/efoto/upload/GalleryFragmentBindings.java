/*
 * Declares a Dagger Android subcomponent and its builder, which together produce the member
 * injector for GalleryFragment.
 */
package com.cyterel.efoto.efoto.upload;

import dagger.android.AndroidInjector;

/**
 * GalleryFragment 的注入子组件
 */
public abstract class GalleryFragmentBindings {

    public interface GalleryFragmentSubcomponent extends AndroidInjector<GalleryFragment> {
        abstract class Builder extends AndroidInjector.Builder<GalleryFragment> {
        }
    }
}
