package com.cyterel.efoto;

import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.cyterel.efoto.efoto.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launcherStarts() {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a);
        android.view.View root = a.getWindow().getDecorView();
        System.out.println("FRAGMENTS " + a.getSupportFragmentManager().getFragments());
    }
}
