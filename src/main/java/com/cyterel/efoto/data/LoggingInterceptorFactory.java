/*
 * Supplies the logging interceptor to dependency injection through
 * ApiModule.createLoggingInterceptor.
 */
package com.cyterel.efoto.data;

import com.cyterel.efoto.network.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingInterceptorFactory implements Factory {
  /**
   * One shared factory is enough because it holds no state; each get() still builds a new
   * interceptor.
   */
  private static final LoggingInterceptorFactory INSTANCE = new LoggingInterceptorFactory();

  @Override
  public Object get() {
    return provideLoggingInterceptor();
  }

  public LoggingInterceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNull(
        ApiModule.createLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoggingInterceptor> create() {
    return INSTANCE;
  }
}
