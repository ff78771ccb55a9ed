/*
 * Builds a RegionSelectorPresenterImpl from the DataRepository its provider returns. get and
 * newPresenter both create a fresh presenter on every call, and create wraps a provider in a new
 * factory.
 */
package com.cyterel.efoto.dialog.region;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegionSelectorPresenterFactory implements Factory {
  private final Provider<DataRepository> dataRepositoryProvider;

  public RegionSelectorPresenterFactory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public Object get() {
    return newPresenter();
  }

  public RegionSelectorPresenterImpl newPresenter() {
    // The provider is queried on each call.
    return new RegionSelectorPresenterImpl(dataRepositoryProvider.get());
  }

  public static Factory<RegionSelectorPresenterImpl> create(Provider<DataRepository> dataRepositoryProvider) {
    return new RegionSelectorPresenterFactory(dataRepositoryProvider);
  }
}
