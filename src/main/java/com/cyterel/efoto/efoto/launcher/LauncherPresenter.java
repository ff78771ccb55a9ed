/*
 * Decides where the splash leads: after attach it waits out the splash countdown, fetches the
 * server version and then opens either the update screen or the main screen. The update screen is
 * started with request code 123, and onActivityResult turns that result into goToMain, so the main
 * screen follows once the update screen returns. A skip tap bypasses the wait by navigating to
 * main at once.
 */
package com.cyterel.efoto.efoto.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.bean.VersionBean;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.subscriber.ProgressSubscriber;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.concurrent.TimeUnit;

final class LauncherPresenter extends BasePresenter<LauncherContract.LauncherView> implements LauncherContract.Presenter {

    private int splashSeconds = 5; // 闪屏页图片倒计时秒数

    LauncherPresenter(DataRepository dataManager) {
        super(dataManager);
    }

    @Override
    public void attachView(LauncherContract.LauncherView view) {
        // delaySubscription starts the version request only after splashSeconds (5) seconds;
        // loading and error UI are turned off, and a failure still leads to the main screen.
        super.attachView(view);
        // 启动后获取版本信息，判断版本更新
        getDataManager().fetchVersion()
                .delaySubscription(splashSeconds, TimeUnit.SECONDS)
                .subscribe(new ProgressSubscriber<VersionBean>(this) {
                    @Override
                    protected boolean shouldShowLoading() {
                        return false;
                    }

                    @Override
                    protected boolean shouldShowError() {
                        return false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        goToMain();
                    }

                    @Override
                    public void onSuccess(VersionBean versionBean) {
                        super.onSuccess(versionBean);
                        // 此处可对版本进行修改，以简单地判断版本更新逻辑
                        VersionBean localVersion = new VersionBean();
                        try {
                            // A failed package lookup is ignored and leaves localVersion with its
                            // default version number.
                            localVersion.setVersionNo(getView().getContext().getPackageManager()
                                    .getPackageInfo(getView().getContext().getPackageName(), 0).versionCode);
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                        // An update is needed only when the server number is strictly greater:
                        // server 12 against installed 11 opens the update screen, while 11 against
                        // 11 goes to main.
                        boolean needUpdate = versionBean.getVersionNo() > localVersion.getVersionNo();
                        if (needUpdate) {
                            openUpdateActivity(versionBean);
                        } else {
                            goToMain();
                        }
                    }
                });
    }

    @Override
    public void skip() {
        AppHelper.navigateToMain();
    }

    public void goToMain() {
        skip();
    }

    private void openUpdateActivity(VersionBean versionBean) {
        ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/update")
                .withParcelable("update_info", versionBean)
                .withTransition(0, 0)
                .navigation(getView().getActivity(), 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 123, whatever its result code, leads to the main screen.
        if (requestCode == 123) {
            goToMain();
        }
    }
}
