/*
 * Sets the presenter on a PhotoGrapherNextFragment by writing its package-private field directly.
 */
package com.cyterel.efoto.efoto.userInfo.photographernext;

public final class PhotoGrapherNextPresenterInjector {
  public static void injectPresenter(PhotoGrapherNextFragment target,
      PhotoGrapherNextContract.Presenter presenter) {
    target.presenter = presenter;
  }
}
