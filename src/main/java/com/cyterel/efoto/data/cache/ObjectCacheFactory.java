/*
 * Dagger factory for ObjectCache. The get and createCache methods each take a Context from the
 * provider and build a new cache, so separate calls yield separate, unshared LRU stores, and
 * create wraps a provider.
 */
package com.cyterel.efoto.data.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObjectCacheFactory implements Factory {
    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return createCache();
    }

    public ObjectCacheFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public ObjectCache createCache() {
        return new ObjectCache(this.contextProvider.get());
    }

    public static Factory<ObjectCache> create(Provider<Context> contextProvider) {
        return new ObjectCacheFactory(contextProvider);
    }
}
