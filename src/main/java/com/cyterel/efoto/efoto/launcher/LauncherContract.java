package com.cyterel.efoto.efoto.launcher;

import android.content.Intent;

import com.cyterel.efoto.base.HostView;
import com.cyterel.efoto.base.MvpPresenter;

interface LauncherContract {

    interface View2 extends HostView {

    }

    interface Presenter extends MvpPresenter<View2> {

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void skip();
    }
}
