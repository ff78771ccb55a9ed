/*
 * Shows albums as a paged list and routes taps to other screens. initData wires the RecyclerView
 * and the adapter's two click listeners, and afterInit starts the first load. Pull-to-refresh,
 * load-more and reloadPhotoList each build a PhotoListRequest of ten rows for the presenter. The
 * presenter calls back with showPhotoList, which toggles the empty view and hands the rows to the
 * adapter, and with showProgress, which updates the base class's page state.
 */
package com.cyterel.efoto.efoto.main.upload;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cyterel.common.util.CollectionUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.PhotoListBean;
import com.cyterel.efoto.data.bean.request.PhotoListRequest;
import com.cyterel.efoto.data.cache.ObjectCache;
import com.cyterel.efoto.decoration.SpaceItemDecoration;
import com.cyterel.efoto.efoto.ApiUrls;
import com.cyterel.efoto.dialog.uploadtype.UploadTypeDialogFragment;
import com.cyterel.efoto.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class UploadFragment extends BaseFragment implements UploadContract.UploadView {

    @BindView(R.id.edit_search)
    AppCompatEditText mEditSearch;
    @BindView(R.id.tv_create)
    AppCompatTextView mTvCreate;
    @BindView(R.id.tv_join)
    AppCompatTextView mTvJoin;
    @BindView(R.id.tv_my_journey)
    AppCompatTextView mTvMyJourney;
    @BindView(R.id.tv_help_center)
    AppCompatTextView mTvHelpCenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * presenter and cache are package-private so UploadFragmentInjector can set them.
     */
    UploadContract.Presenter presenter;

    UploadAdapter adapter;
    ObjectCache cache;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Registers the tip that showEmptyView reveals when a page comes back with no rows.
        setEmptyView(mRecyclerView, R.string.photolist_empty_tips);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mContext, AppHelper.getProDivide()));
        // The adapter starts on an empty list and is kept in a field, so the listeners and
        // showPhotoList can reach its data.
        mRecyclerView.setAdapter(adapter = new UploadAdapter(mContext, new ArrayList<>()));

        // A row tap opens the upload-type dialog and passes that row's album id under the key
        // ablum_id.
        adapter.addClickListener((position) -> {
            UploadTypeDialogFragment fragment = (UploadTypeDialogFragment) ARouter.getInstance()
                    .build("/fragment/com/sample/purchase/mall/uploadtype")
                    .withString("ablum_id", adapter.getData().get(position).getAlbum().getId())
                    .navigation();

            // Shown as a child of this fragment and tagged with the dialog's own class name.
            fragment.show(getChildFragmentManager(), fragment.getClassName());

        });

        // pair.first is the tapped view and pair.second its position. The preview label opens a
        // web page whose address ends with that row's album id.
        adapter.addPositionClickListener(pair -> {
            switch (pair.first.getId()) {
                case R.id.tv_preview:
                    ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/webview")
                            .withString("url", (ApiUrls.onServer("https://live.gallery.example/") + adapter.getData().get(pair.second).getAlbum().getId()))
                            .navigation();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void afterInit(@Nullable Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        // The first page is fetched through onRefresh, the same path that pull-to-refresh takes.
        onRefresh(mRefreshLayout);
    }

    @Override
    protected void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        PhotoListRequest request = new PhotoListRequest();
        // Page 1 makes the presenter clear its stored rows before adding these.
        request.setPageNo(1);
        request.setPageSize(10);
        presenter.loadPhotoList(request);
    }

    @Override
    protected void onLoadMore(RefreshLayout refreshLayout, int page) {
        super.onLoadMore(refreshLayout, page);
        // Asks for the next page of 10; the presenter appends it to the earlier rows.
        PhotoListRequest request = new PhotoListRequest();
        request.setPageNo(page);
        request.setPageSize(10);
        presenter.loadPhotoList(request);
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    @OnClick({R.id.tv_create, R.id.tv_join, R.id.tv_my_journey, R.id.tv_help_center})
    public void onClick(View view) {
        switch (view.getId()) {
            // The create label opens the gallery-creation screen.
            case R.id.tv_create:
                ARouter.getInstance().build("/activity/com/cyterel/efoto/efoto/creategallery").navigation();
                break;
        }
    }

    @Override
    public void showPhotoList(List<PhotoListBean.DataEntity> data) {
        // CollectionUtils.isNotEmpty chooses between hiding and showing the empty tip; the adapter
        // gets the list either way.
        if (CollectionUtils.isNotEmpty(data)) {
            hideEmptyView();
        } else {
            showEmptyView();
        }

        adapter.setData(data);
    }

    @Override
    public void showProgress(int state) {
        // The state comes from the repository's progress callback, by way of the presenter, and
        // goes straight to the base class.
        updatePageInfo(state);
    }

    @Override
    public void reloadPhotoList() {
        PhotoListRequest request = new PhotoListRequest();
        request.setPageNo(1);
        // needDelay makes the presenter wait 1500 ms before handling the answer. This path runs
        // when the presenter sees a bus refresh event.
        request.setNeedDelay(true);
        request.setPageSize(10);
        presenter.loadPhotoList(request);
    }
}
