/*
 * Builds VersionUpdatePresenter instances from a DataRepository provider. get and createPresenter
 * each produce a new presenter with the repository currently supplied, and create wraps a provider
 * in a factory.
 */
package com.cyterel.efoto.efoto.update;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionUpdatePresenter_Factory implements Factory<VersionUpdatePresenter> {
  private final Provider<DataRepository> dataProvider;

  public VersionUpdatePresenter_Factory(Provider<DataRepository> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public VersionUpdatePresenter get() {
    return createPresenter();
  }

  /**
   * A new presenter is created on every call, so callers that need one shared instance must keep
   * it themselves.
   */
  public VersionUpdatePresenter createPresenter() {
    return new VersionUpdatePresenter(dataProvider.get());
  }

  public static Factory<VersionUpdatePresenter> create(Provider<DataRepository> dataProvider) {
    return new VersionUpdatePresenter_Factory(dataProvider);
  }
}
