package com.cyterel.efoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;

import com.cyterel.common.util.FileUtils;
import com.cyterel.efoto.data.bean.VersionBean;
import com.cyterel.efoto.efoto.download.DownloadApkService;
import com.cyterel.efoto.efoto.update.VersionUpdateActivity;
import com.cyterel.efoto.helper.AppHelper;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.GalleryServer;

/** J2: the update screen the launcher opens, the APK download with its progress, the install intent. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final GalleryServer SERVER = AppHost.server();

    @After
    public void restoreServer() {
        SERVER.state().setVersion(1, "", null, 0, 1);
        SERVER.state().setFileRate(0, 0);
    }

    @Test
    public void launcherUpdateDownloadsAndInstallsTheApk() throws Exception {
        byte[] apk = new byte[24_000];
        new Random(2).nextBytes(apk);
        SERVER.state().putFile("app.apk", apk);
        SERVER.state().setFileRate(8_000, 500);
        SERVER.state().setVersion(2, "修复了若干问题", null, 0, 1);
        installerPresent();
        AppHelper.setLauncherAgreed(true);

        Activity launcher = AppHost.launch();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AppHost.await("the update screen", () -> (request[0] = shadowOf(launcher).getNextStartedActivityForResult()) != null);
        assertEquals(123, request[0].requestCode);
        Activity update = AppHost.start(request[0].intent);
        assertTrue(AppHost.visibleTexts().contains("修复了若干问题"));
        assertEquals(View.VISIBLE, update.findViewById(R.id.iv_cancel).getVisibility());

        AppHost.tap("立即更新");
        Intent service = shadowOf(AppHost.app()).getNextStartedService();
        Robolectric.buildService(DownloadApkService.class, service).create().startCommand(0, 1);
        ProgressBar bar = update.findViewById(R.id.downloadProgressBar);
        NotificationManager notifications = AppHost.app().getSystemService(NotificationManager.class);
        AppHost.await("progress on screen and in the notification", () -> bar.isShown() && bar.getProgress() > 0
                && shadowOf(notifications).getNotification(1).extras.getInt(Notification.EXTRA_PROGRESS) > 0);
        AppHost.await("the install button", () -> AppHost.findText("立即安装") != null);
        assertEquals(bar.getMax(), bar.getProgress());
        File file = new File(FileUtils.getDownloadDir(AppHost.app()), "mall.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        AppHost.tap("立即安装");
        Intent install = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK_TYPE, install.getType());
        assertEquals(FileProvider.getUriForFile(AppHost.app(), "com.cyterel.efoto.provider", file), install.getData());

        // Not forced: cancel closes the screen and the launcher goes on to the main screen
        AppHost.tap(update.findViewById(R.id.iv_cancel));
        assertTrue(update.isFinishing());
        shadowOf(launcher).receiveResult(request[0].intent, Activity.RESULT_CANCELED, null);
        AppHost.idle();
        Intent main = AppHost.nextStarted();
        assertNotNull(main);
        assertEquals("com.cyterel.efoto.efoto.main.MainActivity", main.getComponent().getClassName());
    }

    @Test
    public void forcedUpdateCannotBeLeftAndAFailedDownloadOffersTheWebPage() {
        // Forced when the running version 1 is missing from the white list
        Activity update = openUpdate("{versionNo:2, isCoerce:0, whiteList:[{versionNo:3}], description:'新版本'}");
        assertEquals(View.GONE, update.findViewById(R.id.iv_cancel).getVisibility());

        // Forced by isCoerce; the file the URL names is missing on the server
        String url = SERVER.baseUrl() + "files/missing.apk";
        update = openUpdate("{versionNo:2, isCoerce:1, whiteList:[{versionNo:1}], description:'新版本', downloadUrl:'"
                + url + "'}");
        assertEquals(View.GONE, update.findViewById(R.id.iv_cancel).getVisibility());
        update.onBackPressed();
        assertFalse(update.isFinishing());

        AppHost.tap("立即更新");
        Intent service = shadowOf(AppHost.app()).getNextStartedService();
        Robolectric.buildService(DownloadApkService.class, service).create().startCommand(0, 1);
        AppHost.await("the web page button", () -> AppHost.findText("打开网页") != null);
        assertTrue(AppHost.visibleTexts().contains("下载失败，请打开网页下载最新版本"));
        AppHost.tap("打开网页");
        Intent browser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
        assertTrue(update.isFinishing());
    }

    /** The update route with update_info, as the launcher opens it. */
    private static Activity openUpdate(String versionJson) {
        VersionBean version = new Gson().fromJson(versionJson, VersionBean.class);
        return AppHost.start(new Intent(AppHost.app(), VersionUpdateActivity.class).putExtra("update_info", version));
    }

    /** A device has a package installer; Robolectric's package manager starts empty. */
    private static void installerPresent() throws Exception {
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(APK_TYPE);
        filter.addDataScheme("content");
        shadowOf(AppHost.app().getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(AppHost.app().getPackageManager()).addIntentFilterForActivity(installer, filter);
    }
}
