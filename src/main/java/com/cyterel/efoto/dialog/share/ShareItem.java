package com.cyterel.efoto.dialog.share;

import android.support.annotation.DrawableRes;

/**
 * One share target: its label, its icon and the WeChat scene it sends to.
 */
final class ShareItem {

    private final String title;
    @DrawableRes
    private final int icon;
    private final int shareType;

    ShareItem(String title, @DrawableRes int icon, int shareType) {
        this.title = title;
        this.icon = icon;
        this.shareType = shareType;
    }

    String getTitle() {
        return title;
    }

    @DrawableRes
    int getIcon() {
        return icon;
    }

    /**
     * A SendMessageToWX.Req scene, e.g. WXSceneSession.
     */
    int getShareType() {
        return shareType;
    }
}
