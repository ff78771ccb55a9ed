/*
 * Declares an AndroidInjector type for UserInfoFragment and an abstract builder for it, nested in
 * an empty class.
 */
package com.cyterel.efoto.efoto.userInfo;

import dagger.android.AndroidInjector;

public abstract class UserInfoFragmentModule {

    public interface UserInfoFragmentSubcomponent extends AndroidInjector<UserInfoFragment> {
        abstract class UserInfoFragmentSubcomponentBuilder extends AndroidInjector.Builder<UserInfoFragment> {
        }
    }

}
