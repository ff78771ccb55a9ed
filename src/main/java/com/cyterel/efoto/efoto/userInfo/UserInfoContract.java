/*
 * Defines the profile screen's MVP pair. The presenter updates the profile and uploads an avatar
 * file. The view is told when to move on to the photographer fragment.
 */
package com.cyterel.efoto.efoto.userInfo;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.request.UpdateUserBaseInfoRequest;

import java.io.File;

interface UserInfoContract {

    interface UserInfoView extends HostView {
        void showPhotographerFragment();
    }

    interface UserInfoPresenter extends MvpPresenter<UserInfoView> {
        void updateUserInfo(UpdateUserBaseInfoRequest requestData);
        void uploadAvatar(File avatarFile);
    }

}
