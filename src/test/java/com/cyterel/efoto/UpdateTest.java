/*
 * Drives the version-update flow under Robolectric against the shared gallery server. Each test
 * sets the server's version record and files, then opens VersionUpdateActivity either from the
 * launcher or directly through show(). It taps the screen's buttons and runs DownloadApkService by
 * hand from the intent the screen starts. Every screen started through show() is kept in screens
 * so restoreServer can destroy it. The server's version and file rate are reset after each test,
 * because the server and the app's activity stack both outlive a single test. installerPresent
 * must run before a test taps the install button.
 */
package com.cyterel.efoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.server.GalleryServer;

/** J2: the update screen the launcher opens, the APK download with its progress, the install intent. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final GalleryServer SERVER = AppHost.server();

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** FileProvider caches its roots statically, but every Robolectric test has other directories. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The cache is a private static map, so it is reached by reflection. Clearing it makes
        // getUriForFile, here and in the app, resolve roots against this test's directories
        // instead of the previous test's.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void restoreServer() {
        // Puts the version record back to version 1, the running version, so a launcher in a later
        // test finds nothing newer; the file rate goes back to 0, 0.
        SERVER.state().setVersion(1, "", null, 0, 1);
        SERVER.state().setFileRate(0, 0);
        // ActivityStack is static: a screen left alive would count as open in the next test
        for (ActivityController<?> screen : screens) {
            // Holds only controllers a test has not destroyed itself;
            // finishedDownloadReopensTheGoneScreenToInstall removes the one it destroys early.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void launcherUpdateDownloadsAndInstallsTheApk() throws Exception {
        // A fixed seed gives repeatable random content, so the byte comparison below checks the
        // whole download and not just its length.
        byte[] apk = new byte[24_000];
        new Random(2).nextBytes(apk);
        SERVER.state().putFile("app.apk", apk);
        SERVER.state().setFileRate(8_000, 500);
        // Version 2 is newer than the running version 1, and its description is the text asserted
        // on the update screen.
        SERVER.state().setVersion(2, "修复了若干问题", null, 0, 1);
        // Without a registered installer, the install intent tapped later would resolve to no
        // activity.
        installerPresent();
        AppHelper.setLauncherAgreed(true);

        Activity launcher = AppHost.launch();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda store the request it finds, since a lambda can
        // only capture effectively final locals; await retries until the launcher has started an
        // activity for result.
        AppHost.await("the update screen", () -> (request[0] = shadowOf(launcher).getNextStartedActivityForResult()) != null);
        assertEquals(123, request[0].requestCode);
        // Robolectric only records the start, so show() builds the update screen from the
        // launcher's own intent.
        Activity update = show(request[0].intent).get();
        assertTrue(AppHost.visibleTexts().contains("修复了若干问题"));
        assertEquals(View.VISIBLE, update.findViewById(R.id.iv_cancel).getVisibility());

        AppHost.tap("立即更新");
        // The tap only records a startService call; the test builds the service from that intent
        // and runs onStartCommand with flags 0 and start id 1.
        Intent service = shadowOf(AppHost.app()).getNextStartedService();
        Robolectric.buildService(DownloadApkService.class, service).create().startCommand(0, 1);
        ProgressBar bar = update.findViewById(R.id.downloadProgressBar);
        NotificationManager notifications = AppHost.app().getSystemService(NotificationManager.class);
        // The progress must be above zero both on screen and in notification 1's extras before the
        // install button appears, so progress is checked on both paths.
        AppHost.await("progress on screen and in the notification", () -> bar.isShown() && bar.getProgress() > 0
                && shadowOf(notifications).getNotification(1).extras.getInt(Notification.EXTRA_PROGRESS) > 0);
        AppHost.await("the install button", () -> AppHost.findText("立即安装") != null);
        assertEquals(bar.getMax(), bar.getProgress());
        // The download is saved as mall.apk whatever name the server's file has.
        File file = new File(FileUtils.getDownloadDir(AppHost.app()), "mall.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

        AppHost.tap("立即安装");
        Intent install = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK_TYPE, install.getType());
        // The install URI must be the one FileProvider builds for this file under the app's
        // provider authority.
        assertEquals(FileProvider.getUriForFile(AppHost.app(), "com.cyterel.efoto.provider", file), install.getData());

        // Not forced: cancel closes the screen and the launcher goes on to the main screen
        AppHost.tap(update.findViewById(R.id.iv_cancel));
        assertTrue(update.isFinishing());
        // Robolectric does not hand the result back by itself, so the launcher receives the update
        // screen's result code against its original request intent.
        shadowOf(launcher).receiveResult(request[0].intent, shadowOf(update).getResultCode(), null);
        // Idling lets the launcher act on the result; its next start must be MainActivity.
        AppHost.idle();
        Intent main = AppHost.nextStarted();
        assertNotNull(main);
        assertEquals("com.cyterel.efoto.efoto.main.MainActivity", main.getComponent().getClassName());
    }

    @Test
    public void forcedUpdateCannotBeLeftAndAFailedDownloadOffersTheWebPage() {
        // Forced when the running version 1 is missing from the white list
        Activity first = openUpdate("{versionNo:2, isCoerce:0, whiteList:[{versionNo:3}], description:'新版本'}");
        assertEquals(View.GONE, first.findViewById(R.id.iv_cancel).getVisibility());
        // Not forced when the installed version is in the white list
        shadowOf(AppHost.app().getPackageManager()).getInternalMutablePackageInfo(AppHost.app().getPackageName()).versionCode = 3;
        Activity listed = openUpdate("{versionNo:4, isCoerce:0, whiteList:[{versionNo:3}], description:'新版本'}");
        assertEquals(View.VISIBLE, listed.findViewById(R.id.iv_cancel).getVisibility());

        // Forced by isCoerce; the file the URL names is missing on the server
        String url = SERVER.baseUrl() + "files/missing.apk";
        // isCoerce 1 forces the update even though the white list holds the running version.
        Activity update = openUpdate("{versionNo:2, isCoerce:1, whiteList:[{versionNo:1}], description:'新版本', downloadUrl:'"
                + url + "'}");
        assertEquals(View.GONE, update.findViewById(R.id.iv_cancel).getVisibility());
        // A forced screen ignores Back.
        update.onBackPressed();
        assertFalse(update.isFinishing());

        AppHost.tap("立即更新");
        // The second tap, with a download already started, only shows the toast.
        AppHost.tap("立即更新");
        assertEquals("正在下载…", ShadowToast.getTextOfLatestToast());
        Intent service = shadowOf(AppHost.app()).getNextStartedService();
        Robolectric.buildService(DownloadApkService.class, service).create().startCommand(0, 1);
        AppHost.await("the web page button", () -> AppHost.findText("打开网页") != null);
        assertTrue(AppHost.visibleTexts().contains("下载失败，请打开网页下载最新版本"));
        ProgressBar bar = update.findViewById(R.id.downloadProgressBar);
        // The assertion message carries progress and max, so a failure shows how far the failed
        // download got.
        assertTrue(bar.getProgress() + "/" + bar.getMax(), bar.getProgress() < bar.getMax());
        AppHost.tap("打开网页");
        Intent browser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
        // Opening the web page finishes both the forced screen and the first, still-open update
        // screen.
        assertTrue(update.isFinishing() && first.isFinishing());
    }

    @Test
    public void finishedDownloadReopensTheGoneScreenToInstall() throws Exception {
        SERVER.state().putFile("app.apk", new byte[5_000]);
        installerPresent();
        // The download URL points at the 5,000-byte file just stored on the server.
        ActivityController<?> screen = show(updateIntent("{versionNo:2, isCoerce:0, whiteList:[{versionNo:1}],"
                + " downloadUrl:'" + SERVER.baseUrl() + "files/app.apk'}"));
        AppHost.tap("立即更新");
        Intent service = shadowOf(AppHost.app()).getNextStartedService();
        // The screen is destroyed before the service runs, and removed from screens so
        // restoreServer does not destroy it twice.
        screen.pause().stop().destroy();
        screens.remove(screen);

        ServiceController<DownloadApkService> download =
                Robolectric.buildService(DownloadApkService.class, service).create().startCommand(0, 1);
        // When the download finishes, the service starts the update screen again; the lambda shows
        // each started intent, and show() asserts it targets VersionUpdateActivity.
        AppHost.await("the update screen again", () -> {
            Intent next = AppHost.nextStarted();
            return next != null && show(next) != null;
        });
        assertTrue(AppHost.visibleTexts().contains("下载完成"));
        AppHost.tap("立即安装");
        File file = new File(FileUtils.getDownloadDir(AppHost.app()), "mall.apk");
        assertEquals(FileProvider.getUriForFile(AppHost.app(), "com.cyterel.efoto.provider", file),
                AppHost.nextStarted().getData());

        // The service stops itself; its notification stays to install from
        assertTrue(shadowOf(download.get()).isStoppedBySelf());
        // The finished notification must outlive the destroyed service.
        download.destroy();
        Notification done = shadowOf(AppHost.app().getSystemService(NotificationManager.class)).getNotification(1);
        assertNotNull(done);
        assertEquals("下载完成", done.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(done.contentIntent);

        // The package is gone when the screen opens again: with nothing to show it closes
        assertTrue(file.delete());
        // The apkFileName extra alone names the package, which no longer exists on disk.
        Intent gone = new Intent(AppHost.app(), VersionUpdateActivity.class).putExtra("apkFileName", file.getPath());
        assertTrue(show(gone).get().isFinishing());
    }

    @Test
    public void unknownSourcesDialogAfterThePermissionDialogOpensTheSettings() {
        // A version with no download URL is enough, since this test only drives the permission
        // answers.
        ActivityController<?> screen = show(updateIntent("{versionNo:2, isCoerce:0, whiteList:[{versionNo:1}]}"));
        Fragment fragment = ((FragmentActivity) screen.get()).getSupportFragmentManager().findFragmentById(R.id.container);
        String[] install = {Manifest.permission.REQUEST_INSTALL_PACKAGES};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // The rationale flag decides which dialog follows a denial: true gives the one answered
        // with the confirm button, false the one offering the settings.
        shadowOf(AppHost.app().getPackageManager()).setShouldShowRequestPermissionRationale(install[0], true);
        // The permission answer is fed straight to the fragment with request code 2 and a denial.
        fragment.onRequestPermissionsResult(2, install, denied);
        AppHost.idle();
        AppHost.tap("确定");

        shadowOf(AppHost.app().getPackageManager()).setShouldShowRequestPermissionRationale(install[0], false);
        fragment.onRequestPermissionsResult(2, install, denied);
        AppHost.idle();
        AppHost.tap("去设置");
        // The settings screen is started for result from the update activity.
        ShadowActivity.IntentForResult settings = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
    }

    /** The update route with update_info, as the launcher opens it. */
    private Activity openUpdate(String versionJson) {
        return show(updateIntent(versionJson)).get();
    }

    private static Intent updateIntent(String versionJson) {
        // Gson's fromJson parses leniently, so the tests' unquoted keys and single-quoted strings
        // are accepted.
        VersionBean version = new Gson().fromJson(versionJson, VersionBean.class);
        return new Intent(AppHost.app(), VersionUpdateActivity.class).putExtra("update_info", version);
    }

    /** Starts the update screen as Android would, kept to be destroyed after the test. */
    private ActivityController<?> show(Intent intent) {
        // Guards every intent a test passes in, including those the launcher or the service
        // started, to be the update screen.
        assertEquals(VersionUpdateActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and visible, as a real start
        // would.
        ActivityController<?> screen = Robolectric.buildActivity(VersionUpdateActivity.class, intent).setup();
        screens.add(screen);
        // Idling runs work the screen posted while starting, so its texts and views are ready for
        // assertions.
        AppHost.idle();
        return screen;
    }

    /** A device has a package installer; Robolectric's package manager starts empty. */
    private static void installerPresent() throws Exception {
        // The filter matches the install intent the app builds: ACTION_VIEW, the default category,
        // the APK type and a content URI.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(APK_TYPE);
        filter.addDataScheme("content");
        // The activity must be registered before the filter can be attached to it.
        shadowOf(AppHost.app().getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(AppHost.app().getPackageManager()).addIntentFilterForActivity(installer, filter);
    }
}
