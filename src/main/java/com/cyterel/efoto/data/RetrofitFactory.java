/*
 * Supplies the Retrofit instance to dependency injection by passing the client from its provider
 * to ApiModule.createRetrofit.
 */
package com.cyterel.efoto.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory {
  private final Provider<OkHttpClient> clientProvider;

  public RetrofitFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    return provideRetrofit();
  }

  /**
   * Builds a new Retrofit on each call; checkNotNull throws with the given message if the module
   * returns null.
   */
  public Retrofit provideRetrofit() {
    return Preconditions.checkNotNull(
        ApiModule.createRetrofit(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(Provider<OkHttpClient> clientProvider) {
    return new RetrofitFactory(clientProvider);
  }
}
