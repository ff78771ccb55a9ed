/*
 * Checks the launch path: the consent dialog on a first start, its two terms links, the recorded
 * consent, and the launcher fragment. After the launcher, the app opens either the main screen or
 * the update screen, depending on the version the server reports against the installed
 * versionCode. Tests that raise the server's version put it back to 1 in finally, so later tests
 * see the usual answer.
 */
package com.cyterel.efoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cyterel.efoto.data.bean.VersionBean;
import com.cyterel.efoto.efoto.ApiUrls;
import com.cyterel.efoto.efoto.launcher.LauncherFragment;
import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.efoto.update.VersionUpdateActivity;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.webview.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job J1: the first start, the consent dialog, the launcher screen and its version check. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Test
    public void firstStartAsksConsentThenChecksVersionAndOpensMain() {
        // The server's version is set to 1, so the check after consent reports no newer version.
        AppHost.server().state().setVersion(1, "", null, 0, 1);
        AppHelper.setLauncherAgreed(false);
        FragmentActivity launcher = (FragmentActivity) AppHost.launch();
        assertTrue(AppHost.visibleTexts().contains("用户协议与隐私政策"));
        // Before consent, the launcher fragment has not been added as the first fragment.
        assertTrue(fragments(launcher).isEmpty() || !(fragments(launcher).get(0) instanceof LauncherFragment));

        // The two 《…》 spans of the message open the terms pages in the web view.
        TextView message = AppHost.findText(launcher.getString(R.string.agreement));
        assertNotNull(message);
        // The agreement text must hold exactly two clickable spans, in the order service terms and
        // then privacy.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(message);
        assertWebView(ApiUrls.USER_SERVICE_URL);
        links[1].onClick(message);
        assertWebView(ApiUrls.USER_PRIVACY_URL);

        AppHost.tap("同意");
        assertTrue(AppHelper.isLauncherAgreed());
        assertFalse(AppHost.visibleTexts().contains("用户协议与隐私政策"));
        // Consent both stores the flag and adds the launcher fragment.
        assertTrue(fragments(launcher).get(0) instanceof LauncherFragment);

        // The server reports no newer version: the main screen follows.
        AppHost.follow(MainActivity.class);
    }

    @Test
    public void agreedStartShowsLauncherAtOnceAndSkipOpensMain() {
        AppHelper.setLauncherAgreed(true);
        FragmentActivity launcher = (FragmentActivity) AppHost.launch();
        assertTrue(fragments(launcher).get(0) instanceof LauncherFragment);
        assertFalse(AppHost.visibleTexts().contains("用户协议与隐私政策"));
        AppHost.tap(launcher.findViewById(R.id.btn_skip));
        AppHost.follow(MainActivity.class);
    }

    @Test
    public void newerVersionOpensUpdateScreen() {
        // Version 2 is newer than the installed one, so the launcher should start the update
        // screen for a result.
        AppHost.server().state().setVersion(2, "新版本", null, 0, 1);
        try {
            AppHelper.setLauncherAgreed(true);
            Activity launcher = AppHost.launch();
            AppHost.await("the update screen", () -> shadowOf(launcher).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult update = shadowOf(launcher).getNextStartedActivityForResult();
            assertEquals(VersionUpdateActivity.class.getName(), update.intent.getComponent().getClassName());
            // The update screen is started with request code 123 and carries the server's
            // VersionBean as "update_info".
            assertEquals(123, update.requestCode);
            VersionBean info = update.intent.getParcelableExtra("update_info");
            assertEquals(2, info.getVersionNo());
            assertEquals("新版本", info.getDescription());
        } finally {
            AppHost.server().state().setVersion(1, "", null, 0, 1);
        }
    }

    @Test
    public void versionNoNewerThanTheInstalledOneOpensMain() {
        AppHost.server().state().setVersion(2, "新版本", null, 0, 1);
        try {
            // Raising the installed versionCode to 2 makes the server's version 2 not newer, so
            // the main screen follows.
            shadowOf(AppHost.app().getPackageManager()).getInternalMutablePackageInfo(AppHost.app().getPackageName()).versionCode = 2;
            AppHelper.setLauncherAgreed(true);
            AppHost.launch();
            AppHost.follow(MainActivity.class);
        } finally {
            AppHost.server().state().setVersion(1, "", null, 0, 1);
        }
    }

    private static void assertWebView(String url) {
        // Takes the next started intent and checks that it targets WebViewActivity with the given
        // "url" extra.
        Intent intent = AppHost.nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
    }

    private static java.util.List<android.support.v4.app.Fragment> fragments(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments();
    }
}
