// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView), which no reachable registry
// serves: only the members this app calls. Built from plain Android views (a Dialog with NumberPicker wheels).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog with year, month, day, hour, minute and second wheels, showing those the type flags ask
 * for. The wheels only offer moments inside the range; confirming hands the chosen moment to the
 * OnTimeSelectListener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    /** The moment the wheels show; the current time until setDate is called. */
    private final Calendar mSelected = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private Dialog mDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar startDate, Calendar endDate) {
        mContext = context;
        mListener = listener;
        mType = type;
        // Copies, so the range is fixed when the picker is built.
        mStartDate = Calendar.getInstance();
        if (startDate != null) {
            mStartDate.setTimeInMillis(startDate.getTimeInMillis());
        } else {
            mStartDate.clear();
            mStartDate.set(DEFAULT_START_YEAR, Calendar.JANUARY, 1, 0, 0, 0);
        }
        mEndDate = Calendar.getInstance();
        if (endDate != null) {
            mEndDate.setTimeInMillis(endDate.getTimeInMillis());
        } else {
            mEndDate.clear();
            mEndDate.set(DEFAULT_END_YEAR, Calendar.DECEMBER, 31, 23, 59, 59);
        }
    }

    /**
     * Moment the wheels start on; kept inside the range.
     */
    public void setDate(Calendar date) {
        mSelected.setTimeInMillis(date.getTimeInMillis());
        clampToRange(mSelected);
        if (mDialog != null) {
            refreshWheels();
        }
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        clampToRange(mSelected);
        refreshWheels();
        mDialog.show();
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView btnCancel = createButton(android.R.string.cancel);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        TextView btnConfirm = createButton(android.R.string.ok);
        btnConfirm.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (mListener != null) {
                mListener.onTimeSelect(mSelected.getTime(), v);
            }
        });
        bar.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(btnConfirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(mContext);
            // Values are chosen by turning the wheel only, never typed.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (i >= 3) {
                wheel.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
            }
            final int index = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(index, newVal));
            wheel.setVisibility(isShown(i) ? View.VISIBLE : View.GONE);
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView createButton(int textRes) {
        TextView button = new TextView(mContext);
        button.setText(textRes);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                mContext.getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    private boolean isShown(int index) {
        return mType != null && index < mType.length && mType[index];
    }

    /**
     * Wheel index moved to value. The day is cut back to the new month's length (31 January to
     * February gives the 28th or 29th), then the moment is kept inside the range.
     */
    private void onWheelChanged(int index, int value) {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = mSelected.get(FIELDS[i]);
        }
        values[index] = index == 1 ? value - 1 : value;

        Calendar changed = Calendar.getInstance();
        changed.clear();
        changed.set(values[0], values[1], 1);
        values[2] = Math.min(values[2], changed.getActualMaximum(Calendar.DAY_OF_MONTH));
        changed.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        clampToRange(changed);
        mSelected.setTimeInMillis(changed.getTimeInMillis());
        refreshWheels();
    }

    private void clampToRange(Calendar calendar) {
        if (calendar.before(mStartDate)) {
            calendar.setTimeInMillis(mStartDate.getTimeInMillis());
        } else if (calendar.after(mEndDate)) {
            calendar.setTimeInMillis(mEndDate.getTimeInMillis());
        }
    }

    /**
     * Sets each wheel's bounds and value. A wheel is bounded by the range's start or end only
     * while every wheel before it sits on that same start or end; otherwise it spans the field's
     * whole span (e.g. the days of the chosen month).
     */
    private void refreshWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int value = mSelected.get(field);
            int min = atStart ? mStartDate.get(field) : mSelected.getActualMinimum(field);
            int max = atEnd ? mEndDate.get(field) : mSelected.getActualMaximum(field);
            atStart = atStart && value == mStartDate.get(field);
            atEnd = atEnd && value == mEndDate.get(field);
            // Months are shown from 1.
            int shift = i == 1 ? 1 : 0;
            NumberPicker wheel = mWheels[i];
            // Widened first, so the new bounds never meet an old bound the wrong way round.
            wheel.setMinValue(0);
            wheel.setMaxValue(max + shift);
            wheel.setMinValue(min + shift);
            wheel.setValue(value + shift);
        }
    }
}
