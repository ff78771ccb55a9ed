/*
 * Base vlayout adapter that turns item clicks into RxJava events. Subclasses call
 * setItemClickListener or setItemPositionClickListener while binding a view. That installs a click
 * handler which publishes the position, or the view and position, to a PublishSubject. Outside
 * code subscribes through addClickListener or addPositionClickListener. Either side may create a
 * subject first, and both then share that one instance. A PublishSubject delivers only to current
 * subscribers, so clicks made before a consumer subscribes are not seen by it.
 */
package com.cyterel.efoto.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public abstract class BaseDelegateAdapter<VH extends BaseViewHolder> extends DelegateAdapter.Adapter<VH> {

    protected final Context mContext;
    protected final LayoutInflater mLayoutInflater;

    protected PublishSubject<Integer> clickSubject;

    protected PublishSubject<Pair<View, Integer>> clickPositionSubject;

    public BaseDelegateAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    protected void setItemClickListener(@NonNull View view, final int position) {
        if (clickSubject == null) {
            clickSubject = PublishSubject.create();
        }
        // The position is captured when the view is bound, so it goes stale if items move without
        // the view being rebound.
        view.setOnClickListener(v -> clickSubject.onNext(position));
    }

    protected void setItemPositionClickListener(@NonNull View view, final int position) {
        if (clickPositionSubject == null) {
            clickPositionSubject = PublishSubject.create();
        }
        view.setOnClickListener(v -> clickPositionSubject.onNext(new Pair<>(v, position)));
    }

    public void addClickListener(@NonNull Consumer<Integer> consumer) {
        if (clickSubject == null) {
            clickSubject = PublishSubject.create();
        }
        clickSubject.subscribe(consumer);
    }

    public void addPositionClickListener(@NonNull Consumer<Pair<View, Integer>> consumer) {
        if (clickPositionSubject == null) {
            clickPositionSubject = PublishSubject.create();
        }
        clickPositionSubject.subscribe(consumer);
    }
}
