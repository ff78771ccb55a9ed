/*
 * Dagger module for WebViewFragment with a subcomponent whose builder injects it through
 * AndroidInjector.
 */
package com.cyterel.efoto.webview;

import dagger.android.AndroidInjector;

public abstract class WebViewFragmentModule {

  public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {
    abstract class Builder extends AndroidInjector.Builder<WebViewFragment> {
    }
  }
}
