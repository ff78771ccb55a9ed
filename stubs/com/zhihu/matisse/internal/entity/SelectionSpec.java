// Stand-in for Matisse (com.zhihu.android:matisse), which no reachable registry serves: the options of the current
// pick, handed from SelectionCreator to the picker activity (the image engine cannot travel in an Intent).
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

/**
 * Options of the pick in progress; one at a time.
 */
public final class SelectionSpec {
    private static SelectionSpec sInstance = new SelectionSpec();

    public Set<MimeType> mimeTypes;
    /** 0 keeps the activity's own theme. */
    public int themeId;
    /** Checked images show their order of choice instead of a tick. */
    public boolean countable;
    public int maxSelectable = 1;
    public ImageEngine imageEngine;
    /** Thumbnail size as a share of the grid cell. */
    public float thumbnailScale = 0.5f;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return sInstance;
    }

    /**
     * Starts a new pick with every option at its default.
     */
    public static SelectionSpec getCleanInstance() {
        sInstance = new SelectionSpec();
        return sInstance;
    }
}
