package com.cyterel.efoto.efoto.uploadconfig;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;

import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BaseFragment;
import com.cyterel.efoto.base.MvpPresenter;

/**
 * Screen for upload settings; its check boxes are set by UploadConfigFragment_ViewBinding and are
 * null again after that binding is unbound.
 */
public final class UploadConfigFragment extends BaseFragment implements UploadConfigContract.UploadConfigView{

	/**
	 * Set from outside through UploadConfigFragmentMembersInjector.injectPresenter; getPresenter
	 * returns it as is, so it is null until injection has run.
	 */
	UploadConfigContract.UploadConfigPresenter presenter;		//presenter for the fragment

	@BindView(R.id.checkBox_original_image)
	AppCompatCheckBox mCheckBoxOriginalImage;
	@BindView(R.id.checkBox_3200px)
	AppCompatCheckBox mCheckBox3200px;
	@BindView(R.id.checkBox_2400px)
	AppCompatCheckBox mCheckBox2400px;
	@BindView(R.id.checkBox_1600px)
	AppCompatCheckBox mCheckBox1600px;
	@BindView(R.id.checkBox_custom)
	AppCompatCheckBox mCheckBoxCustom;
	@BindView(R.id.checkBox_auto_upload)
	AppCompatCheckBox mCheckBoxAutoUpload;
	@BindView(R.id.checkBox_hand_upload)
	AppCompatCheckBox mCheckBoxHandUpload;
	@BindView(R.id.checkBox_auto_release)
	AppCompatCheckBox mCheckBoxAutoRelease;
	@BindView(R.id.checkBox_afterps_release)
	AppCompatCheckBox mCheckBoxAfterpsRelease;
	@BindView(R.id.checkBox_hand_release)
	AppCompatCheckBox mCheckBoxHandRelease;

	@Override
	protected MvpPresenter getPresenter() {
		return presenter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_upload_config;
	}

	@Override
	protected void initData(@Nullable Bundle savedInstanceState) {

	}

    /**
     * Initialize menus for fragment
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_upload_config, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * handle menu item action
     *
     * @param item The menu item that was selected.
     * @return true if the save item was selected.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returning true marks the save item as handled, so the superclass handler never sees it.
        if (item.getItemId() == R.id.action_save){
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * use the toolbar for this fragment
     * <p>
     * return true if your fragment wants to set an toolbar
     * </p>
     */
    @Override
    protected boolean useToolbar() {
        return true;
    }


}
