/*
 * Binds twenty-seven views from the fragment_live_manage layout and routes clicks on sixteen of
 * them to a single onClick that switches on the view id. LiveManageFragment_ViewBinding fills and
 * clears the view fields, and LiveManageInjector sets the presenter. The base fragment reads the
 * layout id and the presenter through the two overrides. The view fields are usable only between
 * binding and unbind, and the presenter only after injection.
 */
package com.cyterel.efoto.efoto.upload.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;

public class LiveManageFragment extends BaseFragment {

    /**
     * The bound fields are package-visible so the binding class in this package can assign and
     * null them. Each is null before binding and again after unbind.
     */
    @BindView( R.id.tv_shooting_code )
    AppCompatTextView mTvShootingCode;
    @BindView( R.id.tv_format )
    AppCompatTextView mTvFormat;
    @BindView( R.id.tv_upload_type )
    AppCompatTextView mTvUploadType;
    @BindView( R.id.tv_upload_px )
    AppCompatTextView mTvUploadPx;
    @BindView( R.id.tv_config_manage )
    AppCompatTextView mTvConfigManage;
    @BindView( R.id.tv_child_gallery_manage )
    AppCompatTextView mTvChildGalleryManage;
    @BindView( R.id.tv_current_photo )
    AppCompatTextView mTvCurrentPhoto;
    @BindView( R.id.tv_photo_live_manage )
    AppCompatTextView mTvPhotoLiveManage;
    @BindView( R.id.tv_upload_to )
    AppCompatTextView mTvUploadTo;
    @BindView( R.id.tv_manage_all )
    AppCompatTextView mTvManageAll;
    @BindView( R.id.tv_hide )
    AppCompatTextView mTvHide;
    @BindView( R.id.tv_show )
    AppCompatTextView mTvShow;
    @BindView( R.id.tv_no_release )
    AppCompatTextView mTvNoRelease;
    @BindView( R.id.tv_sort_first )
    AppCompatTextView mTvSortFirst;
    @BindView( R.id.layout_sort1 )
    RelativeLayout mLayoutSort1;
    @BindView( R.id.tv_manage_all2 )
    AppCompatTextView mTvManageAll2;
    @BindView( R.id.tv_hot )
    AppCompatTextView mTvHot;
    @BindView( R.id.tv_Sign )
    AppCompatTextView mTvSign;
    @BindView( R.id.tv_enter )
    AppCompatTextView mTvEnter;
    @BindView( R.id.tv_sort_seconde )
    AppCompatTextView mTvSortSeconde;
    @BindView( R.id.layout_sort2 )
    RelativeLayout mLayoutSort2;
    /**
     * Uses the platform ids android.R.id.list and android.R.id.empty rather than app ids, so the
     * layout must declare the grid and the empty-state view under those ids.
     */
    @BindView( android.R.id.list )
    GridView mList;
    @BindView( android.R.id.empty )
    TextView mEmpty;
    @BindView( R.id.checkbox_all_select )
    AppCompatCheckBox mCheckboxAllSelect;
    @BindView( R.id.tv_local_upload )
    AppCompatTextView mTvLocalUpload;
    @BindView( R.id.tv_cancel_release )
    AppCompatTextView mTvCancelRelease;
    @BindView( R.id.tv_cancel_top )
    AppCompatTextView mTvCancelTop;


    /**
     * Package-private so LiveManageInjector can assign it. It stays null until injectPresenter
     * runs.
     */
    LiveManageContract.LiveManagePresenter presenter;

    /**
     * The layout must contain every id the binding class looks up as required, or binding throws
     * when the fragment's views are bound.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_manage;
    }

    /**
     * savedInstanceState is not read, so nothing is restored here when the fragment is recreated.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Returns the raw MvpPresenter type. The value is null if this is called before the injector
     * has run.
     */
    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    /**
     * Each id listed here gets a debouncing listener from the binding class that calls this method
     * with the clicked view. Adding a clickable view therefore needs an entry in this list and a
     * case in the switch below.
     */
    @OnClick( { R.id.tv_child_gallery_manage,
                R.id.tv_photo_live_manage,
                R.id.tv_upload_to,
                R.id.tv_manage_all,
                R.id.tv_hide,
                R.id.tv_show,
                R.id.tv_no_release,
                R.id.tv_sort_first,
                R.id.tv_manage_all2,
                R.id.tv_hot,
                R.id.tv_Sign,
                R.id.tv_enter,
                R.id.tv_sort_seconde,
                R.id.tv_local_upload,
                R.id.tv_cancel_release,
                R.id.tv_cancel_top } )
    public void onClick(View view) {
        // Each case matches one id from the annotation above. An id with no case falls through the
        // switch without effect.
        switch (view.getId()) {
            case R.id.tv_child_gallery_manage:  //子图集管理
                break;
            case R.id.tv_photo_live_manage:     //相册/直播管理
                break;
            case R.id.tv_upload_to:             //上传到
                break;
            case R.id.tv_manage_all:            //全部管理
                break;
            case R.id.tv_hide:                  //隐藏
                break;
            case R.id.tv_show:                  //显示
                break;
            case R.id.tv_no_release:            //不发布
                break;
            case R.id.tv_sort_first:            //排序
                break;
            case R.id.tv_manage_all2:           //全部管理
                break;
            case R.id.tv_hot:                   //热门
                break;
            case R.id.tv_Sign:                  //标记
                break;
            case R.id.tv_enter:                 //入图集
                break;
            case R.id.tv_sort_seconde:          //排序
                break;
            case R.id.tv_local_upload:          //本地上传
                break;
            case R.id.tv_cancel_release:        //取消发布
                break;
            case R.id.tv_cancel_top:            //取消置顶
                break;
        }
    }
}
