/*
 * Shows a full-height bottom sheet with a four-column grid of share targets and a cancel button,
 * as the view side of the share contract. The presenter supplies the items through showItems and
 * receives the chosen share type when a cell is tapped. It is also handed every activity result,
 * and reports back through showShareResult or dismissDialog. Both presenter and adapter must
 * already be set when initViews runs, because it uses them directly.
 */
package com.cyterel.efoto.dialog.share;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.cyterel.event.ShareResult;
import com.cyterel.common.dialog.BottomSheetDialog;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseBottomSheetDialogFragment;
import com.cyterel.efoto.base.BasePresenter;

import java.util.List;

public final class ShareDialogFragment extends BaseBottomSheetDialogFragment implements ShareContract.ShareView {

    @BindView(R.id.text_title)
    AppCompatTextView mTextTitle;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_cancel)
    AppCompatTextView mBtnCancel;

    SharePresenter presenter;

    ShareAdapter adapter;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Height is only forced when the base class returns the custom BottomSheetDialog; any
        // other dialog is returned unchanged.
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            bottomSheetDialog.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        mBtnCancel.setOnClickListener(v -> dismissAllowingStateLoss());

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerView.setAdapter(adapter);
        // The position indexes the same list the adapter shows, so the tapped item's share type,
        // not its title, goes to the presenter.
        adapter.setOnItemClickListener(position ->
                presenter.share(adapter.getItems().get(position).getShareType()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on unfiltered, so the presenter decides which request codes it acts
        // on.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showItems(List<ShareItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void showShareResult(boolean success, ShareResult result) {
        Logger.d("分享结果：" + success);
        // On success the sheet closes; on failure it stays open with an error toast so another
        // target can be picked.
        if (success) {
            showToastRes(R.string.share_success);
            dismissAllowingStateLoss();
        } else {
            showToastRes(R.string.share_error);
        }
    }

    @Override
    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

}
