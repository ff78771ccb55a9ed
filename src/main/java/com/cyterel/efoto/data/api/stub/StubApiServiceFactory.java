/*
 * Dagger factory for StubApiService. The get and createService methods both fetch a Retrofit from
 * the provider and return a fresh stub on each call, and create builds the factory around a given
 * provider.
 */
package com.cyterel.efoto.data.api.stub;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StubApiServiceFactory implements Factory {
    private final Provider<Retrofit> retrofitProvider;

    @Override
    public Object get() {
        return createService();
    }

    public StubApiServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public StubApiService createService() {
        return new StubApiService(this.retrofitProvider.get());
    }

    public static Factory<StubApiService> create(Provider<Retrofit> retrofitProvider) {
        return new StubApiServiceFactory(retrofitProvider);
    }
}
