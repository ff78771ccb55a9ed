// Stand-in for Android-PickerView's TimePickerBuilder (com.contrarywind:Android-PickerView), which no reachable
// registry serves: only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects the options of a TimePickerView.
 */
public class TimePickerBuilder {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    /** Year, month, day, hour, minute, second: which wheels are shown. */
    private boolean[] mType = {true, true, true, false, false, false};
    private Calendar mStartDate;
    private Calendar mEndDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Six flags: year, month, day, hour, minute, second.
     */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    /**
     * Earliest and latest selectable moment; either may be null for no bound on that side.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mListener, mType, mStartDate, mEndDate);
    }
}
