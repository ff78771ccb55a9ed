/*
 * Builds MyPresenter from a repository provider. get and createPresenter each make a new presenter
 * and ask the provider again every time. It sits in MyPresenter's package because that constructor
 * is package-private.
 */
package com.cyterel.efoto.efoto.main.my;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;

public final class MyPresenter_Factory implements Factory {
    private final javax.inject.Provider<DataRepository> provider;

    public MyPresenter_Factory(javax.inject.Provider<DataRepository> provider) {
        this.provider = provider;
    }

    @Override
    public MyPresenter get() {
        return createPresenter();
    }

    public MyPresenter createPresenter() {
        return new MyPresenter(provider.get());
    }

    public static Factory<MyPresenter> create(javax.inject.Provider<DataRepository> provider) {
        return new MyPresenter_Factory(provider);
    }
}
