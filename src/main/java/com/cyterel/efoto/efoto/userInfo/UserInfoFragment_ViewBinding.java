/*
 * Binds UserInfoFragment's views and click handlers for ButterKnife. The constructor looks up each
 * required view in the inflated layout and stores it in the fragment's package-private field. For
 * the five clickable rows it also installs a debouncing listener that forwards to the fragment's
 * onClick. unbind undoes this: it clears the fragment's fields, detaches the listeners through the
 * views kept here, and then lets the base binding clean up. A binding can be released only once.
 */
package com.cyterel.efoto.efoto.userInfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public final class UserInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
	private UserInfoFragment target;

	/**
	 * Kept only so unbind can still reach the clickable views to remove their listeners after the
	 * fragment's own fields are nulled.
	 */
	private View btnAvatarView;
	private View btnSexView;
	private View btnBirthView;
	private View btnAddressView;
	private View btnNextView;

	@UiThread
	public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredViewAsType throws IllegalStateException naming the field when the id is
		// absent or the view has the wrong type, so a layout that lacks any of these ids fails at
		// bind time.
		target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", AppCompatImageView.class);
		target.mIvGoto = Utils.findRequiredViewAsType(source, R.id.iv_goto, "field 'mIvGoto'", AppCompatImageView.class);
		// Clickable rows are first found as a plain View so that one lookup can feed both the
		// field and the listener. The description names both, so a missing id reports the field
		// and onClick.
		View btnAvatar = Utils.findRequiredView(source, R.id.btn_avatar, "field 'mBtnAvatar' and method 'onClick'");
		target.mBtnAvatar = Utils.castView(btnAvatar, R.id.btn_avatar, "field 'mBtnAvatar'", RelativeLayout.class);
		btnAvatarView = btnAvatar;
		// ButterKnife's DebouncingOnClickListener shares one enabled flag across all such
		// listeners and turns it back on through a post to the main thread. Clicks that arrive
		// before then are dropped, so a quick double tap reaches onClick once.
		btnAvatar.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
		View btnSex = Utils.findRequiredView(source, R.id.btn_sex, "field 'mBtnSex' and method 'onClick'");
		target.mBtnSex = Utils.castView(btnSex, R.id.btn_sex, "field 'mBtnSex'", RelativeLayout.class);
		btnSexView = btnSex;
		btnSex.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", AppCompatTextView.class);
		target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", AppCompatTextView.class);
		target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", AppCompatTextView.class);
		View btnBirth = Utils.findRequiredView(source, R.id.btn_bitrth, "field 'mBtnBitrth' and method 'onClick'");
		target.mBtnBitrth = Utils.castView(btnBirth, R.id.btn_bitrth, "field 'mBtnBitrth'", RelativeLayout.class);
		btnBirthView = btnBirth;
		btnBirth.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", AppCompatTextView.class);
		View btnAddress = Utils.findRequiredView(source, R.id.btn_address, "field 'mBtnAddress' and method 'onClick'");
		target.mBtnAddress = Utils.castView(btnAddress, R.id.btn_address, "field 'mBtnAddress'", RelativeLayout.class);
		btnAddressView = btnAddress;
		btnAddress.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View btnNext = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
		target.mBtnNext = Utils.castView(btnNext, R.id.btn_next, "field 'mBtnNext'", AppCompatButton.class);
		btnNextView = btnNext;
		btnNext.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		 UserInfoFragment target = this.target;
		// Clearing target before the resets makes a second unbind throw instead of repeating the
		// work.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvAvatar = null;
		target.mIvGoto = null;
		target.mBtnAvatar = null;
		target.mEtName = null;
		target.mBtnSex = null;
		target.mTvGender = null;
		target.mTvBirth = null;
		target.mTvAddress = null;
		target.mBtnBitrth = null;
		target.mTvPhone = null;
		target.mBtnAddress = null;
		target.mBtnNext = null;

		// Removing the listeners releases the views' hold on the anonymous classes, each of which
		// refers to the fragment.
		btnAvatarView.setOnClickListener(null);
		btnAvatarView = null;
		btnSexView.setOnClickListener(null);
		btnSexView = null;
		btnBirthView.setOnClickListener(null);
		btnBirthView = null;
		btnAddressView.setOnClickListener(null);
		btnAddressView = null;
		btnNextView.setOnClickListener(null);
		btnNextView = null;
		// Base cleanup runs last, after this class's fields and listeners are released.
		super.unbind();
	}
}
