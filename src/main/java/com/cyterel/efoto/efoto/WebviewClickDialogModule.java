package com.cyterel.efoto.efoto;

import com.cyterel.efoto.dialog.common.WebviewClickDialogFragment;

public abstract class WebviewClickDialogModule {

    /**
     * Subcomponent whose Builder creates the injector for WebviewClickDialogFragment.
     */
    public interface WebviewClickDialogSubcomponent extends dagger.android.b_2<WebviewClickDialogFragment> {
        abstract class Builder extends dagger.android.b_2.a_2<WebviewClickDialogFragment> {}
    }
}
