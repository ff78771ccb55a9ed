/*
 * Shows one fragment in a container and hides every other fragment the manager knows about, so
 * only one is visible at a time. On first use the target is added inside the same transaction that
 * hides the rest; later calls only swap visibility, and do nothing when the target is already
 * shown. Commits allow state loss, so they do not throw after the state has been saved, but that
 * change may be lost when the activity is restored.
 */
package com.cyterel.efoto.helper;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public final class FragmentSwitcher {

    public static void showFragment(@NonNull Fragment targetFragment, @NonNull FragmentManager fragmentManager, @IdRes int container) {
        List<Fragment> fragments = fragmentManager.getFragments();
        FragmentTransaction transaction;
        // contains() matches by equals, so a different instance of the same fragment class is
        // added again as a new fragment.
        if (fragments == null || !fragments.contains(targetFragment)) {
            transaction = fragmentManager.beginTransaction();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    transaction.hide(fragment);
                }
            }
            transaction.add(container, targetFragment);
            transaction.commitAllowingStateLoss();
        } else {
            // An already visible target needs no transaction.
            if (targetFragment.isHidden()) {
                transaction = fragmentManager.beginTransaction();
                for (Fragment fragment : fragments) {
                    if (fragment == targetFragment) {
                        continue;
                    }
                    transaction.hide(fragment);
                }
                transaction.show(targetFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }
}
