/*
 * Binds UploadConfigFragment's ten check boxes for ButterKnife. The constructor looks up each one
 * in the inflated layout and stores it in the fragment's package-private field. unbind nulls those
 * fields again and then lets the base binding clean up. A binding can be released only once.
 */
package com.cyterel.efoto.efoto.uploadconfig;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.internal.Utils;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment_ViewBinding;

public final class UploadConfigFragment_ViewBinding extends BaseFragment_ViewBinding {
	private UploadConfigFragment target;

	@UiThread
	public UploadConfigFragment_ViewBinding(UploadConfigFragment target, View source) {
		super(target, source);

		this.target = target;

		// findRequiredViewAsType throws IllegalStateException naming the field when the id is
		// missing or the view is not an AppCompatCheckBox, so a mismatched layout fails at bind
		// time.
		target.mCheckBoxOriginalImage = Utils.findRequiredViewAsType(source, R.id.checkBox_original_image, "field 'mCheckBoxOriginalImage'", AppCompatCheckBox.class);
		target.mCheckBox3200px = Utils.findRequiredViewAsType(source, R.id.checkBox_3200px, "field 'mCheckBox3200px'", AppCompatCheckBox.class);
		target.mCheckBox2400px = Utils.findRequiredViewAsType(source, R.id.checkBox_2400px, "field 'mCheckBox2400px'", AppCompatCheckBox.class);
		target.mCheckBox1600px = Utils.findRequiredViewAsType(source, R.id.checkBox_1600px, "field 'mCheckBox1600px'", AppCompatCheckBox.class);
		target.mCheckBoxCustom = Utils.findRequiredViewAsType(source, R.id.checkBox_custom, "field 'mCheckBoxCustom'", AppCompatCheckBox.class);
		target.mCheckBoxAutoUpload = Utils.findRequiredViewAsType(source, R.id.checkBox_auto_upload, "field 'mCheckBoxAutoUpload'", AppCompatCheckBox.class);
		target.mCheckBoxHandUpload = Utils.findRequiredViewAsType(source, R.id.checkBox_hand_upload, "field 'mCheckBoxHandUpload'", AppCompatCheckBox.class);
		target.mCheckBoxAutoRelease = Utils.findRequiredViewAsType(source, R.id.checkBox_auto_release, "field 'mCheckBoxAutoRelease'", AppCompatCheckBox.class);
		target.mCheckBoxAfterpsRelease = Utils.findRequiredViewAsType(source, R.id.checkBox_afterps_release, "field 'mCheckBoxAfterpsRelease'", AppCompatCheckBox.class);
		target.mCheckBoxHandRelease = Utils.findRequiredViewAsType(source, R.id.checkBox_hand_release, "field 'mCheckBoxHandRelease'", AppCompatCheckBox.class);
	}

	@Override
	public void unbind() {
		 UploadConfigFragment target = this.target;
		// Clearing target before the fields are reset makes a second unbind throw instead of
		// running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCheckBoxOriginalImage = null;
		target.mCheckBox3200px = null;
		target.mCheckBox2400px = null;
		target.mCheckBox1600px = null;
		target.mCheckBoxCustom = null;
		target.mCheckBoxAutoUpload = null;
		target.mCheckBoxHandUpload = null;
		target.mCheckBoxAutoRelease = null;
		target.mCheckBoxAfterpsRelease = null;
		target.mCheckBoxHandRelease = null;
		// Base cleanup runs last, after this class's fields are released.
		super.unbind();
	}
}
