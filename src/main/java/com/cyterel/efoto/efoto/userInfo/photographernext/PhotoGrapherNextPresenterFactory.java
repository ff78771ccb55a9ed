/*
 * Builds a PhotoGrapherNextPresenter for Dagger, fetching the DataRepository from the provider on
 * every get(), so each call yields a new presenter.
 */
package com.cyterel.efoto.efoto.userInfo.photographernext;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhotoGrapherNextPresenterFactory implements Factory<PhotoGrapherNextPresenter> {
  private final Provider<DataRepository> dataRepositoryProvider;

  @Override
  public PhotoGrapherNextPresenter get() {
    return newPresenter();
  }

  public PhotoGrapherNextPresenterFactory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public PhotoGrapherNextPresenter newPresenter() {
    // Whether two presenters share one repository depends on the provider's scope, not on this
    // factory.
    return new PhotoGrapherNextPresenter(dataRepositoryProvider.get());
  }

  /**
   * Static entry point that simply wraps the given provider in a new factory.
   */
  public static Factory<PhotoGrapherNextPresenter> create(
      Provider<DataRepository> dataRepositoryProvider) {
    return new PhotoGrapherNextPresenterFactory(dataRepositoryProvider);
  }
}
