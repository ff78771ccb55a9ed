/*
 * Small dialog offering two actions on an image, save it or view it large, and forwarding each tap
 * to a listener set by the caller. imageSource, filled from the fragment arguments, decides in
 * setupViews whether the enlarge option is shown.
 */
package com.cyterel.efoto.dialog.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseDialogFragment;

public class WebviewClickDialogFragment extends BaseDialogFragment {
    private WebviewClickListener clickListener;
    @BindView(R.id.view_web_devide)
    View mViewWebDevide;
    @BindView(R.id.tv_check_big_image)
    AppCompatTextView mTvBigImage;
    String imageSource;

    public void setClickListener(WebviewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_webview_click;
    }

    @OnClick({R.id.tv_check_big_image, R.id.tv_save_image})
    void onItemClick(View view) {
        // Both ids reach this method through the view binding; taps are dropped when no listener
        // has been set.
        switch (view.getId()) {
            case R.id.tv_save_image:
                if (null != clickListener) {
                    clickListener.onSaveImageClick();
                }
                break;
            case R.id.tv_check_big_image:
                if (null != clickListener) {
                    clickListener.onBigImageClick();
                }
                break;
        }
    }

    @Override
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        // TextUtils.equals accepts a null imageSource, and in that case both options stay visible.
        // Only "preview_item" hides the enlarge entry and its divider, leaving save as the only
        // option.
        if (TextUtils.equals(imageSource, "preview_item")) {
            mTvBigImage.setVisibility(View.GONE);
            mViewWebDevide.setVisibility(View.GONE);
        }
    }

    public interface WebviewClickListener {
        void onSaveImageClick();

        void onBigImageClick();
    }

}
