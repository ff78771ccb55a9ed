package com.cyterel.efoto.efoto.upload;

import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.cache.ObjectCache;

import dagger.a.c_2;

import javax.a.a_2;

/**
 * Each get() builds a new UploadPresenter from both providers; nothing is cached here.
 */
public final class UploadPresenterFactory implements c_2<UploadPresenter> {
    private final a_2<DataRepository> dataManagerProvider;
    private final a_2<ObjectCache> imageCacheProvider;

    public UploadPresenterFactory(a_2<DataRepository> dataManagerProvider, a_2<ObjectCache> imageCacheProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.imageCacheProvider = imageCacheProvider;
    }

    @Override
    public UploadPresenter get() {
        return createPresenter();
    }

    public UploadPresenter createPresenter() {
        // The same ObjectCache serves as the presenter's thumbnail and credential store.
        return new UploadPresenter(dataManagerProvider.get(), imageCacheProvider.get());
    }

    public static c_2<UploadPresenter> create(a_2<DataRepository> dataManagerProvider, a_2<ObjectCache> imageCacheProvider) {
        return new UploadPresenterFactory(dataManagerProvider, imageCacheProvider);
    }
}
