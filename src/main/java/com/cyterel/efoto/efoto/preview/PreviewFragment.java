/*
 * One pager page that shows a single PreviewItem in a PhotoView. initData loads the item's URL, or
 * its resource id when the URL is empty, through GlideHelper. When the load succeeds or fails,
 * onImageReady lets the opening page resume the activity's postponed enter transition. A long
 * press opens a dialog whose save action passes the item's URL to the injected PreviewPresenter.
 * The activity calls getCurrentImageView while exiting to find the view to use as the shared
 * element.
 */
package com.cyterel.efoto.efoto.preview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.dialog.common.WebviewClickDialogFragment;
import com.cyterel.efoto.efoto.GlideHelper;

public final class PreviewFragment extends BaseFragment implements PreviewContract.PreviewView {
    /**
     * These four fields are filled from the fragment arguments before initData runs.
     */
    PreviewItem item;
    int startingPosition;
    int imagePosition;
    int offsetPosition;

    @BindView(R.id.iv_preview_content)
    PhotoView mIvPreviewContent;
    @BindString(R.string.transition_with_pic)
    String mTransitionWithPic;

    PreviewPresenter presenter;

    /**
     * Created on the first long press and reused after that.
     */
    private WebviewClickDialogFragment webviewDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_preview;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mIvPreviewContent.setAdjustViewBounds(true);
        mIvPreviewContent.setOnPhotoTapListener((view, x, y) -> {
            // Calls finish directly, not finishAfterTransition, so PreviewActivity's result and
            // shared element remapping are skipped on a tap.
            getActivity().finish();
        });
        // A non-empty URL takes priority. Otherwise the image comes from the item's resource id.
        if (!TextUtils.isEmpty(item.getUrl())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mIvPreviewContent.setTransitionName(item.getTransitionName());
            GlideHelper.withFragment(this)
                    .loadModel(item.getUrl())
                    .applyDefaultOptions()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Also runs on failure, so a missing image cannot leave the enter
                            // transition postponed forever. Returning false lets Glide go on with
                            // its normal failure handling.
                            onImageReady(savedInstanceState);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide still place the drawable into the
                            // PhotoView.
                            onImageReady(savedInstanceState);
                            return false;
                        }
                    })
                    .into(mIvPreviewContent);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mIvPreviewContent.setTransitionName(item.getTransitionName());
            GlideHelper.withFragment(this)
                    .loadModel(item.getResId())
                    .applyDefaultOptions()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            onImageReady(savedInstanceState);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            onImageReady(savedInstanceState);
                            return false;
                        }
                    })
                    .into(mIvPreviewContent);
        }
    }

    @OnLongClick(R.id.iv_preview_content)
    public boolean onLongClickView(View v) {
        // Lazy creation keeps a single dialog instance for this fragment.
        if (webviewDialog == null) {
            webviewDialog = (WebviewClickDialogFragment) ARouter.getInstance()
                    .build("/fragment/com/cyterel/efoto/dialog/common/webviewclick")
                    .withString("save_image", "preview_item")
                    .navigation();
        }
        // A new listener is set on each long press, each one closing over the same item.
        webviewDialog.setClickListener(new WebviewClickDialogFragment.WebviewClickListener() {
            @Override
            public void onBigImageClick() {
            }

            @Override
            public void onSaveImageClick() {
                webviewDialog.dismiss();
                // Saves from item.getUrl() even when the image was loaded from a resource id.
                presenter.saveImage(item.getUrl());
            }
        });
        webviewDialog.show(getChildFragmentManager(), webviewDialog.getTag());
        // Returns false, so the long press is reported as not consumed.
        return false;
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    // Only the page that was opened resumes the postponed shared element transition.
    private void onImageReady(Bundle savedInstanceState) {
        // Only the opening page matches. With startingPosition 7 and offsetPosition 5, only
        // imagePosition 2 restarts the transition.
        if (imagePosition == startingPosition - offsetPosition) {
            mIvPreviewContent.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed on its first call, so the transition is restarted once, just
                            // before the first frame after the image is set.
                            mIvPreviewContent.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Returning true lets that frame draw.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) getActivity().supportStartPostponedEnterTransition();
                            return true;
                        }
                    });
        }
    }

    // Returns the image only while it is visible inside the window.
    @Nullable
    ImageView getCurrentImageView() {
        // Checked against the window's decor view. A page scrolled fully off-screen returns null,
        // and the activity then drops the shared element.
        return isViewVisible(getActivity().getWindow().getDecorView(), mIvPreviewContent)
                ? mIvPreviewContent
                : null;
    }

    private static boolean isViewVisible(@NonNull View hostView, @NonNull View child) {
        Rect rect = new Rect();
        hostView.getHitRect(rect);
        // getLocalVisibleRect fills rect with the child's visible part and returns false when none
        // of the child is shown.
        return child.getLocalVisibleRect(rect);
    }
}
