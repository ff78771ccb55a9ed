package com.cyterel.efoto.efoto.launcher;

import com.cyterel.efoto.data.DataRepository;

import dagger.a.c_2;

import javax.a.a_2;

public final class LauncherPresenter_Factory implements c_2 {
  private final a_2<DataRepository> dataManagerProvider;

  public LauncherPresenter_Factory(a_2<DataRepository> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LauncherPresenter get() {
    return createPresenter();
  }

  public LauncherPresenter createPresenter() {
    return new LauncherPresenter(dataManagerProvider.get());
  }

  public static c_2<LauncherPresenter> create(a_2<DataRepository> dataManagerProvider) {
    return new LauncherPresenter_Factory(dataManagerProvider);
  }
}
