// Stand-in for Matisse's SelectionCreator (com.zhihu.android:matisse), which no reachable registry serves: only the
// members this app calls.
package com.zhihu.matisse;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * Options of one pick, set in a chain and ended by forResult.
 */
public final class SelectionCreator {
    private final Matisse mMatisse;
    private final SelectionSpec mSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mSpec = SelectionSpec.getCleanInstance();
        mSpec.mimeTypes = mimeTypes;
    }

    /**
     * Theme of the picker screen.
     */
    public SelectionCreator theme(int themeId) {
        mSpec.themeId = themeId;
        return this;
    }

    /**
     * True numbers the chosen images in the order of choice; false ticks them.
     */
    public SelectionCreator countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mSpec.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * Whether to offer taking a photo in the grid. This picker has no camera tile, which is what
     * false (all the app passes) asks for.
     */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mSpec.imageEngine = imageEngine;
        return this;
    }

    /**
     * Thumbnail size as a share of the grid cell, above 0 and at most 1.
     */
    public SelectionCreator thumbnailScale(float scale) {
        mSpec.thumbnailScale = scale;
        return this;
    }

    /**
     * Opens the picker; its result comes back to the fragment with requestCode.
     */
    public void forResult(int requestCode) {
        Fragment fragment = mMatisse.getFragment();
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), MatisseActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }
}
