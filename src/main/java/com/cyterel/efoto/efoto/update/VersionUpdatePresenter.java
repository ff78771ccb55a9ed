/*
 * Runs the update dialog as a small state machine. Clicks move it from STATE_INITIAL to
 * STATE_DOWNLOADING by starting DownloadApkService. The ApkDownloadEvent from the event bus then
 * moves it to STATE_SHOW_INSTALL or STATE_DOWNLOAD_ERROR, and NetworkProgressEvent updates the bar
 * while a download runs. The coerce flag from checkExistingApk decides whether cancel closes the
 * dialog. A forced update that falls back to the browser closes every activity. attachView must
 * run before any events arrive, and setVersionBean must run before an update click.
 */
package com.cyterel.efoto.efoto.update;

import android.content.Intent;
import android.text.TextUtils;

import com.cyterel.common.RxBus;
import com.cyterel.common.util.FileUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.data.bean.VersionBean;
import com.cyterel.efoto.efoto.download.DownloadApkService;
import com.cyterel.efoto.event.ApkDownloadEvent;
import com.cyterel.efoto.event.NetworkProgressEvent;
import com.cyterel.efoto.helper.ActivityStack;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.subscriber.ProgressSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

final class VersionUpdatePresenter extends BasePresenter<VersionUpdateContract.VersionUpdateView>
        implements VersionUpdateContract.Presenter {
    /**
     * State codes are compared only with each other, so their values just need to be distinct.
     */
    private static final int STATE_INITIAL = 3;
    private static final int STATE_DOWNLOADING = 4;
    private static final int STATE_DOWNLOAD_ERROR = 5;
    private static final int STATE_SHOW_INSTALL = 6;
    private static final int STATE_ERROR = 8;

    /**
     * Only the main thread changes this, so the bus callbacks read a consistent value.
     */
    private int state = STATE_INITIAL;

    private VersionBean versionBean;
    private boolean coerce; // 是否强制更新
    /**
     * Set by checkExistingApk or by a successful download, and read by installApk.
     */
    private File apkFile;
    /**
     * Kept so that cancelling during a download can stop the same service it started.
     */
    private Intent downloadIntent;

    VersionUpdatePresenter(DataRepository data) {
        super(data);
    }

    @Override
    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    @Override
    public void attachView(VersionUpdateContract.VersionUpdateView view) {
        // Subscriptions are made only once the view is attached, since the callbacks call
        // getView().
        super.attachView(view);

        // 注册下载进度监听
        RxBus.getDefault().toObservable(NetworkProgressEvent.class)
                .filter(progressEvent -> state == STATE_DOWNLOADING)
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(100L, TimeUnit.MILLISECONDS)
                .subscribe(new ProgressSubscriber<NetworkProgressEvent>(this) {
                    // Progress events arrive here only while state is STATE_DOWNLOADING, on the
                    // main thread, and at most once per 100 ms. throttleFirst keeps the first
                    // event in each window and drops the rest.
                    @Override
                    public void onNext(NetworkProgressEvent o) {
                        super.onNext(o);
                        updateProgress(o);
                    }

                    // 更新进度
                    void updateProgress(NetworkProgressEvent progressEvent) {
                        // An unknown or zero length gives 0 and avoids dividing by zero. For
                        // example, 512 bytes read out of 2048 gives 0.25 * 100 = 25.
                        int progress = progressEvent.getContentLength() <= 0 ? 0 : Math.round(progressEvent.getBytesRead() * 1.0f / progressEvent.getContentLength() * 100);
                        getView().setDownloadProgress(progress);
                    }

                    @Override
                    protected boolean shouldShowLoading() {
                        return false;
                    }
                });

        // 注册APK下载完成监听
        RxBus.getDefault().toObservable(ApkDownloadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApkDownloadEvent>(this) {
                    // Completion events are received regardless of state, so one arriving after
                    // cancellation still updates the view.
                    @Override
                    public void onNext(ApkDownloadEvent o) {
                        super.onNext(o);
                        handleApkDownload(o);
                    }

                    @Override
                    protected boolean shouldShowLoading() {
                        return false;
                    }

                    void handleApkDownload(ApkDownloadEvent event) {
                        if (event.isSuccess()) {
                            // Stores the downloaded path before moving to STATE_SHOW_INSTALL, so a
                            // later install click has a file to use.
                            apkFile = new File(event.getApkFile());
                            state = STATE_SHOW_INSTALL;
                            getView().showInstallButton(canCancel());
                        } else {
                            // A failed download switches the button to opening the download URL in
                            // a browser.
                            state = STATE_DOWNLOAD_ERROR;
                            getView().showOpenWebpageButton(canCancel());
                        }
                    }
                });
    }

    @Override
    public void checkExistingApk(boolean coerce, String apkFileName) {
        // Stored even when no file is found, so later cancel checks follow the forced or optional
        // decision.
        this.coerce = coerce;
        // APK文件名不为空，则文件已下载
        if (!TextUtils.isEmpty(apkFileName) && new File(apkFileName).exists()) {
            apkFile = new File(apkFileName);
            state = STATE_SHOW_INSTALL;
            getView().showInstallButton(canCancel());
        }
    }

    @Override
    public void installApk() {
        // Uses whatever apkFile was last stored. Both the permission flows and the settings-screen
        // return come back here.
        AppHelper.installApk(apkFile, getView().getContext(), true);
    }

    @Override
    public void onCancelClick() {
        // When the update is forced, every state except STATE_ERROR ignores cancel.
        switch (state) {
            case STATE_INITIAL:
                if (canCancel()) {
                    getView().finish();
                }
                break;
            case STATE_DOWNLOADING: // 下载中的话 可以中断
                if (canCancel()) {
                    // downloadIntent is null if no download was started through this presenter.
                    if (downloadIntent != null) {
                        getView().getContext().stopService(downloadIntent);
                    }
                    getView().finish();
                }
                break;
            case STATE_SHOW_INSTALL:
                if (canCancel()) {
                    getView().finish();
                }
                break;
            case STATE_DOWNLOAD_ERROR:
                if (canCancel()) {
                    getView().finish();
                }
                break;
            case STATE_ERROR:
                getView().finish();
                break;
            default:
                break;
        }
    }

    private boolean canCancel() {
        return !coerce;
    }

    @Override
    public void onUpdateClick() {
        switch (state) {
            case STATE_INITIAL:
                startDownload();
                break;
            case STATE_DOWNLOADING:
                // An optional download closes only the dialog and does not stop the service,
                // unlike cancel. A forced one stays open and shows a "downloading" message.
                if (canCancel()) {
                    getView().finish();
                } else {
                    getView().showToastRes(R.string.download_ing);
                }
                break;
            case STATE_DOWNLOAD_ERROR:
                // Relies on versionBean, so an error state reached without setVersionBean cannot
                // open the page.
                openWebpage(versionBean.getDownloadUrl());
                break;
            case STATE_SHOW_INSTALL:
                installApk();
                break;
            case STATE_ERROR:
                getView().finish();
                break;
            default:
                break;
        }
    }

    public void startDownload() {
        // The state changes before the service starts, so progress events from it pass the state
        // filter.
        state = STATE_DOWNLOADING;

        downloadIntent = new Intent(getView().getContext(), DownloadApkService.class);
        // The service reads the URL from the "download_url" extra.
        downloadIntent.putExtra("download_url", versionBean.getDownloadUrl());
        getView().getContext().startService(downloadIntent);
    }

    private void openWebpage(String downloadUrl) {
        FileUtils.openBrowser(getView().getActivity(), downloadUrl);
        // 检查是否是强制更新，强制更新的话需要关闭APP
        if (canCancel()) {
            getView().finish();
        } else {
            // Every activity in ActivityStack is closed, so the app is not left running on the old
            // version.
            ActivityStack.finishAll();
        }
    }
}
