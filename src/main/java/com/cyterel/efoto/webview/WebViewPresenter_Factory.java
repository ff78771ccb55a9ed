/*
 * Dagger factory that builds a new WebViewPresenter on every get(), taking the DataRepository from
 * the provider at that moment.
 */
package com.cyterel.efoto.webview;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewPresenter_Factory implements Factory<WebViewPresenter> {
  private final Provider<DataRepository> dataManagerProvider;

  public WebViewPresenter_Factory(Provider<DataRepository> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WebViewPresenter get() {
    return new WebViewPresenter(dataManagerProvider.get());
  }

  /**
   * Static entry point that wraps a provider in a new factory.
   */
  public static Factory<WebViewPresenter> create(Provider<DataRepository> dataManagerProvider) {
    return new WebViewPresenter_Factory(dataManagerProvider);
  }
}
