package com.cyterel.efoto.efoto.main.home;

import com.cyterel.efoto.data.DataRepository;

import dagger.a.c_2;
import javax.a.a_2;

public final class HomePresenterFactory implements c_2<HomePresenterImpl> {
    private final a_2<DataRepository> repositoryProvider;

    public HomePresenterFactory(a_2<DataRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call builds a new presenter and calls repositoryProvider.get() again.
     */
    @Override
    public HomePresenterImpl get() {
        return createPresenter();
    }

    public HomePresenterImpl createPresenter() {
        return new HomePresenterImpl(repositoryProvider.get());
    }

    /**
     * Same result as calling the constructor directly.
     */
    public static c_2<HomePresenterImpl> create(a_2<DataRepository> repositoryProvider) {
        return new HomePresenterFactory(repositoryProvider);
    }
}
