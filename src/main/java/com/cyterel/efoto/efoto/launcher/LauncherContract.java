/*
 * Connects the splash fragment to its presenter: the view declares nothing, and the presenter
 * receives activity results and skip taps.
 */
package com.cyterel.efoto.efoto.launcher;

import android.content.Intent;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

interface LauncherContract {

    interface LauncherView extends HostView {

    }

    interface Presenter extends MvpPresenter<LauncherView> {

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void skip();
    }
}
