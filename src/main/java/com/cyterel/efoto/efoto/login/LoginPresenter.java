/*
 * Runs the login and code requests against the data repository and reports back to the view
 * through ProgressSubscriber. Login is two calls in sequence. The credentials call stores the user
 * id and both tokens in AppHelper, then the user-info call runs, and its result is saved before
 * the move to the main screen. A code request starts the view's countdown only once the send
 * completes.
 */
package com.cyterel.efoto.efoto.login;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.bean.UserInfoBean;
import com.cyterel.efoto.data.bean.request.LoginRequest;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.subscriber.ProgressSubscriber;

class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.Presenter {

    LoginPresenter(DataRepository dataRepository) {
        super(dataRepository);
    }

    @Override
    public void login(LoginRequest request) {
        // job一 获取userid和token
        // job二 获取userinfo
        getDataManager().login(request)
                .doOnSuccess(result -> {
                    // Tokens are stored in doOnSuccess before ignoreElement drops the result, so
                    // they are in AppHelper by the time andThen subscribes to the user-info call;
                    // a login error skips that call.
                    AppHelper.setUserId(result.getUserId());
                    AppHelper.setLoginCookie(result.getAccessToken());
                    AppHelper.setRefreshCookie(result.getRefreshToken());
                })
                .ignoreElement()
                .andThen(getDataManager().getUserInfo())
                .subscribe(new ProgressSubscriber<UserInfoBean>(this) {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        handleLoginSuccess(bean);
                    }

                    public void handleLoginSuccess(UserInfoBean bean) {
                        // The base onSuccess runs before the save and the navigation.
                        super.onSuccess(bean);
                        AppHelper.saveUserInfo(bean);
                        AppHelper.navigateToMain();
                    }
                });
    }

    @Override
    public void sendPhoneCode(String phone) {
        getDataManager().sendLoginCode(phone)
                .subscribe(new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs only on completion, so a failed send leaves the code button
                        // enabled.
                        getView().startCountdown();
                    }
                });
    }
}
