/*
 * Entry screen that requires agreement to the service and privacy terms before showing the splash
 * LauncherFragment. init reads the stored flag from AppHelper. When the flag is set, the fragment
 * goes straight into the container. Otherwise a non-cancelable dialog shows the agreement with two
 * tappable titles: agreeing stores the flag and shows the fragment, while refusing stores false
 * and ends the process. Activity results are forwarded to the fragment, and back presses are
 * swallowed.
 */
package com.cyterel.efoto.efoto.launcher;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.common.util.CollectionUtils;
import com.cyterel.common.util.MessageBuilder;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseActivity;
import com.cyterel.efoto.dialog.common.AlertDialogFragment;
import com.cyterel.efoto.efoto.ApiUrls;
import com.cyterel.efoto.helper.AppHelper;

public class LauncherActivity extends BaseActivity {

    private LauncherFragment launcherFragment;
    private AlertDialogFragment alertDialog;

    @Override
    protected void init() {
        super.init();
        // Fetched on every init, before the agreement check, so the agreed path and the agree
        // button use the same instance.
        launcherFragment = (LauncherFragment) ARouter.getInstance()
                .build("/fragment/com/lianxing/purchase/mall/launcher").navigation();

        boolean isLauncherAgreed = AppHelper.isLauncherAgreed();
        if (!isLauncherAgreed) {
            // Built once per activity instance; a later init only shows it again.
            if (alertDialog == null) {
                alertDialog = (AlertDialogFragment) ARouter.getInstance()
                        .build("/fragment/com/lianxing/purchase/dialog/common/alert").navigation();
                String message = getString(R.string.agreement);
                // The agreement string must hold two separate 《…》 pairs: the first pair becomes
                // the user-service title and the last pair the privacy title, with the rest kept
                // as plain text. For "x《A》y《B》z" the indices are 2, 3, 5 and 8, giving "x", "《A》",
                // "y", "《B》" and "z"; with only one pair, the middle range runs backwards and
                // substring throws.
                int userPlaceStartIndex = message.indexOf("《") + 1;
                int userPlaceEndIndex = message.indexOf("》");
                int privacyPlaceStartIndex = message.lastIndexOf("《");
                int privacyPlaceEndIndex = message.lastIndexOf("》") + 1;
                String startText = message.substring(0, userPlaceStartIndex - 1);
                String userPlaceText = message.substring(userPlaceStartIndex - 1, userPlaceEndIndex + 1);
                String middleText = message.substring(userPlaceEndIndex + 1, privacyPlaceStartIndex);
                String privacyPlaceText = message.substring(privacyPlaceStartIndex, privacyPlaceEndIndex);
                String endText = message.substring(privacyPlaceEndIndex);
                // setClickSpan is called right after each bracketed title is appended; both spans
                // open the web view route with their URL and draw in primary_blue without
                // underline.
                alertDialog.setMessage(new MessageBuilder()
                        .append(startText)
                        .append(userPlaceText)
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                ARouter.getInstance()
                                        .build("/activity/com/cyterel/efoto/efoto/webview")
                                        .withString("url", ApiUrls.USER_SERVICE_URL)
                                        .navigation();
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(getResources().getColor(R.color.primary_blue));
                            }
                        })
                        .append(middleText)
                        .append(privacyPlaceText)
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                ARouter.getInstance()
                                        .build("/activity/com/cyterel/efoto/efoto/webview")
                                        .withString("url", ApiUrls.USER_PRIVACY_URL)
                                        .navigation();
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(getResources().getColor(R.color.primary_blue));
                            }
                        })
                        .append(endText)
                        .create())
                        .setTitle(new MessageBuilder().append(getString(R.string.user_privacy_agreement))
                                .setBold().create());
                // Agreeing stores the flag through AppHelper, then puts the launcher fragment into
                // the container.
                alertDialog.setPositiveButton(R.string.agree, (dialog, which) -> {
                    AppHelper.setLauncherAgreed(true);
                    replaceFragment(launcherFragment, getContainerId());
                });
                // Refusing stores false and ends the whole process with System.exit(0), not just
                // this activity.
                alertDialog.setNegativeButton(R.string.no_agree_exit, ((dialog, which) -> {
                    AppHelper.setLauncherAgreed(false);
                    System.exit(0);
                }));
            }
            alertDialog.show(getSupportFragmentManager(), alertDialog.getClassName());
            // Set after show() so that back presses and outside touches do not dismiss the dialog.
            alertDialog.setCancelable(false);
        } else {
            replaceFragment(launcherFragment, getContainerId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the fragment only while it is attached; it passes them to
        // LauncherPresenter, which goes to main after the update screen (request code 123)
        // returns.
        if (CollectionUtils.isNotEmpty(getSupportFragmentManager().getFragments())
                && getSupportFragmentManager().getFragments().contains(launcherFragment)) {
            launcherFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here, and leaving onBackPressed empty, keep back presses from
        // closing the launcher.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回按钮
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽系统的返回按键
    }
}
