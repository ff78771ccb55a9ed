/*
 * Builds LoginPresenter instances for Dagger, taking a DataRepository from the provider on every
 * build.
 */
package com.cyterel.efoto.efoto.login;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    private final Provider<DataRepository> dataRepositoryProvider;

    @Override
    public LoginPresenter get() {
        return createPresenter();
    }

    public LoginPresenterFactory(Provider<DataRepository> dataRepositoryProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    public LoginPresenter createPresenter() {
        // Each get or createPresenter call makes a new presenter and asks the provider again;
        // nothing is cached here.
        return new LoginPresenter(dataRepositoryProvider.get());
    }

    public static Factory<LoginPresenter> create(Provider<DataRepository> dataRepositoryProvider) {
        return new LoginPresenterFactory(dataRepositoryProvider);
    }
}
