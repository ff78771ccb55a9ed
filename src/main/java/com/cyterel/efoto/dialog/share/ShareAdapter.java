/*
 * Shows a list of ShareItem in a RecyclerView: setItems stores the list and refreshes it,
 * onCreateViewHolder inflates item_share rows into ShareViewHolder, and onBindViewHolder fills
 * each row's title and icon from the item at that position. The list is held as given and read
 * back through getItems, which the dialog uses to turn a clicked position into an item.
 */
package com.cyterel.efoto.dialog.share;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyterel.common.util.ResUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseRecyclerAdapter;
import com.cyterel.efoto.base.BaseViewHolder;

import java.util.List;

final class ShareAdapter extends BaseRecyclerAdapter {

    private List<ShareItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds a ShareViewHolder for every view type.
        bindShareViewHolder((ShareViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShareViewHolder(parent, viewType);
    }

    void setItems(List<ShareItem> items) {
        this.items = items;
        // notifyDataSetChanged redraws every row, since no positions of the change are tracked.
        notifyDataSetChanged();
    }

    List<ShareItem> getItems() {
        return items;
    }

    public ShareViewHolder createShareViewHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(mLayoutInflater.inflate(R.layout.item_share, parent, false));
    }

    public void bindShareViewHolder(ShareViewHolder holder, final int position) {
        bindItemView(holder.itemView, position);
        ShareItem item = items.get(position);
        holder.mTextTitle.setText(item.getTitle());
        // The second slot of setCompoundDrawables is the top one, so the icon sits above the title
        // text.
        holder.mTextTitle.setCompoundDrawables(null, ResUtils.getDrawable(item.getIcon()), null, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected ShareAdapter() {
        super(null);
    }

    static class ShareViewHolder extends BaseViewHolder {
        @BindView(R.id.text_title)
        AppCompatTextView mTextTitle;

        ShareViewHolder(View itemView) {
            super(itemView);
        }
    }

}
