/*
 * Factory for the Gson from AppModule.provideGson: create returns one shared factory, yet each get
 * builds a new Gson, and a null result throws NullPointerException.
 */
package com.cyterel.efoto.efoto;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory {
  private static final GsonFactory INSTANCE = new GsonFactory();

  @Override
  public Object get() {
    return provideGson();
  }

  public Gson provideGson() {
    return Preconditions.checkNotNull(AppModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create() {
    return INSTANCE;
  }
}
