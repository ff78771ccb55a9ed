/*
 * Supplies CreateGalleryPresenterImpl to Dagger. Every get or provideInstance call builds a new
 * presenter from the repository that the stored provider returns, and create wraps a provider in
 * this factory.
 */
package com.cyterel.efoto.efoto.creategallery;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateGalleryPresenter_Factory implements Factory<CreateGalleryPresenterImpl> {
  private final Provider<DataRepository> provider;

  public CreateGalleryPresenter_Factory(Provider<DataRepository> provider) {
    this.provider = provider;
  }

  @Override
  public CreateGalleryPresenterImpl get() {
    return provideInstance();
  }

  public static Factory<CreateGalleryPresenterImpl> create(Provider<DataRepository> provider) {
    return new CreateGalleryPresenter_Factory(provider);
  }

  public CreateGalleryPresenterImpl provideInstance() {
    // The provider is queried on each call, so each presenter gets whatever repository the
    // provider hands out at that moment.
    return new CreateGalleryPresenterImpl(provider.get());
  }
}
