package com.cyterel.efoto.dialog.childgallery;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyterel.common.util.TextViewUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseDialogFragment;
import com.cyterel.efoto.base.MvpPresenter;

/**
 * Asks for the name of a new sub-album of the album in the route's ablum_id and creates it. The
 * dialog is built in onCreateDialog, so there is no layout; it stays open until the server has
 * created the sub-album.
 */
public final class NewAddChildGalleryDialogFragment extends BaseDialogFragment implements ChildGalleryContract.ChildGalleryView {

    ChildGalleryContract.ChildGalleryPresenter presenter;
    Gson gson;

    private AppCompatEditText mEtName;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mEtName = new AppCompatEditText(mContext);
        mEtName.setSingleLine();
        mEtName.setHint("请输入子相册名称");
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle("新建子相册")
                .setView(mEtName)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, null)
                .create();
        // The confirm button is wired once shown, so a tap does not close the dialog at once.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onConfirm()));
        return dialog;
    }

    private void onConfirm() {
        String name = TextViewUtils.getText(mEtName);
        if (TextUtils.isEmpty(name)) {
            showToast("请输入子相册名称");
            return;
        }
        presenter.createChildGallery(getArguments().getString("ablum_id"), name);
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onChildGalleryCreated() {
        showToast("子相册创建成功");
        dismiss();
    }
}
