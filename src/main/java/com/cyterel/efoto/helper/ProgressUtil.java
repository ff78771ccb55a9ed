package com.cyterel.efoto.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ProgressUtil {
    private static ProgressDialog progressDialog;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ProgressDialog showProgress(final Context context, final String msg) {
        return showProgressCancelable(context, msg, false);
    }

    /**
     * The dialog is built and shown on the main thread, so this can be called from any thread.
     * On the main thread it is shown at once and returned; from another thread it is shown later
     * and the dialog stored before is returned. Each call replaces the stored dialog, and dismiss()
     * closes only the latest one, or drops one that is still to be shown.
     */
    public static ProgressDialog showProgressCancelable(final Context context, final String msg, final boolean cancelable) {
        Runnable show = () -> {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(msg);
                    progressDialog.setCancelable(cancelable);
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
        return progressDialog;
    }

    public static void dismiss() {
        mainHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null) {
            try {
                // Dismiss can throw once the dialog's window is gone. The error is logged and the
                // reference is still cleared.
                progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("ProgressUtil", "dismiss", e);
            }
            progressDialog = null;
        }
    }
}
