/*
 * Builds UploadPresenter from a repository provider. get and createPresenter each make a new
 * presenter and ask the provider again every time. It lives in UploadPresenter's package because
 * that constructor is package-private.
 */
package com.cyterel.efoto.efoto.main.upload;

import com.cyterel.efoto.data.DataRepository;

import dagger.internal.Factory;

public final class UploadPresenter_Factory implements Factory {
    private final javax.inject.Provider<DataRepository> provider;

    public UploadPresenter_Factory(javax.inject.Provider<DataRepository> provider) {
        this.provider = provider;
    }

    @Override
    public UploadPresenter get() {
        return createPresenter();
    }

    public UploadPresenter createPresenter() {
        return new UploadPresenter(provider.get());
    }

    public static Factory<UploadPresenter> create(javax.inject.Provider<DataRepository> provider) {
        return new UploadPresenter_Factory(provider);
    }
}
