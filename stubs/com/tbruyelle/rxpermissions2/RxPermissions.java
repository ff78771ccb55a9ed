// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2:rxpermissions), which no reachable registry serves:
// only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

/**
 * Asks Android for runtime permissions and reports the answer as an Observable. The request goes
 * through a headless fragment added to the activity, which receives the system's result.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /**
     * Emits once, then completes: true when every one of permissions is granted, false otherwise.
     * Permissions already granted give true at once without asking. The request is made on
     * subscription, so subscribe on the main thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            // Before Android 6 nothing can be asked at run time; what the manifest gave is final.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(false);
            }
            return getFragment().request(permissions);
        });
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fragmentManager = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // Attached now, so it can ask straight away.
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }
}
