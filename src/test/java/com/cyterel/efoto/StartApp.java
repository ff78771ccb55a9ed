package com.cyterel.efoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the stand-in server and the app under Robolectric, from the manifest's launcher,
 * as Android would start it. It lets the app run for a while (-Dstart.seconds, default 8), starting the
 * activities the app asks for, then prints which screen shows with its visible texts and saves a screenshot
 * to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + AppHost.server().baseUrl());
        Activity top = AppHost.launch();
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 8) * 1000;
        while (System.currentTimeMillis() < end) {
            AppHost.idle();
            Intent next = AppHost.nextStarted();
            if (next != null && next.getComponent() != null) {
                top = AppHost.start(next);
            }
            Thread.sleep(50);
        }
        AppHost.idle();

        StringBuilder screen = new StringBuilder(top.getClass().getName());
        if (top instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
                screen.append(" + ").append(fragment.getClass().getSimpleName());
            }
        }
        System.out.println("screen: " + screen);
        for (String text : AppHost.visibleTexts()) {
            System.out.println("  text: " + text);
        }
        Bitmap bitmap = InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        File file = new File(System.getProperty("start.screenshot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
