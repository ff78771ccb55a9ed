/*
 * Supplies LauncherPresenter instances for dependency injection, each built from the
 * DataRepository its provider yields.
 */
package com.cyterel.efoto.efoto.launcher;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LauncherPresenter_Factory implements Factory {
  private final Provider<DataRepository> dataManagerProvider;

  public LauncherPresenter_Factory(Provider<DataRepository> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Every get() builds a new presenter and reads the provider again each time.
   */
  @Override
  public LauncherPresenter get() {
    return createPresenter();
  }

  public LauncherPresenter createPresenter() {
    return new LauncherPresenter(dataManagerProvider.get());
  }

  /**
   * create only wraps the provider; no presenter is built until get() is called.
   */
  public static Factory<LauncherPresenter> create(Provider<DataRepository> dataManagerProvider) {
    return new LauncherPresenter_Factory(dataManagerProvider);
  }
}
