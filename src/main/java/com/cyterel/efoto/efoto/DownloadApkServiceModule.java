/*
 * Declares an injector type for DownloadApkService with an abstract Builder, inherited from
 * AndroidInjector.Builder, that takes the service and builds it.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.efoto.download.DownloadApkService;

import dagger.android.AndroidInjector;

public abstract class DownloadApkServiceModule {

    public interface DownloadApkServiceSubcomponent extends AndroidInjector<DownloadApkService> {
        abstract class Builder extends AndroidInjector.Builder<DownloadApkService> {}
    }
}
