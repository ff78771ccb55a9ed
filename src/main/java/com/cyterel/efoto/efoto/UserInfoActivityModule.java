/*
 * Declares an injector interface for UserInfoActivity with an abstract Builder; inject, inherited
 * from AndroidInjector, fills one activity.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.efoto.userInfo.UserInfoActivity;

import dagger.android.AndroidInjector;

public abstract class UserInfoActivityModule {

    public interface UserInfoActivitySubcomponent extends AndroidInjector<UserInfoActivity> {
        abstract class Builder extends AndroidInjector.Builder<UserInfoActivity> {}
    }

}
