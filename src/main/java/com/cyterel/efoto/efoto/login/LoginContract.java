/*
 * Pairs the login view with its presenter: the presenter logs in and requests phone codes, and the
 * view starts the code countdown when told.
 */
package com.cyterel.efoto.efoto.login;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.request.LoginRequest;

interface LoginContract {

    /**
     * V层
     */
    interface LoginView extends HostView {
        void startCountdown();
    }

    /**
     * P层
     */
    interface Presenter extends MvpPresenter<LoginView> {
        void login(LoginRequest request);

        void sendPhoneCode(String phone);
    }
}
