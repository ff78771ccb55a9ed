/*
 * Casts the given object to UploadTypePresenter and sets its ObjectCache field.
 */
package com.cyterel.efoto.dialog.uploadtype;

import com.cyterel.efoto.data.cache.ObjectCache;

public final class UploadTypeMembersInjector {
    public static void injectCache(Object instance, ObjectCache cache) {
        ((UploadTypePresenter) instance).cache = cache;
    }
}
