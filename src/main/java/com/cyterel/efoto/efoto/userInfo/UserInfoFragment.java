/*
 * Collects the user's name, gender, birth date, region and avatar for a profile update. initData
 * fills the name, phone and avatar from the cached user info. The avatar, gender, birth and
 * address rows each open a picker whose callback writes into a view, and the region is also
 * written into the view's tag. The next button builds an update request from those views. After
 * the presenter's request completes, the presenter calls showPhotographerFragment to move on. A
 * photo chosen as the avatar goes to the presenter for upload at once, separately from the profile
 * submit.
 */
package com.cyterel.efoto.efoto.userInfo;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cyterel.common.util.FileUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.UserInfoBean;
import com.cyterel.efoto.data.bean.request.UpdateUserBaseInfoRequest;
import com.cyterel.efoto.dialog.region.RegionSelectorDialogFragment;
import com.cyterel.efoto.efoto.GlideHelper;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.helper.FragmentSwitcher;
import com.utils.takephoto.PhotoBean;
import com.utils.takephoto.PhotoResult;
import com.utils.takephoto.TakePhotoCallback;
import com.utils.takephoto.TakePhotoManager;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 *
 * Description : 填写个人信息的Fragment
 */
public final class UserInfoFragment extends BaseFragment implements UserInfoContract.UserInfoView{

	/**
	 * Set by UserInfoFragmentMembersInjector and used directly by the avatar callback and
	 * submitUserInfo, so it must be set before the user can click.
	 */
	UserInfoContract.UserInfoPresenter presenter;		//presenter for the fragment

	@BindView(R.id.iv_avatar)
	AppCompatImageView mIvAvatar;
	@BindView(R.id.iv_goto)
	AppCompatImageView mIvGoto;
	@BindView(R.id.btn_avatar)
	RelativeLayout mBtnAvatar;
	@BindView(R.id.et_name)
	AppCompatEditText mEtName;
	@BindView(R.id.btn_sex)
	RelativeLayout mBtnSex;
	@BindView(R.id.tv_gender)
	AppCompatTextView mTvGender;
	@BindView(R.id.tv_birth)
	AppCompatTextView mTvBirth;
	@BindView(R.id.tv_address)
	AppCompatTextView mTvAddress;
	@BindView(R.id.btn_bitrth)
	RelativeLayout mBtnBitrth;
	@BindView(R.id.tv_phone)
	AppCompatTextView mTvPhone;
	@BindView(R.id.btn_address)
	RelativeLayout mBtnAddress;
	@BindView(R.id.btn_next)
	AppCompatButton mBtnNext;

	/**
	 * Parts of the last picked birth date as unpadded strings, e.g. "1990", "3", "5" for 5 March
	 * 1990; null until the birth picker's callback first runs.
	 */
	String						birthYear = null;
	String						birthMonth = null;
	String						birthDay = null;
	/**
	 * The raw Date from the same pick.
	 */
	Date						birthDate = null;
	/**
	 * Built by initBirthPicker on the first birth-row click and reused afterwards.
	 */
	TimePickerView				birthPicker;
	/**
	 * Resolved through ARouter on the first region click and kept, so later clicks show the same
	 * instance.
	 */
	RegionSelectorDialogFragment regionDialog;

	@Override
	protected MvpPresenter getPresenter() {
		return presenter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_user_info;
	}

	@Override
	protected void initData(@Nullable Bundle savedInstanceState) {
		// Assumes AppHelper already holds the user info. Name and phone are copied as they are.
		UserInfoBean userInfo = AppHelper.getUserInfo();

		mEtName.setText(userInfo.getName());
		mTvPhone.setText(userInfo.getMobile());
		// Glide is asked to load the avatar only when the stored value is non-empty, so the image
		// view keeps its layout default otherwise.
		if(!TextUtils.isEmpty(userInfo.getAvatar())){
			GlideHelper.withContext(mContext).loadModel(userInfo.getAvatar()).into(mIvAvatar);
		}

	}

