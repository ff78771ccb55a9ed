/*
 * Builds a PhotoGrapherPresenter for Dagger and reads the DataRepository from the provider on each
 * get(), so every call returns a new presenter.
 */
package com.cyterel.efoto.efoto.userInfo.photographer;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhotoGrapherPresenterFactory implements Factory<PhotoGrapherPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  @Override
  public PhotoGrapherPresenter get() {
    return newPresenter();
  }

  public PhotoGrapherPresenterFactory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public PhotoGrapherPresenter newPresenter() {
    // Whether repeated calls share one repository depends on the provider's scope, not on this
    // factory.
    return new PhotoGrapherPresenter(dataRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the provider; it does the same as calling the constructor.
   */
  public static Factory<PhotoGrapherPresenter> create(Provider<DataRepository> dataRepositoryProvider) {
    return new PhotoGrapherPresenterFactory(dataRepositoryProvider);
  }
}
