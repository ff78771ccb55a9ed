/*
 * Base for bottom-sheet dialog fragments: it builds a ViewPagerBottomSheetDialog with the
 * fragment's context and theme and keeps it in a protected field, so subclasses can fill in the
 * content.
 */
package com.cyterel.efoto.dialog.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.cyterel.common.dialog.ViewPagerBottomSheetDialog;
import com.cyterel.efoto.base.BaseDialogFragment;

public abstract class ViewPagerBottomSheetDialogFragment extends BaseDialogFragment {
    protected ViewPagerBottomSheetDialog bottomSheetDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        bottomSheetDialog = new ViewPagerBottomSheetDialog(getContext(), getTheme());
        return bottomSheetDialog;
    }
}
