/*
 * Adapts a list to rows that each carry three icons: edit, top and delete. onCreateViewHolder
 * inflates the row layout into a ViewHolder through the inherited mLayoutInflater.
 * onBindViewHolder casts back to that type and wires each icon to report the row position through
 * the base adapter's click handling. The list itself is handed to the base adapter.
 */
package com.cyterel.efoto.efoto.childgallerymanage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyterel.common.util.TextViewUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseListAdapter;
import com.cyterel.efoto.base.BaseViewHolder;

import java.util.List;

public class ChildGalleryManageAdapter extends BaseListAdapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        this.bindViewHolder((ChildGalleryManageAdapter.ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    public ChildGalleryManageAdapter(Context context, @NonNull List list) {
        super(context, list);
    }


    @NonNull
    public ChildGalleryManageAdapter.ViewHolder inflateViewHolder(@NonNull ViewGroup parent,
                                                                  int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row's layout params resolve against it.
        return new ChildGalleryManageAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_child_gallery_manage, parent, false));
    }


    public void bindViewHolder(@NonNull ChildGalleryManageAdapter.ViewHolder holder, int position) {
        // All three icons take the position from this bind, so a reused holder is re-wired to its
        // new row each time.
        setItemPositionClickListener(holder.mIvEdit, position);
        setItemPositionClickListener(holder.mIvTop, position);
        setItemPositionClickListener(holder.mIvDelete, position);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_edit)
        AppCompatImageView mIvEdit;

        @BindView(R.id.iv_top)
        AppCompatImageView mIvTop;

        @BindView(R.id.iv_delete)
        AppCompatImageView mIvDelete;

        ViewHolder(View view) {
            super(view);
            // The icon fields are used right after super returns, so they must already be bound by
            // then.
            TextViewUtils.setClickEffect(mIvEdit);
            TextViewUtils.setClickEffect(mIvTop);
            TextViewUtils.setClickEffect(mIvDelete);
        }
    }
}
