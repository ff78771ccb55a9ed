/*
 * Wraps Glide.with for a Context or a support Fragment and casts the returned request manager to
 * AppRequestManager for callers.
 */
package com.cyterel.efoto.efoto;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Glide请求入口
 */
public final class GlideHelper {
    public static AppRequestManager withContext(Context context){
        return (AppRequestManager) Glide.with(context);
    }

    public static AppRequestManager withFragment(Fragment fragment){
        return (AppRequestManager) Glide.with(fragment);
    }
}
