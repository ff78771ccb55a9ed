/*
 * List-backed adapter that keeps the list it is given by reference and edits it in place. setData
 * and replaceData swap the whole list and refresh everything. addData, add and clear change the
 * current list and send the narrowest change notice while notifyEnabled is true. Because the list
 * is shared, the caller's own list changes along with the adapter's.
 */
package com.cyterel.efoto.base;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseDelegateAdapter<VH> {

    private List<T> mList;
    private boolean notifyEnabled = true;

    public BaseListAdapter(Context context, @NonNull List<T> list) {
        super(context);
        mList = list;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<T> getData() {
        return mList;
    }

    public void setData(List<T> data) {
        replaceData(data, false);
    }

    public void replaceData(List<T> data, boolean reverse) {
        if (reverse) {
            // Reverses the caller's list in place before adopting it, so the caller sees the new
            // order too.
            Collections.reverse(data);
        }
        mList = data;
        notifyDataSetChanged();
    }

    public void addData(List<? extends T> data) {
        if (data != null && !data.isEmpty()) {
            // The start position is read before addAll, so adding 3 items to 5 reports an insert
            // at positions 5 to 7.
            int startPos = getItemCount();
            mList.addAll(data);
            if (notifyEnabled) {
                notifyItemRangeInserted(startPos, data.size());
            }
        }
    }

    public void add(T data) {
        if (mList != null) {
            mList.add(data);
            if (notifyEnabled) {
                notifyItemInserted(mList.size() - 1);
            }
        }
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
            if (notifyEnabled) {
                notifyDataSetChanged();
            }
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}
