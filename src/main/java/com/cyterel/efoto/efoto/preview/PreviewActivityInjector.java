package com.cyterel.efoto.efoto.preview;

import com.google.gson.Gson;

/**
 * Static setters that fill a PreviewActivity's package-private gson and adapter fields.
 */
public final class PreviewActivityInjector {
  public static void setGson(PreviewActivity target, Gson gson) {
    target.gson = gson;
  }

  public static void setAdapter(PreviewActivity target, PreviewPagerAdapter adapter) {
    target.adapter = adapter;
  }

}
