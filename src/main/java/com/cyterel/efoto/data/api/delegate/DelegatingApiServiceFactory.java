/*
 * Dagger factory for DelegatingApiService. Each get or createService call pulls a Retrofit from
 * the provider and builds a new service, so nothing is cached here, and create wraps a provider
 * into such a factory.
 */
package com.cyterel.efoto.data.api.delegate;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DelegatingApiServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    @Override
    public Object get() {
        return createService();
    }

    public DelegatingApiServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public DelegatingApiService createService() {
        return new DelegatingApiService(this.retrofitProvider.get());
    }

    public static Factory<DelegatingApiService> create(Provider<Retrofit> retrofitProvider) {
        return new DelegatingApiServiceFactory(retrofitProvider);
    }
}
