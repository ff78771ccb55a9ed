/*
 * Declares the app-wide injector for App; its Builder takes the Application and then builds the
 * component.
 */
package com.cyterel.efoto.efoto;

import android.app.Application;

import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<App> {

    interface Builder {
        AppComponent.Builder application(Application application);

        AppComponent build();
    }
}
