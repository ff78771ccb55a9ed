/*
 * Declares PreviewActivity's injector interface with an abstract Builder; the inherited inject
 * method fills one PreviewActivity.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.efoto.preview.PreviewActivity;

import dagger.android.AndroidInjector;

public abstract class PreviewActivityModule {

    public interface PreviewActivitySubcomponent extends AndroidInjector<PreviewActivity> {
        abstract class Builder extends AndroidInjector.Builder<PreviewActivity> {}
    }
}
