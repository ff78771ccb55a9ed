/*
 * Declares the injector subcomponent for WebviewClickDialogFragment, with an abstract Builder
 * extending AndroidInjector.Builder for that fragment.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.dialog.common.WebviewClickDialogFragment;

import dagger.android.AndroidInjector;

public abstract class WebviewClickDialogModule {

    public interface WebviewClickDialogSubcomponent extends AndroidInjector<WebviewClickDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<WebviewClickDialogFragment> {}
    }
}
