package com.cyterel.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Bottom sheet whose window height can be set before it is shown.
 */
public class BottomSheetDialog extends android.support.design.widget.BottomSheetDialog {

    /**
     * Window height in px, or MATCH_PARENT / WRAP_CONTENT. 0 keeps the default height.
     */
    private int height;

    public BottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public void setHeight(int height) {
        this.height = height;
        applyHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class sets the window to full size in onCreate, so the height is applied after it.
        applyHeight();
    }

    private void applyHeight() {
        Window window = getWindow();
        if (height != 0 && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
    }
}
