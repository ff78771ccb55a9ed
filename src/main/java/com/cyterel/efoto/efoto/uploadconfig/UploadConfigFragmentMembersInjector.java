/*
 * Stores a presenter in UploadConfigFragment's package-private field, casting it to the contract's
 * presenter type; any other type throws ClassCastException.
 */
package com.cyterel.efoto.efoto.uploadconfig;

/**
 *
 * Description : Inject for UploadConfigFragment
 */
public final class UploadConfigFragmentMembersInjector {


    public static void injectPresenter(UploadConfigFragment instance, Object object) {
        instance.presenter = (UploadConfigContract.UploadConfigPresenter) object;
    }


}
