/*
 * Supplies the Room database to dependency injection by passing the injected Context to
 * ApiModule.createDatabase.
 */
package com.cyterel.efoto.data;

import android.content.Context;

import com.cyterel.efoto.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppDatabaseFactory implements Factory {
  private final Provider<Context> contextProvider;

  public AppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return provideAppDatabase();
  }

  /**
   * Builds a new database on each call, since nothing here keeps the result;
   * Preconditions.checkNotNull throws with the given message if the module returns null.
   */
  public AppDatabase provideAppDatabase() {
    return Preconditions.checkNotNull(
        ApiModule.createDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDatabase> create(Provider<Context> contextProvider) {
    return new AppDatabaseFactory(contextProvider);
  }
}
