/*
 * Covers SMS login, session tokens and logout against the shared server state. It checks phone and
 * code validation and the code button's countdown. On a 401000 answer, the session client must
 * call refresh and then retry the request, and a refused refresh must fail the request. Logout
 * must clear the session and the push account and restart at the login screen. Server call logs
 * are compared as "METHOD path errCode" strings, starting from a count taken before the action.
 */
package com.cyterel.efoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.efoto.login.LoginActivity;
import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.helper.ActivityStack;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.webview.WebViewActivity;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerState;

/** J4 login with an SMS code and the session's tokens; J18 logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The server state is fetched at class load, so it is the same object that AppHost.server()
     * hands the app.
     */
    private static final ServerState SERVER = AppHost.server().state();

    @Test
    public void loginWithSmsCodeThenSessionRefreshesExpiredToken() {
        String mobile = "13900000001";
        LoginActivity login = openLogin();
        EditText phone = login.findViewById(R.id.edit_verify_code_username);
        TextView codeButton = login.findViewById(R.id.btn_phone_code);

        // Eleven-digit numbers starting with "12" fail the app's phone check, while "139…" numbers
        // pass, as the later steps show.
        phone.setText("12345678901");
        AppHost.tap(codeButton);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(codeButton.isEnabled());

        phone.setText(mobile);
        AppHost.tap(codeButton);
        AppHost.await("countdown", () -> !codeButton.isEnabled());
        assertEquals("60秒后重新获取", codeButton.getText().toString());
        // One second on the main looper moves the countdown from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", codeButton.getText().toString());

        ((EditText) login.findViewById(R.id.edit_verify_code_password)).setText(SERVER.codeFor(mobile));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tapLogin(login);
        // Only the start request for MainActivity is awaited; the activity itself is started later
        // from this intent.
        Intent main = awaitStart(MainActivity.class);
        ServerState.User user = SERVER.userByMobile(mobile);
        assertEquals(user.id, AppHelper.getUserId());
        assertEquals(user.accessToken, AppHelper.getLoginCookie());
        assertEquals(user.refreshToken, AppHelper.getRefreshCookie());
        assertEquals(user.name, AppHelper.getUserInfo().getName());

        String oldToken = user.accessToken;
        // After the access token expires, the next authenticated call is answered with errCode
        // 401000.
        SERVER.expireAccessToken(user.id);
        int before = SERVER.calls().size();
        AppHost.start(main);
        AppHost.await("the schedule after the refresh", () -> sessionCalls(before).size() == 3);
        // Expected order: schedule refused with 401000, refresh succeeds with 0, then schedule
        // retried with 0.
        assertEquals(List.of("GET /v1/users/schedule 401000", "GET /v1/auth/refresh 0", "GET /v1/users/schedule 0"),
                sessionCalls(before));
        assertNotEquals(oldToken, AppHelper.getLoginCookie());
        // user is the server's own record, so after the refresh its fields hold the new tokens the
        // app must have stored.
        assertEquals(user.accessToken, AppHelper.getLoginCookie());
        assertEquals(user.refreshToken, AppHelper.getRefreshCookie());
    }

    @Test
    public void agreementLinksThenChecksInOrderThenWrongCodeRefused() {
        // The cookie is emptied first, so the final check proves the refused login stored nothing.
        AppHelper.setLoginCookie("");
        LoginActivity login = openLogin();
        EditText phone = login.findViewById(R.id.edit_verify_code_username);
        AppHost.tap("《用户服务协议》");
        assertEquals(AppHost.server().baseUrl() + "term/user-service",
                awaitStart(WebViewActivity.class).getStringExtra("url"));
        AppHost.tap("《隐私政策》");
        assertEquals(AppHost.server().baseUrl() + "term/user-privacy",
                awaitStart(WebViewActivity.class).getStringExtra("url"));
        // Validation order: agreement checkbox, then phone present, then code present, then phone
        // format; each tap shows the first rule still broken.
        tapLogin(login);
        assertEquals("请先阅读并同意用户服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tapLogin(login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("12900000002");
        tapLogin(login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edit_verify_code_password)).setText("123456");
        tapLogin(login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000002");
        tapLogin(login);
        // The server's answer to a wrong code is the "验证码错误" toast, and no user is created for
        // that number.
        AppHost.await("refusal", () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        TextView button = login.findViewById(R.id.btn_login);
        AppHost.await("button back", () -> "登录".equals(button.getText().toString()) && button.isEnabled());
        assertEquals("", AppHelper.getLoginCookie());
        assertNull(SERVER.userByMobile("13900000002"));
    }

    @Test
    public void failedRefreshFailsTheRequest() {
        ServerState.User user = SERVER.signIn("13900000003");
        AppHelper.setUserId(user.id);
        AppHelper.setLoginCookie(user.accessToken);
        // A wrong refresh token makes the refresh call fail with 401002.
        AppHelper.setRefreshCookie("not-the-refresh-token");
        SERVER.expireAccessToken(user.id);
        int before = SERVER.calls().size();
        AppHelper.navigateToMain();
        AppHost.follow(MainActivity.class);
        AppHost.await("failure", () -> "服务器开小差了，请稍后重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the failed refresh, schedule is not retried, and the stored access token is left
        // unchanged.
        assertEquals(List.of("GET /v1/users/schedule 401000", "GET /v1/auth/refresh 401002"), sessionCalls(before));
        assertEquals(user.accessToken, AppHelper.getLoginCookie());
    }

    @Test
    public void logoutUnbindsPushClearsSessionAndOpensLogin() throws ReflectiveOperationException {
        // ActivityStack's list is static: screens of earlier tests in this JVM count as running, not so in a process
        java.lang.reflect.Field running = ActivityStack.class.getDeclaredField("activities");
        running.setAccessible(true);
        ((List<?>) running.get(null)).clear();
        AppHelper.setUserId("u-logout");
        AppHelper.setLoginCookie("at");
        AppHelper.setRefreshCookie("rt");
        AppHelper.setUserAvatarUrl("http://avatar");
        // The user id is put in the push accounts set so logout can be checked for removing it.
        AppHost.app().getSharedPreferences("xg_push_accounts", Context.MODE_PRIVATE).edit()
                .putStringSet("accounts", Set.of("u-logout")).commit();

        AppHost.idle();
        AppHelper.logout();
        Intent intent = awaitStart(LoginActivity.class);
        // Only the NEW_TASK and CLEAR_TASK bits are compared; any other flags on the intent are
        // ignored.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals("", AppHelper.getUserId());
        assertEquals("", AppHelper.getLoginCookie());
        // Logout clears the user id and access token but leaves the refresh token in place.
        assertEquals("rt", AppHelper.getRefreshCookie());
        assertFalse(AppHost.app().getSharedPreferences("xg_push_accounts", Context.MODE_PRIVATE)
                .getStringSet("accounts", Set.of()).contains("u-logout"));
        AppHost.start(intent);
        assertTrue(AppHost.visibleTexts().contains("获取验证码"));
    }

    /** Opens the login screen by its route, as AppHelper.logout() does. */
    private static LoginActivity openLogin() {
        AppHost.idle();
        ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/login").navigation();
        return AppHost.follow(LoginActivity.class);
    }

    /** Taps 登录 and lets the button's shrink animation run to its end. */
    private static void tapLogin(LoginActivity login) {
        AppHost.tap(login.findViewById(R.id.btn_login));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The schedule and refresh calls the server answered since the given count, with their errCode. */
    private static List<String> sessionCalls(int before) {
        // before must not exceed the current size; calls other than schedule and refresh are
        // dropped.
        List<String> calls = SERVER.calls();
        return calls.subList(before, calls.size()).stream()
                .filter(c -> c.contains("/v1/users/schedule") || c.contains("/v1/auth/refresh")).toList();
    }

    /** Waits until the app asks Android to start the activity, without starting it. */
    private static Intent awaitStart(Class<?> type) {
        // A one-element array carries the match out of the lambda, since a lambda cannot assign a
        // local variable.
        Intent[] found = new Intent[1];
        AppHost.await("start of " + type.getSimpleName(), () -> {
            Intent next;
            // Started intents are consumed until one targets the type; any others taken on the way
            // are discarded.
            while ((next = AppHost.nextStarted()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
