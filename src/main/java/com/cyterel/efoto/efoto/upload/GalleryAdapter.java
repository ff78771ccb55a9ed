/*
 * Turns upload items into gallery rows, and how a row looks depends on whether the item is remote
 * (it has a URL) or local. onBindViewHolder first sets click listeners through the base adapter.
 * It then picks an image source in this order: Glide for a URL or a file, then a cached bitmap
 * keyed by raw name, then the item's thumbnail. For local items it also shows the selection and
 * upload progress. It hides the checkbox once the action text equals the upload-success string.
 */
package com.cyterel.efoto.efoto.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseListAdapter;
import com.cyterel.efoto.base.BaseViewHolder;
import com.cyterel.efoto.data.cache.ObjectCache;
import com.cyterel.efoto.efoto.GlideHelper;

import java.util.List;

public class GalleryAdapter extends BaseListAdapter<UploadItem, GalleryAdapter.ViewHolder> {

    private GalleryFragment galleryFragment;
    /**
     * Looked up by UploadItem raw name in onBindViewHolder, and the result is cast to Bitmap, so
     * any other value type stored under those keys throws ClassCastException.
     */
    ObjectCache bitmapCache;
    /**
     * 是否显示上传标识
     */
    private boolean uploadVisible;

    public GalleryAdapter(Context context, @NonNull List<UploadItem> data,
                          GalleryFragment galleryFragment,
                          ObjectCache bitmapCache,
                          boolean uploadVisible) {
        super(context, data);
        this.galleryFragment = galleryFragment;
        this.bitmapCache = bitmapCache;
        this.uploadVisible = uploadVisible;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        ViewHolder viewHolder = new ViewHolder(
                mLayoutInflater.inflate(R.layout.gallery_list_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Listeners are set again on every bind because a recycled holder moves to a new position.
        setItemClickListener(holder.itemView, position);
        setItemPositionClickListener(holder.mTvUpload, position);
        setItemPositionClickListener(holder.mCheckbox, position);
        UploadItem galleryItem = getData().get(position);

        holder.mTvUpload.setVisibility(uploadVisible ? View.VISIBLE : View.GONE);
        holder.mTvUpload.setText(galleryItem.getActionText());

        // For remote items the checkbox and progress bar are hidden, because selecting and
        // uploading apply only to local items. Their name and path are cleared, as the holder
        // may have shown a local item before.
        if (!TextUtils.isEmpty(galleryItem.getUrl())) {
            GlideHelper.withContext(mContext)
                    .loadModel(galleryItem.getUrl())
                    .into(holder.mImage1);
            holder.mFilenameField.setText(null);
            holder.mDateField.setText(null);
            holder.mCheckbox.setVisibility(View.GONE);
            holder.mProgressBar.setVisibility(View.GONE);
        } else {
            holder.mFilenameField.setText(galleryItem.getFileName());
            holder.mDateField.setText(galleryItem.getPath());

            // A local file takes priority and is loaded through Glide; otherwise the in-memory
            // sources below are tried.
            if (galleryItem.getFile() != null) {
                GlideHelper.withContext(mContext)
                        .loadModel(galleryItem.getFile())
                        .into(holder.mImage1);
            } else {
                // 先从缓存取图，没有则用缩略图
                Bitmap bitmap = (Bitmap)bitmapCache.get(galleryItem.getRawName());
                if (bitmap != null) {
                    holder.mImage1.setImageBitmap(bitmap);
                } else {
                    if (galleryItem.getThumbnail() != null) {
                        holder.mImage1.setImageBitmap(galleryItem.getThumbnail());
                    } else {
                        // With neither a cached bitmap nor a thumbnail, the image is cleared so a
                        // recycled row does not keep the previous item's picture.
                        holder.mImage1.setImageDrawable(null);
                    }
                }
            }

            // 上传成功后 不再显示 checkbox
            if (TextUtils.equals(mContext.getResources().getString(
                    R.string.upload_success),
                    galleryItem.getActionText())) {
                holder.mCheckbox.setVisibility(View.GONE);
            } else {
                holder.mCheckbox.setVisibility(View.VISIBLE);
            }
            // The progress bar shows only while the item is uploading, but its value is set either
            // way, so it is already correct when it appears.
            holder.mProgressBar.setVisibility(galleryItem.isUploading() ? View.VISIBLE : View.GONE);
            holder.mProgressBar.setProgress(galleryItem.getProgress());
            // Set on every bind so a recycled row does not keep the previous item's checked state.
            holder.mCheckbox.setChecked(galleryItem.isSelected());
        }
    }

    /**
     * Its fields are filled by id through GalleryAdapter$ViewHolder_ViewBinding, which assigns
     * them directly, so they must not be private.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.image1)
        AppCompatImageView mImage1;
        @BindView(R.id.checkbox)
        AppCompatCheckBox mCheckbox;
        @BindView(R.id.progress_bar)
        ProgressBar mProgressBar;
        @BindView(R.id.tv_upload)
        AppCompatTextView mTvUpload;
        @BindView(R.id.filename_field)
        TextView mFilenameField;
        @BindView(R.id.dimension_field)
        TextView mDimensionField;
        @BindView(R.id.date_field)
        TextView mDateField;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
