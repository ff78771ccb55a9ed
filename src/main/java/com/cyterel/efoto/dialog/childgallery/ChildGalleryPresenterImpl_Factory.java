/*
 * A Dagger factory for the presenter. Each get call builds a new presenter, so nothing is cached
 * between calls.
 */
package com.cyterel.efoto.dialog.childgallery;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get call builds a fresh presenter from the repository the provider holds at that moment.
 */
public final class ChildGalleryPresenterImpl_Factory implements Factory<ChildGalleryPresenterImpl> {
  /**
   * The provider is queried on each get call, not once when the factory is built.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  public ChildGalleryPresenterImpl_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public ChildGalleryPresenterImpl get() {
    return new ChildGalleryPresenterImpl(dataRepositoryProvider.get());
  }

  /**
   * This static form wraps the constructor.
   */
  public static Factory<ChildGalleryPresenterImpl> create(Provider<DataRepository> dataRepositoryProvider) {
    return new ChildGalleryPresenterImpl_Factory(dataRepositoryProvider);
  }
}
