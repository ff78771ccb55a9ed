package com.cyterel.efoto.efoto;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.e_2;

/**
 * Glide请求入口
 */
public final class GlideHelper {
    /**
     * The result is cast to AppRequestManager, and any other type throws ClassCastException.
     */
    public static AppRequestManager withContext(Context context){
        return (AppRequestManager) e_2.at(context);
    }

    public static AppRequestManager withFragment(Fragment fragment){
        return (AppRequestManager) e_2.a(fragment);
    }
}
