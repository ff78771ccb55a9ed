package com.cyterel.efoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.efoto.login.LoginActivity;
import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.helper.AppHelper;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ServerState;

/** J4 login with an SMS code and the session's tokens; J18 logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final ServerState SERVER = AppHost.server().state();

    @Test
    public void loginWithSmsCodeThenSessionRefreshesExpiredToken() {
        String mobile = "13900000001";
        ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/login").navigation();
        LoginActivity login = AppHost.follow(LoginActivity.class);
        EditText phone = login.findViewById(R.id.edit_verify_code_username);
        TextView codeButton = login.findViewById(R.id.btn_phone_code);

        phone.setText("12345678901");
        AppHost.tap(codeButton);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(codeButton.isEnabled());

        phone.setText(mobile);
        AppHost.tap(codeButton);
        AppHost.await("countdown", () -> !codeButton.isEnabled());
        assertEquals("60秒后重新获取", codeButton.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", codeButton.getText().toString());

        ((EditText) login.findViewById(R.id.edit_verify_code_password)).setText(SERVER.codeFor(mobile));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        AppHost.tap("登录");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the button's shrink animation
        Intent main = awaitStart(MainActivity.class);
        ServerState.User user = SERVER.userByMobile(mobile);
        assertEquals(user.id, AppHelper.getUserId());
        assertEquals(user.accessToken, AppHelper.getLoginCookie());
        assertEquals(user.refreshToken, AppHelper.getRefreshCookie());
        assertEquals(user.name, AppHelper.getUserInfo().getName());

        String oldToken = user.accessToken;
        SERVER.addAlbum(user.id, "登录后的相册", "", List.of("110101", "北京市  北京市  东城区", ""),
                List.of(1700000000L, 1700003600L), "wedding");
        SERVER.expireAccessToken(user.id);
        AppHost.start(main);
        AppHost.await("the schedule after the refresh", () -> AppHost.findText("登录后的相册") != null);
        assertNotEquals(oldToken, AppHelper.getLoginCookie());
        assertEquals(user.accessToken, AppHelper.getLoginCookie());
        assertEquals(user.refreshToken, AppHelper.getRefreshCookie());
        assertTrue(user.accessExpiresAt > System.currentTimeMillis());
    }

    /** Waits until the app asks Android to start the activity, without starting it. */
    private static Intent awaitStart(Class<?> type) {
        Intent[] found = new Intent[1];
        AppHost.await("start of " + type.getSimpleName(), () -> {
            Intent next;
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
