/*
 * Gives package code access to a PreviewActivity's support FragmentManager.
 */
package com.cyterel.efoto.efoto.preview;

import android.support.v4.app.FragmentManager;

public abstract class PreviewActivityUtils {

    static FragmentManager fragmentManagerOf(PreviewActivity activity) {
        return activity.getSupportFragmentManager();
    }
}
