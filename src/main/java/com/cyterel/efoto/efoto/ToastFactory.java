/*
 * Factory that builds a new Toast through AppModule.makeToast on each get, using a Context fetched
 * from the provider at that moment; create makes a new factory on each call.
 */
package com.cyterel.efoto.efoto;

import android.content.Context;
import android.widget.Toast;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToastFactory implements Factory {
  private final Provider<Context> contextProvider;

  @Override
  public Object get() {
    return provideToast();
  }

  public ToastFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public Toast provideToast() {
    // checkNotNull throws NullPointerException with this message if makeToast returns null.
    return Preconditions.checkNotNull(AppModule.makeToast(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Toast> create(Provider<Context> contextProvider) {
    return new ToastFactory(contextProvider);
  }
}
