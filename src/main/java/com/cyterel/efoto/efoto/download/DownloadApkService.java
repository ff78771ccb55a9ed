/*
 * Downloads an APK from the "download_url" start extra, reports progress in one notification, and
 * hands the file to an install action and the update screen. onCreate listens on RxBus for
 * NetworkProgressEvent, but only while the downloading flag is set. The observer in download sets
 * that flag in onSubscribe and clears it in onSuccess or onError. Every state goes through
 * updateNotification, which reuses one builder under notification id 1, so each call replaces the
 * previous notification.
 */
package com.cyterel.efoto.efoto.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.cyterel.common.RxBus;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.common.util.FileUtils;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseService;
import com.cyterel.efoto.event.ApkDownloadEvent;
import com.cyterel.efoto.event.NetworkProgressEvent;
import com.cyterel.efoto.helper.ActivityStack;
import com.cyterel.efoto.helper.AppHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class DownloadApkService extends BaseService {

    private static final String appName = ScreenUtils.getString(R.string.app_name);
    private static final String downloadingText = ScreenUtils.getString(R.string.download_ing);
    private static final String downloadCompleteText = ScreenUtils.getString(R.string.download_complete);
    private static final String downloadErrorText = ScreenUtils.getString(R.string.download_error);
    private static final String prepareDownloadText = ScreenUtils.getString(R.string.prepare_download);

    private NotificationManager mNotificationManager;
    private String downloadUrl;

    private NotificationCompat.Builder notificationBuilder;
    private NotificationChannel notificationChannel;
    /**
     * Set in onSubscribe and cleared in both terminal callbacks; it gates progress events, rejects
     * a second start and decides whether onDestroy cancels the notification.
     */
    private boolean downloading;    // 判断当前是否正在下载apk文件


    @Override
    public void onCreate() {
        super.onCreate();

        // throttleFirst keeps the first progress event and drops the rest for 600 ms, so the
        // notification is rebuilt at most once per window.
        addDisposable(RxBus.getDefault().toObservable(NetworkProgressEvent.class)
                .filter(progressEvent -> downloading)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(progressEvent -> {
                    // An unknown length (zero or less) shows 0 %; otherwise 512 of 2048 bytes
                    // gives 0.25 * 100 = 25.
                    int progress = progressEvent.getContentLength() <= 0 ? 0 : Math.round(progressEvent.getBytesRead() * 1.0f / progressEvent.getContentLength() * 100);
                    updateNotification(downloadingText, 100, progress, null);
                }));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadUrl = intent.getStringExtra("download_url");
        // A download starts only when none is running and the URL is non-empty;
        // START_REDELIVER_INTENT asks the system to restart the service with this intent if its
        // process is killed before the start completes.
        if (!downloading && !TextUtils.isEmpty(downloadUrl)) {
            download();
            return START_REDELIVER_INTENT;
        } else {
            // A repeat request only shows a toast and leaves the running download alone; an empty
            // URL calls finish() instead.
            if (downloading) {
                showToastRes(R.string.downloading_not_repeat_operation);
            }
            if (TextUtils.isEmpty(downloadUrl)) {
                finish();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void download() {
        Single.fromCallable(() -> {
            File file = new File(FileUtils.getDownloadDir(getBaseContext()), "mall.apk");
            if (file.exists()) {
                file.delete();
            }
            return file;
        })
                .flatMap(file -> getDataManager().downloadFile(downloadUrl, file, true))
                .subscribe(new SingleObserver<File>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                        // onSubscribe runs before the file callable and the download start, so the
                        // flag is set before any progress can arrive.
                        downloading = true;
                        updateNotification(prepareDownloadText, 0, 0, null);
                    }

                    @Override
                    public void onSuccess(File apkFile) {
                        // Clearing the flag before finish() keeps onDestroy from cancelling the
                        // completion notification and stops late progress events from overwriting
                        // it.
                        downloading = false;

                        // The install intent becomes the tap action; FLAG_UPDATE_CURRENT with
                        // request code 0 replaces the extras of a matching existing PendingIntent.
                        Intent intent = AppHelper.installApk(apkFile, getApplicationContext(), false);
                        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        updateNotification(downloadCompleteText, 0, 0, pendingIntent);

                        ApkDownloadEvent apkDownloadEvent = new ApkDownloadEvent(true);
                        apkDownloadEvent.setApkFile(apkFile.getAbsolutePath());
                        RxBus.getDefault().post(apkDownloadEvent);
                        // The update screen gets the file path only if its route is not already
                        // active, so it is not opened twice.
                        if (!ActivityStack.isRouteActive("/activity/com/cyterel/efoto/efoto/update")) {
                            ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/update")
                                    .withString("apkFileName", apkFile.getAbsolutePath()).navigation();
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Clearing the flag here likewise keeps the error notification after
                        // finish(); the posted event carries no file path.
                        downloading = false;

                        updateNotification(downloadErrorText, 0, 0, null);
                        ApkDownloadEvent apkDownloadEvent = new ApkDownloadEvent(false);
                        RxBus.getDefault().post(apkDownloadEvent);
                        finish();
                    }
                });
    }

    /**
     * Lazily creates the manager, the channel on Android O and later, and one shared builder, then
     * sets text, progress and tap action and posts the result. A max of 0 hides the progress bar,
     * and a null pendingIntent clears an earlier tap action.
     */
    private void updateNotification(String contentText, int max, int progress, @Nullable PendingIntent pendingIntent) {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Add as notification
        if (notificationBuilder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is recreated when it was never made or is missing from the manager's
                // list; creating one with an existing id only updates it.
                if (notificationChannel == null || mNotificationManager != null && !mNotificationManager.getNotificationChannels().contains(notificationChannel)) {
                    notificationChannel = new NotificationChannel("com.cyterel.efoto", "Sample Shop", NotificationManager.IMPORTANCE_HIGH);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }

                notificationBuilder = new NotificationCompat.Builder(this, "com.cyterel.efoto");
            } else {
                notificationBuilder = new NotificationCompat.Builder(this, "com.cyterel.efoto");
            }
            notificationBuilder
                    .setSmallIcon(R.mipmap.ic_launcher) // Sets the small icon for the ticker
                    .setContentTitle(appName) // Sets the title
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(true);

        }
        // 设置点击通知后的动作
        notificationBuilder
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(contentText)
                .setProgress(max, progress, false);

        mNotificationManager.notify(1, notificationBuilder.build());
    }

    @Override
    public void onDestroy() {
        // Only a download still in progress loses its notification; completion and error
        // notifications stay.
        if (mNotificationManager != null && downloading) {
            mNotificationManager.cancel(1);
        }
        super.onDestroy();
    }
}
