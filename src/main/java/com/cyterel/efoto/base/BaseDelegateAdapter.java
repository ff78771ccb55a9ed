package com.cyterel.efoto.base;

import a.a.d.d_2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Publishes item clicks through subjects created on first use, so listeners and click setters may
 * be added in either order.
 */
public abstract class BaseDelegateAdapter<VH extends BaseViewHolder> extends com.alibaba.android.vlayout.a_2.a_3<VH> {

    protected final Context mContext;
    protected final LayoutInflater mLayoutInflater;

    protected a.a.i.a_2<Integer> clickSubject;

    protected a.a.i.a_2<Pair<View, Integer>> clickPositionSubject;

    public BaseDelegateAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    protected void setItemClickListener(@NonNull View view, final int position) {
        if (clickSubject == null) {
            clickSubject = a.a.i.a_2.BU();
        }
        // The position is captured at bind time, so the listener must be set again on each bind to
        // stay current.
        view.setOnClickListener(v -> clickSubject.Y(position));
    }

    protected void setItemPositionClickListener(@NonNull View view, final int position) {
        if (clickPositionSubject == null) {
            clickPositionSubject = a.a.i.a_2.BU();
        }
        // Emits the clicked view together with its position.
        view.setOnClickListener(v -> clickPositionSubject.Y(new Pair<>(v, position)));
    }

    public void addClickListener(@NonNull d_2<Integer> consumer) {
        if (clickSubject == null) {
            clickSubject = a.a.i.a_2.BU();
        }
        clickSubject.c(consumer);
    }

    public void addPositionClickListener(@NonNull d_2<Pair<View, Integer>> consumer) {
        if (clickPositionSubject == null) {
            clickPositionSubject = a.a.i.a_2.BU();
        }
        clickPositionSubject.c(consumer);
    }
}
