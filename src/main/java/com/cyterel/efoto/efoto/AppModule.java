/*
 * Supplies a Gson with default settings and a short toast with empty text, centred horizontally
 * near the bottom of the screen.
 */
package com.cyterel.efoto.efoto;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

abstract class AppModule {

    static Toast makeToast(@NonNull Context context) {
        final Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        // The y offset is a fifth of the screen height: a display 1920 pixels high gives 384.
        toast.setGravity(
            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
            0,
            context.getResources().getDisplayMetrics().heightPixels / 5
        );

        return toast;
    }

    static Gson provideGson() {
        return new GsonBuilder().create();
    }
}
