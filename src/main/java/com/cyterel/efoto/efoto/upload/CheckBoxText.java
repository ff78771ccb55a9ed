/*
 * Updates a running selection count and the checkbox label showing it; when allSelect is true the
 * count comes back unchanged and the label is not touched.
 */
package com.cyterel.efoto.efoto.upload;

import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;

public class CheckBoxText {

    public static int updateSelectedCount(AppCompatCheckBox cb, int count, boolean selected, boolean allSelect) {
        if (allSelect) {
            return count;
        } else if (selected) {
            cb.setText(TextUtils.concat("已选中", "(", String.valueOf(++count), ")"));
        } else {
            count = count - 1;
            // Clamps at zero: deselecting at count 0 gives -1, which is reset to 0 with the 全选
            // label.
            if (count <= 0) {
                cb.setText("全选");
                count = 0;
            } else {
                cb.setText(TextUtils.concat("已选中", "(", String.valueOf(count), ")"));
            }
        }
        return count;
    }
}
