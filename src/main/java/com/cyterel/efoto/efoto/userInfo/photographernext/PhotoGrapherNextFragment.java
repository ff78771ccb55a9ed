/*
 * Shows the second photographer step from fragment_photo_grapher_next; clicking btn_next calls
 * AppHelper.navigateToMain. PhotoGrapherNextFragment_ViewBinding fills the view fields and routes
 * clicks on btn_tag and btn_next to onClick. PhotoGrapherNextPresenterInjector supplies the
 * presenter, which getPresenter returns to BaseFragment.
 */
package com.cyterel.efoto.efoto.userInfo.photographernext;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.helper.AppHelper;

public final class PhotoGrapherNextFragment extends BaseFragment implements PhotoGrapherNextContract.PhotoGrapherNextView{

    @BindView(R.id.et_name)
    AppCompatEditText mEtName;
    @BindView(R.id.btn_tag)
    RelativeLayout mBtnTag;
    @BindView(R.id.personal_works)
    AppCompatTextView mPersonalWorks;
    @BindView(R.id.tv_hint)
    AppCompatTextView mTvHint;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.remark)
    AppCompatTextView mRemark;
    @BindView(R.id.et_remark)
    AppCompatEditText mEtRemark;
    @BindView(R.id.btn_next)
    AppCompatButton mBtnNext;

    /**
     * Package-private so the injector in this package can set it; getPresenter returns null until
     * that happens.
     */
    PhotoGrapherNextContract.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_grapher_next;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    @OnClick({ R.id.btn_tag, R.id.btn_next})
    public void onClick(View view) {
        // btn_tag is bound to this method but has no case, so its clicks pass through the switch
        // with no effect.
        switch (view.getId()){
            case R.id.btn_next:
                AppHelper.navigateToMain();
               break;
        }
    }
}
