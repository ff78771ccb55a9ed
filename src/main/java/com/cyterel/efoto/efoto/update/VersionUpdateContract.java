/*
 * Defines the contract between the update dialog view and its presenter. The presenter pushes
 * download progress and button changes to the view. setVersionBean must be called before
 * onUpdateClick can start a download or open the webpage.
 */
package com.cyterel.efoto.efoto.update;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;
import com.cyterel.efoto.data.bean.VersionBean;

interface VersionUpdateContract {
    interface VersionUpdateView extends HostView {
        void setDownloadProgress(int progress);
        void showInstallButton(boolean cancelable);

        void showOpenWebpageButton(boolean canCancel);
    }

    interface Presenter extends MvpPresenter<VersionUpdateView> {
        void setVersionBean(VersionBean versionBean);
        void checkExistingApk(boolean coerce, String apkFileName);
        void installApk();

        void onCancelClick();
        void onUpdateClick();
    }
}
