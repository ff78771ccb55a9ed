/*
 * View contract for screens hosted in an activity. It adds the lifecycle registration that
 * presenters use and access to the host activity and context.
 */
package com.cyterel.efoto.base;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.cyterel.efoto.base.lifecycle.ViewLifecycle;

public interface HostView extends ViewLifecycle, BaseView {

    @Nullable
    Activity getActivity();

    Context getContext();
}
