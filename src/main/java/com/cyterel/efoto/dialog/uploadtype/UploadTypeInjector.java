/*
 * Static setters through which the dependency injector fills the upload-source dialog's
 * package-private fields. setPresenter takes Object and casts it, so a presenter of any other type
 * fails with ClassCastException at injection time.
 */
package com.cyterel.efoto.dialog.uploadtype;

import com.google.gson.Gson;
import com.cyterel.efoto.data.cache.ObjectCache;

public final class UploadTypeInjector {

    public static void setPresenter(UploadTypeDialogFragment imp, Object presenter) {
        imp.presenter = (UploadTypeContract.UploadTypePresenter) presenter;
    }

    public static void setGson(UploadTypeDialogFragment imp, Gson gson) {
        imp.gson = gson;
    }

    public static void setCacheStore(UploadTypeDialogFragment imp, ObjectCache cacheStore) {
        imp.cacheStore = cacheStore;
    }

}
