/*
 * Adds no behaviour of its own: it is the height-settable BottomSheetDialog under a separate type.
 */
package com.cyterel.common.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Bottom sheet dialog for ViewPagerBottomSheetDialogFragment.
 */
public class ViewPagerBottomSheetDialog extends BottomSheetDialog {

    /**
     * The theme goes straight to the parent.
     */
    public ViewPagerBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }
}
