/*
 * Renders the update dialog and hands every decision to the presenter. afterInit reads the
 * injected version info and works out whether the update is forced. It then asks the presenter to
 * check for an already downloaded APK. Clicks go to onCancelClick or onUpdateClick, and the
 * presenter calls back to show progress, the install button or the webpage fallback. A one-shot
 * pre-draw listener scales the margins to the screen size. Install permission prompts and the
 * unknown-sources settings screen come back through onRequestPermissionsResult and
 * onActivityResult, and both retry presenter.installApk.
 */
package com.cyterel.efoto.efoto.update;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.common.util.CollectionUtils;
import com.cyterel.common.util.DescriptionFormatter;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.VersionBean;
import com.cyterel.efoto.dialog.common.AlertDialogFragment;

public final class VersionUpdateFragment extends BaseFragment implements VersionUpdateContract.VersionUpdateView {
    @BindView(R.id.linear_dialog)
    LinearLayout mLinearDialog;

    @BindView(R.id.iv_cancel)
    AppCompatImageView mIvCancel;
    @BindView(R.id.tv_update_info)
    AppCompatTextView mTvUpdateInfo;
    @BindView(R.id.downloadProgressBar)
    ProgressBar mDownloadProgressBar;
    @BindView(R.id.btn_update)
    AppCompatButton mBtnUpdate;

    @BindString(R.string.go_set)
    String mGoSet;

    /**
     * Assigned by VersionUpdateInjector.injectPresenter; every click and lifecycle step below
     * assumes it is set.
     */
    VersionUpdateContract.Presenter presenter;

    VersionBean versionBean;

    String apkFileName;

