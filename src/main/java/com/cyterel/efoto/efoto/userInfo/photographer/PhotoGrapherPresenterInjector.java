/*
 * Sets the presenter on a PhotoGrapherFragment by writing its package-private field directly.
 */
package com.cyterel.efoto.efoto.userInfo.photographer;

public final class PhotoGrapherPresenterInjector {
  public static void injectPresenter(PhotoGrapherFragment target,
      PhotoGrapherContract.Presenter presenter) {
    target.presenter = presenter;
  }
}
