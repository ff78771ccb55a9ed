/*
 * Shows the managed galleries in a vertical list. initData gives the bound RecyclerView a linear
 * layout manager and an adapter over a new empty list, and getPresenter exposes the presenter
 * field to the base fragment.
 */
package com.cyterel.efoto.efoto.childgallerymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;

import java.util.ArrayList;

public final class ChildGalleryManageFragment extends BaseFragment implements ChildGalleryManageContract.ChildGalleryManageView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    ChildGalleryManageContract.ChildGalleryManagePresenter presenter;

    ChildGalleryManageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_gallery_manage;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // mRecyclerView is dereferenced here, so the view binding must already have filled it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list starts empty, so no rows appear until items are added to it.
        adapter = new ChildGalleryManageAdapter(mContext, new ArrayList());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void afterInit(@Nullable Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }
}
