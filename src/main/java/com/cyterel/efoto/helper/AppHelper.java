/*
 * Central static helper around the application context: init() stores it, and every other method
 * reads it, so init() must run first. Most methods are thin getters and setters over
 * PreferenceStore string and boolean keys, with the user info saved as Gson JSON. Navigation to
 * the main and login screens goes through ARouter, choosing intent flags by asking ActivityStack
 * whether that screen's activity is already alive. It also builds install and camera intents that
 * hand files to other apps through a FileProvider, and trims a number string at its first dot.
 */
package com.cyterel.efoto.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.cyterel.common.util.FileUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.data.PreferenceStore;
import com.cyterel.efoto.data.bean.UserInfoBean;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;

public final class AppHelper {
    /**
     * Holds only the application context, since init() calls getApplicationContext(), which lives
     * as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static int getSmallPadding() {
        return appContext.getResources().getDimensionPixelSize(R.dimen.small_padding);
    }

    public static int getProDivide() {
        return appContext.getResources().getDimensionPixelOffset(R.dimen.pro_divide);
    }

    /**
     * The refresh cookie uses its own key, distinct from the "auth_cookie" key of the login
     * cookie; each getter pairs with the setter using the same key.
     */
    public static String getRefreshCookie() {
        return PreferenceStore.getInstance(appContext).getString("auth_refresh__cookie");
    }

    public static void setRefreshCookie(String cookie) {
        PreferenceStore.getInstance(appContext).putString("auth_refresh__cookie", cookie);
    }

    public static String getLoginCookie() {
        return PreferenceStore.getInstance(appContext).getString("auth_cookie");
    }

    public static void setLoginCookie(String cookie) {
        PreferenceStore.getInstance(appContext).putString("auth_cookie", cookie);
    }

    public static void setUserAvatarUrl(String url) {
        PreferenceStore.getInstance(appContext).putString("user_avatar_url", url);
    }

    public static void setUserId(String uId) {
        PreferenceStore.getInstance(appContext).putString("user_id", uId);
    }

    public static String getUserId() {
        return PreferenceStore.getInstance(appContext).getString("user_id");
    }

    public static void setOssTokenTime(String time) {
        PreferenceStore.getInstance(appContext).putString("oss_token_time", time);
    }

    public static String getOssTokenTime() {
        return PreferenceStore.getInstance(appContext).getString("oss_token_time");
    }

    public static void saveUserInfo(UserInfoBean data) {
        PreferenceStore.getInstance(appContext).putString("user_info", new Gson().toJson(data));
    }

    /**
     * Parses the JSON written by saveUserInfo; Gson returns null when the stored string is null or
     * empty.
     */
    public static UserInfoBean getUserInfo() {
        return new Gson().fromJson(PreferenceStore.getInstance(appContext).getString("user_info"), UserInfoBean.class);
    }

    public static void setUploadTipsShown(boolean show) {
        PreferenceStore.getInstance(appContext).putBoolean("hasUploadTips", show);
    }

    public static boolean isUploadTipsShown() {
        return PreferenceStore.getInstance(appContext).getBoolean("hasUploadTips");
    }

    public static void navigateToMain() {
        navigateToMainWithCallback(null);
    }

    /**
     * If the main activity is alive, CLEAR_TOP with SINGLE_TOP brings that instance forward,
     * finishing activities above it in its task instead of creating a new one; otherwise
     * CLEAR_TASK with NEW_TASK starts it in a fresh task and removes all others. NEW_TASK is
     * required in both cases because appContext is not an Activity.
     */
    public static void navigateToMainWithCallback(NavigationCallback callback) {
        if (ActivityStack.isRouteActive("/activity/com/cyterel/efoto/efoto/main")) {
            ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/main")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(appContext, callback);
        } else {
            ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/main")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(appContext, callback);
        }
    }

    /**
     * Unbinds the push account for the stored user id, clears the avatar, user id and login
     * cookie, then opens the login screen. The refresh cookie and saved user info are left as they
     * are. The flag choice mirrors navigateToMainWithCallback, with the branches swapped by the
     * negated check.
     */
    public static void logout() {
        // The push account is only removed while an id is still stored, so a second logout skips
        // it.
        if (!TextUtils.isEmpty(getUserId())) {
            XGPushManager.delAccount(appContext, getUserId());
        }
        setUserAvatarUrl("");
        setUserId("");
        // Writes the same key as setLoginCookie.
        PreferenceStore.getInstance(appContext).putString("auth_cookie", "");
        if (!ActivityStack.isRouteActive("/activity/com/cyterel/efoto/efoto/login")) {
            ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/login")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        } else {
            ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/login")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
        }
    }

    public static boolean isLauncherAgreed() {
        return PreferenceStore.getInstance(appContext)
                .getBoolean("launcher_agreement_flag");
    }

    public static void setLauncherAgreed(boolean agree) {
        PreferenceStore.getInstance(appContext)
                .putBoolean("launcher_agreement_flag", agree);
    }

    @Nullable
    public static Intent installApk(File apk, @NonNull Context context, boolean doInstall) {
        // -1 means no request code, so the longer overload uses startActivity.
        return installApk(apk, context, doInstall, -1);
    }

    @Nullable
    public static Intent installApk(File apk, @NonNull Context context, boolean doInstall, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(apk);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.cyterel.efoto.provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // When no app handles the intent, null is returned and nothing starts; with doInstall
        // false the resolved intent is returned unstarted for the caller to use.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            if (doInstall) {
                // A result is only requested from an Activity with a real code; otherwise
                // startActivity runs, which the NEW_TASK flag set above allows from a non-Activity
                // context.
                if (requestCode != -1 && context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
            }
            return intent;
        }
        return null;
    }

    @Nullable
    public static File startCameraCapture(@NonNull Fragment fragment, int requestCode) {
        // A fragment that is not added has no context, so nothing can be started.
        if (!fragment.isAdded()) return null;
        Context context = fragment.getContext();
        File captureFile = FileUtils.createCaptureFile();
        Uri output = Uri.fromFile(captureFile);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The FileProvider switch here starts at Android M, while installApk switches at N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            output = FileProvider.getUriForFile(context, "com.cyterel.efoto.provider", captureFile);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
            // The camera writes the photo to this URI; the returned file lets the caller read it
            // in onActivityResult for requestCode.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            fragment.startActivityForResult(cameraIntent, requestCode);
            return captureFile;
        } else {
            return null;
        }
    }

    /**
     * Keeps the part before the first dot: "12.50" gives "12", ".5" gives "", "" gives "". "."
     * splits into an empty array, so index 0 throws and "." is returned as is; null throws too and
     * null is returned.
     */
    public static String trimAfterDot(String amount) {
        try {
            return amount.split("\\.")[0];
        } catch (Exception e) {
            return amount;
        }
    }
}
