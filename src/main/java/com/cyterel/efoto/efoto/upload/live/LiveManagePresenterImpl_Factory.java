/*
 * Builds a new LiveManagePresenterImpl on every get call, pulling a DataRepository from the stored
 * provider at that moment, so the repository is resolved lazily per instance. The static create
 * method is a shorthand for the constructor.
 */
package com.cyterel.efoto.efoto.upload.live;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LiveManagePresenterImpl_Factory implements Factory<LiveManagePresenterImpl> {
  private final Provider<DataRepository> dataRepositoryProvider;

  public LiveManagePresenterImpl_Factory(Provider<DataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public LiveManagePresenterImpl get() {
    return new LiveManagePresenterImpl(
        dataRepositoryProvider.get());
  }

  public static Factory<LiveManagePresenterImpl> create(Provider<DataRepository> dataRepositoryProvider) {
    return new LiveManagePresenterImpl_Factory(dataRepositoryProvider);
  }
}
