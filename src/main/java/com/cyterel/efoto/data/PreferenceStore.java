/*
 * Keeps one SharedPreferences-backed store for simple string and boolean values. A holder class
 * creates it lazily from the application context given to the first getInstance call.
 */
package com.cyterel.efoto.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public class PreferenceStore {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    /**
     * Every call stores the application context, but the holder builds the instance only on the
     * first call, so later contexts do not change which preferences file is used.
     */
    public static PreferenceStore getInstance(Context context) {
        appContext = context.getApplicationContext();

        return Holder.INSTANCE;
    }

    @SuppressLint("CommitPrefEdits")
    private PreferenceStore(@NonNull Context context) {
        prefs = context.getSharedPreferences("mall_share_preferences", Context.MODE_PRIVATE);
        // One editor is reused for every write; each put is applied at once, so the getters see
        // the new value right away while the disk write happens asynchronously.
        editor = prefs.edit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string; getBoolean likewise returns false.
        return prefs.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        private static final PreferenceStore INSTANCE = new PreferenceStore(appContext);
    }
}
