/*
 * Declares an injector for WebViewActivity with an abstract Builder that takes the activity and
 * then builds the injector.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.webview.WebViewActivity;

import dagger.android.AndroidInjector;

public abstract class WebViewActivityModule {

    public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
        abstract class Builder extends AndroidInjector.Builder<WebViewActivity> {}
    }

}
