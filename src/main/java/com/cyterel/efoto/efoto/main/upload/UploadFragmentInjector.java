/*
 * Static setters that place the presenter and the cache into UploadFragment's package-private
 * fields. They must run before the fragment loads its list.
 */
package com.cyterel.efoto.efoto.main.upload;

import com.cyterel.efoto.data.cache.ObjectCache;

public final class UploadFragmentInjector {
    public static void injectPresenter(UploadFragment target, UploadContract.Presenter value) {
        target.presenter = value;
    }

    public static void injectCache(UploadFragment target, ObjectCache value) {
        target.cache = value;
    }
}
