/*
 * Pairs the upload settings view with its presenter type, neither adding members to its base MVP
 * interface.
 */
package com.cyterel.efoto.efoto.uploadconfig;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

interface UploadConfigContract {

	interface UploadConfigView extends HostView{

	}

	interface UploadConfigPresenter extends MvpPresenter<UploadConfigView>{

	}

}
