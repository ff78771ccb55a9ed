package com.cyterel.efoto.dialog.uploadtype;

import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.cache.ObjectCache;

/**
 * Builds a new presenter on every get(): first the constructor with the repository, then cache
 * through UploadTypeMembersInjector.
 */
public final class UploadTypePresenterFactory implements dagger.a.c_2<UploadTypePresenter> {
    private final javax.a.a_2<DataRepository> dataManagerProvider;
    private final javax.a.a_2<ObjectCache> cacheProvider;

    public UploadTypePresenterFactory(javax.a.a_2<DataRepository> dataManagerProvider, javax.a.a_2<ObjectCache> cacheProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public UploadTypePresenter get() {
        return createPresenter();
    }

    /**
     * Cache is injected after construction, so the UploadTypePresenter constructor must not use
     * it.
     */
    public UploadTypePresenter createPresenter() {
        UploadTypePresenter presenter = new UploadTypePresenter(dataManagerProvider.get());
        UploadTypeMembersInjector.injectCache(presenter, cacheProvider.get());
        return presenter;
    }

    public static dagger.a.c_2<UploadTypePresenter> create(javax.a.a_2<DataRepository> dataManagerProvider, javax.a.a_2<ObjectCache> cacheProvider) {
        return new UploadTypePresenterFactory(dataManagerProvider, cacheProvider);
    }
}
