/*
 * Builds a new HomePresenterImpl on each get, pulling the DataRepository from the given provider
 * at that moment rather than at construction.
 */
package com.cyterel.efoto.efoto.main.home;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenterImpl> {
    private final Provider<DataRepository> repositoryProvider;

    public HomePresenterFactory(Provider<DataRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public HomePresenterImpl get() {
        return createPresenter();
    }

    public HomePresenterImpl createPresenter() {
        // Provider.get runs once per presenter; whether presenters share a repository depends on
        // that provider.
        return new HomePresenterImpl(repositoryProvider.get());
    }

    public static Factory<HomePresenterImpl> create(Provider<DataRepository> repositoryProvider) {
        return new HomePresenterFactory(repositoryProvider);
    }
}
