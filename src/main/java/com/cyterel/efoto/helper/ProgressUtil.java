package com.cyterel.efoto.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class ProgressUtil {
    private static ProgressDialog progressDialog;

    public static ProgressDialog showProgress(final Context context, final String msg) {
        return showProgressCancelable(context, msg, false);
    }

    /**
     * The dialog is built and shown on the main thread, so this can be called from any thread.
     * Each call replaces the stored dialog, and dismiss() closes only the latest one.
     */
    public static ProgressDialog showProgressCancelable(final Context context, final String msg, final boolean cancelable) {
        new Handler(Looper.getMainLooper())
                .post(() -> {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage(msg);
                    progressDialog.setCancelable(cancelable);
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                });
        return progressDialog;
    }

    public static void dismiss() {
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
