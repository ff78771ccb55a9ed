/*
 * Checks the WeChat share sheet on the main screen, the two WeChat callback activities and the
 * crash log. answerFromWeChat plays the WeChat app's part: it packs a response into a bundle and
 * sends it through the SDK's MMessageActV2 channel to the chosen entry activity, which the test
 * then follows and expects to finish. Pay answers are read back from AppBus as PayEvents. The
 * crash test calls the main thread's uncaught exception handler directly and reads the file it
 * writes.
 */
package com.cyterel.efoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.cyterel.common.AppBus;
import com.cyterel.efoto.dialog.share.ShareDialogFragment;
import com.cyterel.efoto.efoto.main.MainActivity;
import com.cyterel.efoto.event.PayEvent;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.wxapi.WXEntryActivity;
import com.cyterel.efoto.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.server.ServerState;

/** Issue 13: the WeChat share sheet and the SDK's callback screens, and the crash log. */
@RunWith(RobolectricTestRunner.class)
public class ShareCrashTest {

    @BeforeClass
    public static void startServer() {
        // Starts the shared server once, before any test in the class signs in.
        AppHost.server();
    }

    @Test
    public void shareSheetFailsWithoutWeChatAndShowsWeChatsAnswer() throws Exception {
        // The mobile is 133 followed by a random eight-digit number, so each run signs in a new
        // user.
        ServerState.User user = AppHost.server().state().signIn("133" + (10_000_000 + (int) (Math.random() * 89_999_999)));
        AppHelper.setUserId(user.id);
        AppHelper.setLoginCookie(user.accessToken);
        AppHelper.navigateToMain();
        MainActivity main = AppHost.follow(MainActivity.class);
        ShareDialogFragment sheet = new ShareDialogFragment();
        sheet.show(main.getSupportFragmentManager(), "share");
        AppHost.idle();
        assertTrue(AppHost.visibleTexts().toString(), AppHost.visibleTexts().containsAll(List.of("微信好友", "朋友圈", "微信收藏")));

        // With no WeChat app to answer, sharing to 朋友圈 fails with a toast and the sheet stays
        // open.
        AppHost.tap("朋友圈");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isAdded());

        // A successful share answer from WeChat closes the sheet, shows the success toast, and the
        // entry screen finishes itself.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity entry = AppHost.follow(answerFromWeChat(resp, WXEntryActivity.class));
        AppHost.await("share sheet closed", () -> !sheet.isAdded());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payAnswersArePostedAsPayEvents() throws Exception {
        List<PayEvent> events = new ArrayList<>();
        // Subscribing before any answer is sent collects each PayEvent in order; dispose in
        // finally removes the subscriber even when an assertion fails.
        Disposable subscription = AppBus.getInstance().toObservable(PayEvent.class).subscribe(events::add);
        try {
            // The order cancel, failure, success maps one to one onto the messages and success
            // flags checked below.
            for (int errCode : new int[] {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM, BaseResp.ErrCode.ERR_OK}) {
                PayResp resp = new PayResp();
                resp.errCode = errCode;
                assertTrue(AppHost.follow(answerFromWeChat(resp, WXPayEntryActivity.class)).isFinishing());
            }
        } finally {
            subscription.dispose();
        }
        assertEquals(3, events.size());
        assertEquals(List.of("支付已取消", "支付失败", "支付成功"), events.stream()
                .map(e -> (String) ReflectionHelpers.getField(e, "message")).toList());
        assertEquals(List.of(false, false, true), events.stream()
                .map(e -> (Boolean) ReflectionHelpers.getField(e, "success")).toList());
    }

    @Test
    public void anUncaughtMainThreadCrashIsWrittenToTheCrashFile() throws Exception {
        File log = new File(Environment.getExternalStorageDirectory(), "EFOTO/efotoStackTrace.txt");
        // An earlier crash logged a minute ago: this one is appended and counts as handled.
        assertTrue(log.getParentFile().mkdirs() && log.createNewFile());
        // Both calls above return true only when neither the folder nor the file existed yet, so
        // the test expects fresh external storage; the modification time is then set one minute
        // back.
        assertTrue(log.setLastModified(System.currentTimeMillis() - 60_000));
        Thread main = Looper.getMainLooper().getThread();
        // The handler runs on the test thread with the main thread as the crashing thread, so the
        // logged stack trace is the one captured where the exception was created, inside this test
        // method.
        main.getUncaughtExceptionHandler().uncaughtException(main, new IllegalStateException("相册列表崩溃"));

        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("java.lang.IllegalStateException: 相册列表崩溃"));
        assertTrue(text, text.contains("at " + getClass().getName() + ".anUncaughtMainThreadCrashIsWrittenToTheCrashFile"));
        assertTrue(text, text.contains("App Version: 1.0_1") && text.contains("OS Version: "));
        // The crashed main thread is gone: the process must end, not linger frozen
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Starts the app's WeChat callback screen the way the WeChat app answers: through the SDK's message channel. */
    private static <T extends android.app.Activity> Class<T> answerFromWeChat(BaseResp resp, Class<T> entry)
            throws Exception {
        // The entry activity must be exported, because WeChat starts it from another app.
        assertTrue(AppHost.app().getPackageManager().getActivityInfo(new ComponentName(AppHost.app(), entry), 0).exported);
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token entry marks the bundle as a message from WeChat, alongside the fields of the
        // serialised response.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = AppHost.app().getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send must report success; the caller then follows the started entry activity by its
        // class.
        assertTrue(MMessageActV2.send(AppHost.app(), args));
        return entry;
    }
}
