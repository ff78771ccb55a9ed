/*
 * Shows upload progress for a list of items passed in as JSON. setupViews resets the bar and label
 * to 0%. onActivityReady parses the injected JSON string with the injected Gson, sizes the bar to
 * one step per item, and hands that same list to the presenter. The JSON arrives through ARouter,
 * and the presenter and Gson through @Inject, so all three must be set before onActivityReady
 * runs.
 */
package com.cyterel.efoto.dialog.upload;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseDialogFragment;
import com.cyterel.efoto.base.MvpPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class UploadDialogFragment extends BaseDialogFragment implements UploadContract.UploadDialogView {

    @Inject
    UploadContract.UploadDialogPresenter presenter;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_upload_percent)
    AppCompatTextView mTvUploadPercent;

    @Inject
    Gson gson;


    @BindString(R.string.upload_percent_with_holder)
    String mUploadPercentWithHolder;
    @BindString(R.string.upload_success_with_holder)
    String mUploadSuccessWithHolder;

    //获取上传列表
    @Autowired(name = "upload_list_json")
    String uploadListJson;

    /**
     * Kept as one instance that is cleared and refilled, so the presenter always holds the list
     * this fragment last filled.
     */
    private List<Object> uploadItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upload;
    }

    @Override
    protected void setupViews(@Nullable Bundle savedInstanceState) {
        mProgressBar.setProgress(0);
        mTvUploadPercent.setText(String.format(mUploadPercentWithHolder, "0"+"%"));
    }

    @Override
    protected void onActivityReady(@Nullable Bundle savedInstanceState) {
        uploadItems.clear();
        Type listType = new TypeToken<List<Object>>(){}.getType();
        // The element type is Object, so Gson yields its default structures (maps, lists, strings,
        // doubles) rather than a specific bean type.
        uploadItems.addAll(gson.<List<Object>>fromJson(uploadListJson, listType));
        // The bar counts items, not bytes or percent; for example, 5 items gives max 5, and a
        // progress of 3 means three items are done.
        mProgressBar.setMax(uploadItems.size());
        presenter.setUploadItems(uploadItems);
    }

    @Override
    public void finishLoading(boolean alphaAnim, boolean animate) {
        // The caller's alphaAnim is ignored and false is always passed to the base; only animate
        // is forwarded.
        super.finishLoading(false, animate);
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }
}
