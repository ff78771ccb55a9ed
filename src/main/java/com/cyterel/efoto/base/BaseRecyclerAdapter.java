package com.cyterel.efoto.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

/**
 * RecyclerView adapter base that reports row clicks by position. Rows opt in through
 * bindItemView.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context mContext;
    protected LayoutInflater mLayoutInflater;

    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        if (context != null) {
            mLayoutInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // An adapter made without a context inflates with the context of its list.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(recyclerView.getContext());
        }
    }

    /**
     * Makes a tap on the row report position to the listener set at the time of the tap.
     */
    protected void bindItemView(View itemView, final int position) {
        itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
