// Stand-in for Android-PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView), which no reachable
// registry serves: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date confirmed in a TimePickerView.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
