/*
 * Supplies a PreviewActivity's support FragmentManager as a dagger Factory. get() calls
 * fragmentManager(), which takes the activity from the injected provider and looks up its manager
 * through PreviewActivityUtils. Preconditions.checkNotNull throws if that lookup returns null. The
 * static fragmentManagerFor does the same lookup without the null check.
 */
package com.cyterel.efoto.efoto.preview;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentManagerProvider implements Factory {
  private Provider<PreviewActivity> activityProvider;

  public FragmentManagerProvider(Provider<PreviewActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FragmentManager get() {
    return fragmentManager();
  }

  public FragmentManager fragmentManager() {
    return Preconditions.checkNotNull(
        PreviewActivityUtils.fragmentManagerOf(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentManager fragmentManagerFor(PreviewActivity activity) {
    return PreviewActivityUtils.fragmentManagerOf(activity);
  }
}
