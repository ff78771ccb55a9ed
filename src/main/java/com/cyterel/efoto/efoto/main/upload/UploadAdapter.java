/*
 * Feeds a RecyclerView with album rows built from PhotoListBean entries. onCreateViewHolder
 * inflates one item_upload_list row, and onBindViewHolder fills it from the entry at that
 * position. Taps on a row and on its preview label go through the base adapter's listeners
 * together with the position, so the hosting screen decides what each tap does. Cover images load
 * through GlideHelper from the base that ApiUrls.onServer returns, plus the album's cover name.
 */
package com.cyterel.efoto.efoto.main.upload;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyterel.common.util.DateUtils;
import com.cyterel.common.util.TextViewUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseListAdapter;
import com.cyterel.efoto.base.BaseViewHolder;
import com.cyterel.efoto.data.bean.PhotoListBean;
import com.cyterel.efoto.efoto.ApiUrls;
import com.cyterel.efoto.efoto.GlideHelper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class UploadAdapter extends BaseListAdapter<PhotoListBean.DataEntity, UploadAdapter.ViewHolder> {
    public UploadAdapter(Context context, @NonNull List<PhotoListBean.DataEntity> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_upload_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Listeners are attached again on every bind because a recycled holder may now show a
        // different position.
        setItemClickListener(holder.itemView, position);
        setItemPositionClickListener(holder.mTvPreview, position);
        PhotoListBean.DataEntity dataEntity = getData().get(position);

        // The cover name is appended as is to whatever base ApiUrls.onServer returns.
        GlideHelper.withContext(mContext).loadModel(ApiUrls.onServer("https://resource.api.example/images/") + dataEntity.getAlbum().getCover())
                .into(holder.mImageView);

        // An empty or null cover hides the image, so the row shows only its text.
        holder.mImageView.setVisibility(TextUtils.isEmpty(dataEntity.getAlbum().getCover()) ? View.GONE : View.VISIBLE);

        holder.mTvTitle.setText(dataEntity.getAlbum().getName());
        // The address list needs at least three entries. Index 0 is skipped and items 1 and 2 are
        // joined with no separator, so [x, City, Street] shows the label followed by CityStreet.
        holder.mTvActivityAddres.setText(TextUtils.concat("活动地址：",
                dataEntity.getAlbum().getAddress().get(1), dataEntity.getAlbum().getAddress().get(2)));
        // Only the first period entry is shown, formatted to the minute in the device's default
        // locale. The period is in seconds (as CreateGalleryFragment sends it); format takes ms.
        holder.mTvActivityTime.setText(TextUtils.concat("活动时间：",
                DateUtils.format(dataEntity.getAlbum().getPeriod().get(0) * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()))));
        // The shooting code shown is the entry's own id, not the album id.
        holder.mTvShootingCode.setText(TextUtils.concat("拍摄码：",
                dataEntity.getId()));
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.image_view)
        AppCompatImageView mImageView;
        @BindView(R.id.tv_title)
        AppCompatTextView mTvTitle;
        @BindView(R.id.tv_shooting_code)
        AppCompatTextView mTvShootingCode;
        @BindView(R.id.tv_activity_time)
        AppCompatTextView mTvActivityTime;
        @BindView(R.id.tv_activity_addres)
        AppCompatTextView mTvActivityAddres;
        @BindView(R.id.tv_preview)
        AppCompatTextView mTvPreview;

        ViewHolder(View itemView) {
            super(itemView);
            // applyStyle reads mTvPreview, so that field must already be set when super(itemView)
            // returns.
            TextViewUtils.applyStyle(mTvPreview);
        }
    }
}
