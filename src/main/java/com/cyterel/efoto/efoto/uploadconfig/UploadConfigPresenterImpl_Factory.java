/*
 * Creates UploadConfigPresenterImpl instances for Dagger. get and newPresenter build a new
 * presenter on every call, asking the provider for a DataRepository each time, so nothing is
 * cached here. create only wraps a provider in a new factory.
 */
package com.cyterel.efoto.efoto.uploadconfig;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UploadConfigPresenterImpl_Factory implements
		Factory {
	private final Provider<DataRepository> dataManagerProvider;

	public UploadConfigPresenterImpl_Factory(Provider<DataRepository> dataManagerProvider) {
		this.dataManagerProvider = dataManagerProvider;
	}

	@Override
	public Object get() {
		return newPresenter();
	}

	public UploadConfigPresenterImpl newPresenter() {
		return new UploadConfigPresenterImpl(dataManagerProvider.get());
	}

	public static Factory<UploadConfigPresenterImpl> create(
			Provider<DataRepository> dataManagerProvider) {
		return new UploadConfigPresenterImpl_Factory(dataManagerProvider);
	}
}
