/*
 * Creates UserInfoPresenterImpl instances for Dagger. get and newPresenter build a new presenter
 * on every call, each time asking the provider for a DataRepository. create only wraps a provider
 * in a new factory.
 */
package com.cyterel.efoto.efoto.userInfo;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements
		Factory {
	private final Provider<DataRepository> dataManagerProvider;

	public UserInfoPresenter_Factory(Provider<DataRepository> dataManagerProvider) {
		this.dataManagerProvider = dataManagerProvider;
	}

	@Override
	public Object get() {
		return newPresenter();
	}

	public UserInfoPresenterImpl newPresenter() {
		return new UserInfoPresenterImpl(dataManagerProvider.get());
	}

	public static Factory<UserInfoPresenterImpl> create(
			Provider<DataRepository> dataManagerProvider) {
		return new UserInfoPresenter_Factory(dataManagerProvider);
	}
}
