package com.cyterel.efoto.efoto.preview;

/**
 * Static setter that fills a PreviewFragment's package-private presenter field.
 */
public final class PreviewFragmentInjector {
  public static void setPresenter(PreviewFragment target, PreviewPresenter presenter) {
    target.presenter = presenter;
  }

}
