/*
 * Shows the photographer form from fragment_photo_grapher. When btn_next is clicked, it looks up
 * the next-step fragment by an ARouter path and shows it in the host activity's R.id.container.
 * PhotoGrapherFragment_ViewBinding fills the view fields and forwards clicks on five ids to
 * onClick. PhotoGrapherPresenterInjector sets the presenter field from outside, and getPresenter
 * hands it to BaseFragment.
 */
package com.cyterel.efoto.efoto.userInfo.photographer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.helper.FragmentSwitcher;

public final class PhotoGrapherFragment extends BaseFragment implements PhotoGrapherContract.PhotoGrapherView {

    /**
     * Package-private so PhotoGrapherPresenterInjector, in the same package, can assign it; it
     * stays null until that runs.
     */
    PhotoGrapherContract.Presenter presenter;

    @BindView(R.id.tv_camera)
    AppCompatTextView mTvCamera;
    @BindView(R.id.linear_camera)
    LinearLayout mLinearCamera;
    @BindView(R.id.tv_camera_model)
    AppCompatTextView mTvCameraModel;
    @BindView(R.id.linear_camera_model)
    LinearLayout mLinearCameraModel;
    @BindView(R.id.btn_year)
    RelativeLayout mBtnYear;
    @BindView(R.id.btn_goodat_area)
    RelativeLayout mBtnGoodatArea;
    @BindView(R.id.personal_profile)
    AppCompatTextView mPersonalProfile;
    @BindView(R.id.et_phone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.btn_next)
    AppCompatButton mBtnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_grapher;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected MvpPresenter getPresenter() {
        // Returns whatever the injector set, or null if injection has not happened yet.
        return presenter;
    }


    @OnClick({R.id.tv_camera, R.id.tv_camera_model, R.id.btn_year, R.id.btn_goodat_area, R.id.btn_next})
    public void onClick(View view) {
        // Only btn_next has a case; clicks on the other four bound ids leave the switch with no
        // action.
        switch (view.getId()){
            case R.id.btn_next:
                // The path string must match the route registered for the next-step fragment.
                // navigation() returns Object, so the cast relies on that route yielding a support
                // Fragment.
                Fragment frag = (Fragment) ARouter.getInstance().build("/fragment/com/cyterel/efoto/efoto/main/userinfo/photographernext").navigation();
                // Uses the activity's support fragment manager, so the new fragment goes into
                // R.id.container of the host activity and is not nested under this fragment.
                FragmentSwitcher.showFragment(frag,getActivity().getSupportFragmentManager(),R.id.container);
               break;
        }
    }
}
