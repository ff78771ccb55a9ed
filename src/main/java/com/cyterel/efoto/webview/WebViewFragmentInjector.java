package com.cyterel.efoto.webview;

import com.google.gson.Gson;

public final class WebViewFragmentInjector {
  /**
   * 注入成员变量
   *
   * @param webViewFragment WebViewFragment
   * @param presenter WebViewContract.Presenter
   */

  public static void setPresenter(WebViewFragment webViewFragment, Object presenter) {
    webViewFragment.presenter = (WebViewContract.Presenter) presenter;
  }

  /**
   * 注入成员变量
   *
   * @param webViewFragment WebViewFragment
   * @param gson Gson
   */

  public static void setGson(WebViewFragment webViewFragment, Gson gson) {
    webViewFragment.gson = gson;
  }
}
