package com.cyterel.efoto.efoto.userInfo;

/**
 *
 * Description : Inject for UserInfoFragment
 */
public final class UserInfoFragmentMembersInjector {


    /**
     * Casts presenter to UserInfoPresenter; any other type throws ClassCastException, and null is
     * stored as is.
     */
    public static void injectPresenter(UserInfoFragment instance, Object presenter) {
        instance.presenter = (UserInfoContract.UserInfoPresenter) presenter;
    }


}
