package com.cyterel.efoto.efoto.preview;

import dagger.android.AndroidInjector;

/**
 * Declares the AndroidInjector subcomponent and its builder through which dagger injects a
 * PreviewFragment.
 */
public abstract class PreviewFragmentModule {

    public interface PreviewFragmentSubcomponent extends AndroidInjector<PreviewFragment> {
        abstract class Builder extends AndroidInjector.Builder<PreviewFragment> {
        }
    }
}