    /**
     * Created lazily and shared by both permission dialogs, so whichever method runs last decides
     * the positive-button action.
     */
    private AlertDialogFragment alertDialog;
    private DescriptionFormatter descriptionFormatter = new DescriptionFormatter();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_version_update_2;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mTvUpdateInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The listener applies margins once, just before the first draw, when the layout params
        // exist and can still be changed without a visible jump.
        mLinearDialog.getViewTreeObserver().addOnPreDrawListener(mOnPreDrawListener);
    }

    @Override
    protected void afterInit(@Nullable Bundle savedInstanceState) {
        // There are three cases. With only an APK path, the dialog just offers installation and is
        // cancellable because coerce is false. With neither value there is nothing to show, so it
        // closes. With version info, the full update flow runs.
        if (versionBean == null && !TextUtils.isEmpty(apkFileName)) {
            mTvUpdateInfo.setText(R.string.download_complete);
            presenter.checkExistingApk(false, apkFileName);
        } else if (versionBean == null) {
            finish();
        } else {
            presenter.setVersionBean(versionBean);

            // A bean carrying only the installed versionCode, used as the lookup key for
            // whiteList.contains. If the package lookup fails, the version number stays at its
            // default.
            VersionBean versionNoBean = new VersionBean();
            try {
                versionNoBean.setVersionNo(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // The update is forced unless the server marks it optional and the installed version
            // is on the whitelist. For example, isCoerce 0 with a whitelist containing the current
            // versionCode gives coerce false, so the cancel icon shows. An empty whitelist forces
            // the update.
            boolean coerce = (versionBean.getIsCoerce() == 1 ||
                    CollectionUtils.isEmpty(versionBean.getWhiteList())
                            || !versionBean.getWhiteList().contains(versionNoBean));
            mIvCancel.setVisibility(coerce ? View.GONE : View.VISIBLE);
            // Runs after the cancel icon is set, so the presenter's stored coerce flag and the
            // icon agree.
            presenter.checkExistingApk(coerce, apkFileName);

            if (!TextUtils.isEmpty(versionBean.getDescription())) {
                // reset clears any earlier text before appending, so a repeated afterInit does not
                // duplicate the description.
                descriptionFormatter.reset();
                descriptionFormatter.append(versionBean.getDescription());
                mTvUpdateInfo.setText(descriptionFormatter.build());
            }
        }
    }

    @Override
    protected MvpPresenter getPresenter() {
        return presenter;
    }

    @OnClick({R.id.btn_update, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                presenter.onCancelClick();
                break;
            case R.id.btn_update:
                presenter.onUpdateClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void setDownloadProgress(int progress) {
        // The bar stays hidden until the first progress value arrives.
        mDownloadProgressBar.setVisibility(View.VISIBLE);
        // The animated setProgress overload exists only from API 24 onward.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            mDownloadProgressBar.setProgress(progress, true);
        else
            mDownloadProgressBar.setProgress(progress);
    }

    @Override
    public void showInstallButton(boolean canCancel) {
        // The progress bar is made invisible rather than gone, so the dialog keeps its height.
        mBtnUpdate.setText(R.string.immediately_install);
        mDownloadProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showOpenWebpageButton(boolean canCancel) {
        mBtnUpdate.setText(R.string.open_webpage);
        mTvUpdateInfo.setText(R.string.download_error_open_webpage);
    }

    @RequiresApi(Build.VERSION_CODES.M)
    void installApk() {
        presenter.installApk();
    }

    /**
     * Margins are based on a 375 x 708 reference screen and scaled by the real size.
     */
    private ViewTreeObserver.OnPreDrawListener mOnPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            //“升级 dioa”以 375*708为基准，根据宽高比例算相应的margin
            // 内容左右手机宽去除62pt
            int linearMargin = 62 * ScreenUtils.getScreenWidth() / 375;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mLinearDialog.getLayoutParams();
            marginLayoutParams.setMargins(linearMargin, 0, linearMargin, 0);
            mLinearDialog.setLayoutParams(marginLayoutParams);

            // cancel的图片距离顶部 手机高度去除28
            int topMargin = 28 * ScreenUtils.getScreenHeight() / 708;
            // cancel的图片距离右边 手机宽去除48
            int rightMargin = 48 * ScreenUtils.getScreenWidth() / 375;
            ViewGroup.MarginLayoutParams imageViewParams = (ViewGroup.MarginLayoutParams) mIvCancel.getLayoutParams();
            imageViewParams.setMargins(0, topMargin, rightMargin, 0);
            mIvCancel.setLayoutParams(imageViewParams);

            //布局绘制完成后调用
            mLinearDialog.getViewTreeObserver().removeOnPreDrawListener(this);
            // Returning false cancels this draw pass, so the next pass uses the new margins
            // instead of showing the old layout for one frame.
            return false;
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    void showInstallPermissionDialog() {
        // Route navigation returns a new alert fragment, which is then kept and reused.
        if (alertDialog == null) {
            alertDialog = (AlertDialogFragment)
                    ARouter.getInstance().build("/fragment/com/lianxing/purchase/dialog/common/alert").navigation();
            alertDialog.setTitle(R.string.request_permission);
            alertDialog.setMessage(R.string.install_permission_message);
        }
        // Retrying goes back through VersionUpdatePermissions, which either requests the
        // permission again or installs if it has since been granted.
        alertDialog.setPositiveButton((d, which) -> VersionUpdatePermissions.requestInstallPermission(this));
        alertDialog.show(getChildFragmentManager(), alertDialog.getClassName());
    }

    @TargetApi(Build.VERSION_CODES.O)
    @RequiresApi(api = Build.VERSION_CODES.M)
    void showUnknownSourcesDialog() {
        if (alertDialog == null) {
            alertDialog = (AlertDialogFragment)
                    ARouter.getInstance().build("/fragment/com/lianxing/purchase/dialog/common/alert").navigation();
            alertDialog.setTitle(R.string.request_permission);
            alertDialog.setMessage(R.string.install_permission_message);
        }
        // Used when the system will no longer show the permission prompt, so the user is sent to
        // the per-app unknown-sources settings screen instead.
        alertDialog.setPositiveButton(mGoSet, (d, which) -> {
            Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
            // Request code 10020 must match the check in onActivityResult.
            startActivityForResult(
                    new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri), 10020);
        });
        alertDialog.show(getChildFragmentManager(), alertDialog.getClassName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so that the request code matches the one VersionUpdatePermissions
        // used for the request.
        VersionUpdatePermissions.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installation is retried whatever the result code is, because the settings screen returns
        // no grant status.
        if (requestCode == 10020) {
            presenter.installApk();
        }
    }

    @Override
    public void onDestroyView() {
        // Also removes the listener here in case the view is destroyed before its first draw.
        if (mLinearDialog != null) {
            mLinearDialog.getViewTreeObserver().removeOnPreDrawListener(mOnPreDrawListener);
        }
        super.onDestroyView();
    }
}
