package com.cyterel.efoto.efoto.userInfo;

/**
 *
 * Description : Inject for UserInfoFragment
 */
public final class UserInfoFragmentMembersInjector {


    /**
     * Casts object to the presenter type; any other type throws ClassCastException, and null is
     * stored as is.
     */
    public static void injectPresenter(UserInfoFragment instance, Object object) {
        instance.presenter = (UserInfoContract.UserInfoPresenter) object;
    }


}
