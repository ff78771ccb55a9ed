/*
 * Builds a new UploadPresenter on every get, taking a DataRepository and an ObjectCache from its
 * providers at that moment. Each presenter therefore receives whatever instances the providers
 * hand out at the time it is built. The static create method is a shortcut for the constructor.
 */
package com.cyterel.efoto.efoto.upload;

import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.cache.ObjectCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadPresenterFactory implements Factory<UploadPresenter> {
    private final Provider<DataRepository> dataManagerProvider;
    private final Provider<ObjectCache> imageCacheProvider;

    public UploadPresenterFactory(Provider<DataRepository> dataManagerProvider, Provider<ObjectCache> imageCacheProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.imageCacheProvider = imageCacheProvider;
    }

    @Override
    public UploadPresenter get() {
        return createPresenter();
    }

    public UploadPresenter createPresenter() {
        // The providers are read on each call, not in the constructor, so the provider bindings
        // decide whether presenters share one repository and one cache.
        return new UploadPresenter(dataManagerProvider.get(), imageCacheProvider.get());
    }

    public static Factory<UploadPresenter> create(Provider<DataRepository> dataManagerProvider, Provider<ObjectCache> imageCacheProvider) {
        return new UploadPresenterFactory(dataManagerProvider, imageCacheProvider);
    }
}
