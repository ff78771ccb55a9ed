package com.cyterel.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Dialog that shows a progress spinner. A view set with setContentView before it is shown (as a
 * DialogFragment does with its layout) takes the spinner's place, in a window as wide as the
 * screen.
 */
public class LoadingDialog extends Dialog {

    /**
     * The spinner is only added in onCreate when no content was set, because content set in the
     * constructor would make a later requestWindowFeature (DialogFragment's no-title style) throw.
     */
    private boolean hasContent;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void setContentView(int layoutResID) {
        hasContent = true;
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        hasContent = true;
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        hasContent = true;
        super.setContentView(view, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!hasContent) {
            if (getWindow() != null) {
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            setContentView(new ProgressBar(getContext()));
        } else if (getWindow() != null) {
            // A layout is as wide as the screen; only the spinner keeps the small window.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
