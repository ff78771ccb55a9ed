package com.cyterel.efoto.webview;

import dagger.android.AndroidInjector;

public abstract class WebViewFragmentSubcomponent {

  public interface Builder extends AndroidInjector<WebViewFragment> {
    abstract class BaseBuilder extends AndroidInjector.Builder<WebViewFragment> {
    }
  }
}
