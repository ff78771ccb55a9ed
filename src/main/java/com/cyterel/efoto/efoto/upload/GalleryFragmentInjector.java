/*
 * Static setters write a cache, a Gson instance and an upload presenter straight into a
 * GalleryFragment's fields, replacing any earlier value; the class keeps no state of its own.
 */
package com.cyterel.efoto.efoto.upload;

import com.google.gson.Gson;
import com.cyterel.efoto.data.cache.ObjectCache;

public final class GalleryFragmentInjector {
  public static void setCache(GalleryFragment instance, ObjectCache cache) {
    instance.dataCache = cache;
  }

  public static void setGson(GalleryFragment instance, Gson gson) {
    instance.gson = gson;
  }

  public static void setPresenter(GalleryFragment instance,
      UploadContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
