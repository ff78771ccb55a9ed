/*
 * Builds UploadTypePresenter instances. Each get() call goes to createPresenter, which constructs
 * the presenter with a DataRepository from its provider and then sets the cache field through
 * UploadTypeMembersInjector. Because the cache is set after construction, the constructor cannot
 * use it. create wraps the two providers in a new factory.
 */
package com.cyterel.efoto.dialog.uploadtype;

import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.cache.ObjectCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadTypePresenterFactory implements Factory<UploadTypePresenter> {
    private final Provider<DataRepository> dataManagerProvider;
    private final Provider<ObjectCache> cacheProvider;

    public UploadTypePresenterFactory(Provider<DataRepository> dataManagerProvider, Provider<ObjectCache> cacheProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public UploadTypePresenter get() {
        return createPresenter();
    }

    public UploadTypePresenter createPresenter() {
        UploadTypePresenter presenter = new UploadTypePresenter(dataManagerProvider.get());
        UploadTypeMembersInjector.injectCache(presenter, cacheProvider.get());
        return presenter;
    }

    public static Factory<UploadTypePresenter> create(Provider<DataRepository> dataManagerProvider, Provider<ObjectCache> cacheProvider) {
        return new UploadTypePresenterFactory(dataManagerProvider, cacheProvider);
    }
}
