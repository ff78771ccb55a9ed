/*
 * Turns broadcast intents into typed callbacks. onReceive matches the intent action against three
 * event names, reads the string extra stored under that same name, parses it with Gson into
 * DownloadInfo, ProgressCount or StatusResult, and passes the result to the listener set through
 * setListener. Broadcasts that arrive before a listener is set are dropped, and so are broadcasts
 * whose action is missing or unknown.
 */
package com.cyterel.efoto.efoto.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.cyterel.efoto.event.DownloadInfo;
import com.cyterel.efoto.event.ProgressCount;
import com.cyterel.efoto.event.StatusResult;

public class UploadEventReceiver extends BroadcastReceiver {

    UploadEventListener listener;

    public void setListener(UploadEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An action-less intent must stop here, because a Java switch on a null String throws a
        // NullPointerException.
        if (action == null) {
            return;
        }
        switch (action) {
            case "SinglePicCallbackEvent":
                if (listener != null) {
                    // The extra key matches the action name. If the extra is absent, Gson's
                    // fromJson on a null string returns null, so the listener receives null rather
                    // than an empty object.
                    listener.onSinglePicCallback(
                            new Gson().fromJson(intent.getStringExtra("SinglePicCallbackEvent"), DownloadInfo.class)
                    );
                }
                break;
            case "GalleryUploadBackEvent":
                if (listener != null) {
                    listener.onGalleryUploadBack(
                            new Gson().fromJson(intent.getStringExtra("GalleryUploadBackEvent"), ProgressCount.class)
                    );
                }
                break;
            case "TotalProgressEvent":
                if (listener != null) {
                    listener.onTotalProgress(
                            new Gson().fromJson(intent.getStringExtra("TotalProgressEvent"), StatusResult.class)
                    );
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each method gets one parsed event on the thread that runs onReceive; the value is null when
     * the broadcast carried no JSON extra.
     */
    public interface UploadEventListener {
        void onSinglePicCallback(DownloadInfo info);

        void onTotalProgress(StatusResult result);

        void onGalleryUploadBack(ProgressCount count);
    }
}
