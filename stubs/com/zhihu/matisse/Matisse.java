// Stand-in for Matisse's entry point (com.zhihu.android:matisse), which no reachable registry serves: only the members
// this app calls.
package com.zhihu.matisse;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Opens the image picker for a fragment and reads its result.
 */
public final class Matisse {
    private final WeakReference<Fragment> mFragment;

    private Matisse(Fragment fragment) {
        mFragment = new WeakReference<>(fragment);
    }

    /**
     * The picker's result goes to fragment's onActivityResult.
     */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    /**
     * Starts setting up a pick among mimeTypes.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * File paths of the chosen images, in the order they were chosen.
     */
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    Fragment getFragment() {
        return mFragment.get();
    }
}
