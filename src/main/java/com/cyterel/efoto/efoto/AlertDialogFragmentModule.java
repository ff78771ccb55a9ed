/*
 * Declares an injector for AlertDialogFragment, whose inherited inject fills one fragment, and an
 * abstract Builder from AndroidInjector.Builder that creates it.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.dialog.common.AlertDialogFragment;

import dagger.android.AndroidInjector;

public abstract class AlertDialogFragmentModule {

    public interface AlertDialogFragmentSubcomponent extends AndroidInjector<AlertDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<AlertDialogFragment> {}
    }
}
