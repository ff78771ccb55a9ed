/*
 * Supplies the OkHttp client to dependency injection by passing the Context, cookie store and
 * logging interceptor from their providers to ApiModule.createOkHttpClient.
 */
package com.cyterel.efoto.data;

import android.content.Context;

import com.cyterel.efoto.network.CookieStore;
import com.cyterel.efoto.network.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CookieStore> cookieJarProvider;

  private final Provider<LoggingInterceptor> loggingProvider;

  public OkHttpClientFactory(
      Provider<Context> contextProvider,
      Provider<CookieStore> cookieJarProvider,
      Provider<LoggingInterceptor> loggingProvider) {
    this.contextProvider = contextProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public Object get() {
    return provideOkHttpClient();
  }

  /**
   * Each call asks the providers again and builds a new client, including the inner client used
   * for token refresh. Preconditions.checkNotNull throws with the given message if the module
   * returns null.
   */
  public OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNull(
        ApiModule.createOkHttpClient(
            contextProvider.get(), cookieJarProvider.get(), loggingProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The three providers go in the order the constructor expects: context, cookie store, logging
   * interceptor.
   */
  public static Factory<OkHttpClient> create(
      Provider<Context> contextProvider,
      Provider<CookieStore> cookieJarProvider,
      Provider<LoggingInterceptor> loggingProvider) {
    return new OkHttpClientFactory(contextProvider, cookieJarProvider, loggingProvider);
  }
}
