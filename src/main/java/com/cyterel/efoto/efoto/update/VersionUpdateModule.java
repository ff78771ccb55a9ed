/*
 * Declares the injector subcomponent, with its builder, through which a VersionUpdateFragment
 * receives its dependencies.
 */
package com.cyterel.efoto.efoto.update;

import dagger.android.AndroidInjector;

public abstract class VersionUpdateModule {
    public interface VersionUpdateFragmentSubcomponent extends AndroidInjector<VersionUpdateFragment> {
        abstract class Builder extends AndroidInjector.Builder<VersionUpdateFragment> {}
    }
}
