/*
 * Wraps an AppCompat alert dialog in a dialog fragment whose title, message and two buttons can be
 * set either before or after the dialog exists. Each setter stores its value in a field and, once
 * onCreateDialog has built alertDialog, also pushes it straight onto that dialog. onCreateDialog
 * reads the fields and fills in defaults, and setupViews applies them again. When the dialog is
 * shown, the button colours are set and message links are made clickable; releaseResources
 * detaches the button listeners.
 */
package com.cyterel.efoto.dialog.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.Button;

import com.cyterel.common.util.ScreenUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseDialogFragment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AlertDialogFragment extends BaseDialogFragment {
    private CharSequence mTitle;
    private CharSequence mMessage;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;
    /**
     * Null until onCreateDialog replaces an empty value with the R.string.define text.
     * setPositiveButton(listener) passes whatever this holds at that moment, so a call made before
     * creation stores null and the default is filled in later.
     */
    String positiveText;
    /**
     * Defaults to the cancel text, so a negative button appears even when no setter is called.
     * Calling setNegativeButton with an empty string before creation leaves the button out.
     */
    String negativeText = ScreenUtils.getString(R.string.cancel);
    private AlertDialog alertDialog;

    public AlertDialogFragment setTitle(String title) {
        mTitle = title;
        if (alertDialog != null) {
            alertDialog.setTitle(title);
        }
        return this;
    }

    public AlertDialogFragment setTitle(CharSequence title) {
        mTitle = title;
        if (alertDialog != null) {
            alertDialog.setTitle(title);
        }
        return this;
    }

    public AlertDialogFragment setTitle(@StringRes int titleRes) {
        return this.setTitle(ScreenUtils.getString(titleRes));
    }

    public AlertDialogFragment setMessage(CharSequence message) {
        mMessage = message;
        if (alertDialog != null) {
            alertDialog.setMessage(message);
        }
        return this;
    }

    public AlertDialogFragment setMessage(String message) {

        this.mMessage = message;

        if (alertDialog != null) {
            alertDialog.setMessage(message);
        }
        return this;
    }

    public AlertDialogFragment setMessage(@StringRes int messageRes) {
        return this.setMessage(ScreenUtils.getString(messageRes));
    }
    public void setPositiveButton(DialogInterface.OnClickListener listener) {
        this.setPositiveButton(positiveText, listener);
    }
    public void setNegativeButton(DialogInterface.OnClickListener listener){
        this.setNegativeButton(negativeText, listener);
    }
    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;

        if (alertDialog != null) {
            alertDialog.setButton(Dialog.BUTTON_POSITIVE, positiveText, positiveListener);
        }
    }

    public void setPositiveButton(@StringRes int textRes, DialogInterface.OnClickListener listener) {
        this.setPositiveButton(ScreenUtils.getString(textRes), listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;

        if (alertDialog != null) {
            alertDialog.setButton(Dialog.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
    }

    public void setNegativeButton(@StringRes int textRes, DialogInterface.OnClickListener listener) {
        this.setNegativeButton(ScreenUtils.getString(textRes), listener);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(mTitle).setMessage(mMessage);
        // The default is written back into positiveText, so setupViews and a later
        // setPositiveButton(listener) reuse it.
        if (TextUtils.isEmpty(positiveText)) {
            positiveText = ScreenUtils.getString(R.string.define);
        }
        // Without a listener no positive button is added, even though the default text was just
        // assigned.
        if (positiveListener != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        // This dismiss-only listener is kept in the field, so setupViews applies it again as well.
        if (negativeListener == null) {
            negativeListener = (dialogInterface, i) -> dialogInterface.dismiss();
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }

        alertDialog = builder.create();

        // getButton returns null for a button the builder never added, which is why both lookups
        // are checked.
        alertDialog.setOnShowListener(dialog -> {
            Button positiveButton = ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_POSITIVE);
            Button negativeButton = ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_NEGATIVE);
            if (positiveButton != null) {
                positiveButton.setTextColor(getResources().getColor(R.color.primary));// 修改颜色
            }
            if (negativeButton != null) {
                negativeButton.setTextColor(getResources().getColor(R.color.primary_gray));
            }

            // 使消息中的链接可点击
            try {
                // getDeclaredField only sees fields declared by the runtime class itself. If
                // either lookup fails, the exception is caught below and only the link handling is
                // skipped, because the colours were already set above.
                Field field = alertDialog.getClass().getDeclaredField("mAlert");
                field.setAccessible(true);
                //获得mAlert变量的值
                Object obj = field.get(alertDialog);
                field = obj.getClass().getDeclaredField("mMessageView");
                field.setAccessible(true);
                //获得mMessageView变量的值
                obj = field.get(obj);
                // Invokes every public method whose name contains setMovementMethod, passing the
                // shared LinkMovementMethod instance.
                for (Method m : obj.getClass().getMethods()) {
                    if (m.getName().contains("setMovementMethod")) {
                        m.invoke(obj, LinkMovementMethod.getInstance());
                    }
                }

            } catch (NoSuchFieldException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }


        });

        return alertDialog;
    }

    @Override
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        // Before onCreateDialog there is nothing to update; the stored fields are read when the
        // dialog is built.
        if (null == alertDialog) {
            return;
        }

        // Only non-null listeners are applied, the same rule onCreateDialog uses.
        if (positiveListener != null) {
            alertDialog.setButton(Dialog.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeListener != null) {
            alertDialog.setButton(Dialog.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        alertDialog.setTitle(mTitle);
        alertDialog.setMessage(mMessage);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        if (getDialog() instanceof AlertDialog) {
            final AlertDialog dialog = (AlertDialog) getDialog();
            // The assignment inside the call clears the field and passes null, so both the dialog
            // and this fragment drop the listener. The neutral call needs the cast because a bare
            // null would match both the OnClickListener and the Message overloads of setButton.
            dialog.setButton(Dialog.BUTTON_POSITIVE, null, positiveListener = null);
            dialog.setButton(Dialog.BUTTON_NEGATIVE, null, negativeListener = null);
            dialog.setButton(Dialog.BUTTON_NEUTRAL, null, (DialogInterface.OnClickListener) null);
        }
    }
}
