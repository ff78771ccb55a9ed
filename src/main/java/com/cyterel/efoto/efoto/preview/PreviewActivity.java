/*
 * Full-screen pager that previews a list of images and runs shared element transitions back to the
 * screen that launched it. The item list arrives as JSON in the Intent. loadItems parses it,
 * builds one PreviewFragment per item through ARouter, and hands them to the injected
 * PreviewPagerAdapter. The enter transition is postponed in onCreate, and the opening page's
 * fragment resumes it once its image is ready. On exit, finishAfterTransition reports the page now
 * shown, and mCallback retargets the shared element to that page.
 */
package com.cyterel.efoto.efoto.preview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PreviewActivity extends BaseActivity {
    PreviewPagerAdapter adapter;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    Gson gson;

    String previewItemList;
    int startingPosition;

    /**
     * Set only in finishAfterTransition; until then mCallback leaves the shared element mapping
     * alone.
     */
    private boolean finishing;
    /**
     * Page index within this pager, which is the caller's position minus offsetPosition.
     */
    private int currentPosition;
    int offsetPosition;

    private List<PreviewItem> items = new ArrayList<>();
    private List<PreviewFragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected void preInject() {
        super.preInject();
        ScreenUtils.applyFullScreen(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Converts the caller's absolute position to a pager index. For example,
            // startingPosition 7 with offsetPosition 5 opens page 2.
            currentPosition = startingPosition - offsetPosition;
        } else {
            currentPosition = savedInstanceState.getInt("album_current_position");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Holds the enter transition until PreviewFragment.onImageReady restarts it, so the
            // shared element does not animate toward an empty view.
            supportPostponeEnterTransition();
            setEnterSharedElementCallback(mCallback);
        }

        initViewPager();
        loadItems();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ScreenUtils.applyFullScreen(this);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("album_current_position", currentPosition);
    }

    private void initViewPager() {
        // The adapter must already be injected here, because onCreate runs this before loadItems
        // fills it.
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
    }

    private void loadItems() {
        // Expects previewItemList to be a JSON array of PreviewItem objects.
        items.clear();
        items.addAll(gson.fromJson(previewItemList, new TypeToken<List<PreviewItem>>() {
        }.getType()));

        fragments.clear();
        PreviewFragment fragment;
        for (int i = 0; i < items.size(); i++) {
            // The "starting_position", "album_image_position" and "offset_position" arguments let
            // each fragment work out whether it is the opening page.
            fragment = (PreviewFragment) ARouter.getInstance()
                    .build("/fragment/com/cyterel/efoto/efoto/preview")
                    .withParcelable("preview_item", items.get(i))
                    .withInt("starting_position", startingPosition)
                    .withInt("album_image_position", i)
                    .withInt("offset_position", offsetPosition)
                    .navigation();
            fragments.add(fragment);
        }

        adapter.setData(fragments);
        // Runs after setData, so the pager already has the pages and currentPosition lands on a
        // real one.
        mViewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void finishAfterTransition() {
        finishing = true;

        Intent data = new Intent();
        data.putExtra("starting_position", startingPosition);
        data.putExtra("album_current_position", currentPosition);
        data.putExtra("offset_position", offsetPosition);
        // currentPosition must index into items, or get throws.
        data.putExtra("current_view_type", items.get(currentPosition).getViewType());

        setResult(RESULT_OK, data);
        super.finishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportFinishAfterTransition();
        }
    }

    // When leaving from a page other than the opening one, map the shared element to the image now shown.
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            // Example: startingPosition 7 and offsetPosition 5. If the user is still on page 2,
            // the default mapping stays. On page 3, the name and view are replaced with page 3's
            // image. When that image is off-screen, both maps are emptied and no element is
            // shared.
            if (finishing) {
                ImageView sharedElement = fragments.get(currentPosition).getCurrentImageView();
                if (sharedElement == null) {
                    names.clear();
                    sharedElements.clear();
                } else if (startingPosition != currentPosition + offsetPosition) {
                    names.clear();
                    names.add(sharedElement.getTransitionName());
                    sharedElements.clear();
                    sharedElements.put(sharedElement.getTransitionName(), sharedElement);
                }
            }
        }
    };
}
