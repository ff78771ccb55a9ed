/*
 * View holder base that binds the subclass's ButterKnife fields to the item view when constructed.
 * It keeps that view's context and an inflater for nested layouts.
 */
package com.cyterel.efoto.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected final Context mContext;
    protected final LayoutInflater mLayoutInflater;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = itemView.getContext();
        mLayoutInflater = LayoutInflater.from(itemView.getContext());
    }
}
