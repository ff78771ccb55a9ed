/*
 * Supplies DataRepository to dependency injection by taking each constructor argument from its own
 * Provider. Each get() or provideRepository() call builds a new repository from whatever the
 * providers return at that moment. Whether those arguments are shared instances depends on the
 * providers, not on this class.
 */
package com.cyterel.efoto.data;

import com.google.gson.Gson;
import com.cyterel.efoto.data.api.ApiClient;
import com.cyterel.efoto.data.cache.ObjectCache;
import com.cyterel.efoto.data.database.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataRepositoryFactory implements Factory {
  /**
   * The two providers of the same ApiClient type are told apart only by position: the first
   * becomes the repository's remote client, the second its stub client.
   */
  private final Provider<ApiClient> remoteProvider;

  private final Provider<ApiClient> stubProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ObjectCache> ossCacheProvider;

  public DataRepositoryFactory(
      Provider<ApiClient> remoteProvider,
      Provider<ApiClient> stubProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<Gson> gsonProvider,
      Provider<ObjectCache> ossCacheProvider) {
    this.remoteProvider = remoteProvider;
    this.stubProvider = stubProvider;
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
    this.ossCacheProvider = ossCacheProvider;
  }

  @Override
  public Object get() {
    return provideRepository();
  }

  public DataRepository provideRepository() {
    return new DataRepository(
        remoteProvider.get(),
        stubProvider.get(),
        databaseProvider.get(),
        gsonProvider.get(),
        ossCacheProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor; the five providers must be given
   * in the same order.
   */
  public static Factory<DataRepository> create(
      Provider<ApiClient> remoteProvider,
      Provider<ApiClient> stubProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<Gson> gsonProvider,
      Provider<ObjectCache> ossCacheProvider) {
    return new DataRepositoryFactory(
        remoteProvider, stubProvider, databaseProvider, gsonProvider, ossCacheProvider);
  }
}