	/**
	 * A single handler for the five clickable rows, each wired here by the view binding through a
	 * debouncing listener. Any other id falls through with no action.
	 */
	@OnClick({R.id.btn_avatar, R.id.btn_sex, R.id.btn_bitrth, R.id.btn_address, R.id.btn_next})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_avatar:
				showAvatarPicker();
				break;
			case R.id.btn_sex:
				showGenderPicker();
				break;
			case R.id.btn_bitrth:
				showBirthPicker();
				break;
			case R.id.btn_address:
				showRegionPicker();
				break;
			case R.id.btn_next:
				submitUserInfo();
				break;
		}
	}

	/**
	 * Opens TakePhotoManager's two-item chooser with the camera and storage-write permissions. The
	 * photo is saved under the app's "avatar" storage directory.
	 */
	private void showAvatarPicker(){
		TakePhotoManager
				.getInstance(mContext)
				.setPermissions(new String[][]{{Manifest.permission.CAMERA}, {Manifest.permission.WRITE_EXTERNAL_STORAGE}})
				.setPhotoBean(new PhotoBean(FileUtils.getStorageDir(mContext, "avatar").getPath()))
				.setItems(new String[]{"拍照", "相册"})
				.setCallback(new TakePhotoCallback() {
					@Override
					public void onPhotoResult(PhotoResult photoResult) {
						// The saved path is wrapped in a File and uploaded at once. Cancelling
						// does nothing.
						presenter.uploadAvatar(new File(photoResult.getSavePath()));
					}

					@Override
					public void onCancelled() {

					}
				})
				.show();
	}

	/**
	 * Builds the update request from whatever the views hold at the moment of the click, then
	 * hands it to the presenter.
	 */
	private void submitUserInfo(){
		UpdateUserBaseInfoRequest requestData = new UpdateUserBaseInfoRequest();
		UpdateUserBaseInfoRequest.DataBean dataBean = new UpdateUserBaseInfoRequest.DataBean();
		// The avatar comes from the cached user info and is left unset when that value is empty.
		if(!TextUtils.isEmpty(AppHelper.getUserInfo().getAvatar())){
			dataBean.setAvatar(AppHelper.getUserInfo().getAvatar());
		}
		// The area is the tag set by showRegionPicker, or null if no region has been picked yet.
		dataBean.setArea((String) mTvAddress.getTag());
		// Gender is 0 only when the text is exactly "男". Any other text, including an unchosen
		// gender, gives 1.
		dataBean.setGender(TextUtils.equals(mTvGender.getText().toString(),"男")? 0 :1);
		dataBean.setName(mEtName.getText().toString());
		requestData.setInfo(dataBean);
		presenter.updateUserInfo(requestData);
	}

	/**
	 * Called by the presenter after the profile update completes. It resolves the photographer
	 * fragment by path and shows it in the host activity's R.id.container through
	 * FragmentSwitcher.
	 */
	@Override
	public void showPhotographerFragment() {
		FragmentSwitcher.showFragment((Fragment) ARouter.getInstance()
				.build("/fragment/com/cyterel/efoto/efoto/main/userinfo/photographer")
				.navigation(), mActivity.getSupportFragmentManager(), R.id.container);
	}

	/**
	 * Limits the picker to year, month and day columns, from the fixed start date up to today,
	 * with both bounds set to midnight.
	 */
	private void initBirthPicker(){

		Calendar startDate = Calendar.getInstance();
		// Calendar months are zero-based, so this start date is 1 February 1970 at 00:00.
		startDate.set(1970, 1, 1, 0, 0);
		Calendar endDate = Calendar.getInstance();
		// The latest selectable birth date is today.
		endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH), 0, 0);

		// On confirm, the chosen Date is split into parts, stored in the birth fields and shown as
		// year-month-day without zero padding.
		birthPicker = new TimePickerBuilder(mContext, (Date date, View v) ->  {
			Calendar birth = Calendar.getInstance();
			birth.setTime(date);
			String year = String.valueOf(birth.get(Calendar.YEAR));
			// Adding 1 turns Calendar's zero-based month into the calendar month: 5 March 1990 has
			// MONTH 2, becomes "3", and the text reads "1990-3-5".
			String month = String.valueOf(birth.get(Calendar.MONTH) + 1);
			String day = String.valueOf(birth.get(Calendar.DAY_OF_MONTH));
			String birthText = TextUtils.concat(year, "-", month, "-", day).toString();
			this.birthYear = year;
			this.birthMonth = month;
			this.birthDay = day;
			this.birthDate = date;
			mTvBirth.setText(birthText);
		})
				.setType(new boolean[]{true, true, true, false, false, false})
				.setRangDate(startDate, endDate)
				.build();

	}

	/**
	 * Builds the picker on first use; later clicks reuse the same picker.
	 */
	private void showBirthPicker(){
		if (birthPicker == null){
			initBirthPicker();
		}
		if (birthPicker != null){
			birthPicker.show();
		}
	}

	private void showRegionPicker(){
		if (regionDialog == null) {
			regionDialog = (RegionSelectorDialogFragment) ARouter.getInstance()
					.build("/fragment/com/lianxing/purchase/dialog/region")
					.navigation();
		}

		// The listener is set again on every open, replacing the last one. Province, city and area
		// names are joined with no separator, and the tag holds the same text for submitUserInfo.
		regionDialog.setOnSelectedListener(region -> {
			mTvAddress.setText(TextUtils.concat(region.getProvince().getProvinceName(), region.getCity().getCityName(), region.getArea().getName()));
			mTvAddress.setTag(TextUtils.concat(region.getProvince().getProvinceName(), region.getCity().getCityName(), region.getArea().getName()));
		});
		// Shown in the child fragment manager, tagged with the dialog's getClassName value.
		regionDialog.show(getChildFragmentManager(), regionDialog.getClassName());
	}

	/**
	 * Builds a new dialog on every click.
	 */
	private void showGenderPicker(){
		AlertDialog genderDialog = new AlertDialog.Builder(mContext)
				.setItems(new String[]{"男", "女"}, (dialog, which) -> {
					// Index 0 sets "男" and any other index sets "女", the same string that
					// submitUserInfo compares against.
					mTvGender.setText(which == 0 ? "男" : "女");
				})
				.create();
		genderDialog.show();
	}

}
