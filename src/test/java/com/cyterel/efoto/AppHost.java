package com.cyterel.efoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.cyterel.efoto.helper.ActivityStack;

import standin.server.GalleryServer;

/**
 * The host's part of running the app under Robolectric: the stand-in server on loopback (one per JVM, the app's
 * server setting pointed at it), the main looper, and activities started the way Android starts them.
 */
final class AppHost {

    private static GalleryServer server;

    private AppHost() {
    }

    static synchronized GalleryServer server() {
        if (server == null) {
            server = new GalleryServer();
            try {
                server.start();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("efoto.server", server.baseUrl());
        }
        return server;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        routerOnThisApp();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Application seen;

    /**
     * Robolectric makes a new Application for every test in one process, while some libraries keep per-process
     * state from the first: ARouter its context, ActivityStack the screens of earlier tests, FileProvider its roots.
     * On the first call of a test, reset them as a fresh process would have them.
     */
    private static void routerOnThisApp() {
        if (seen == app()) {
            return;
        }
        seen = app();
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app());
            Field running = ActivityStack.class.getDeclaredField("activities");
            running.setAccessible(true);
            ((List<?>) running.get(null)).removeIf(activity -> ((Activity) activity).getApplication() != app());
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper while background work goes on, until the condition holds (or fails after 20 s). */
    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + visibleTexts());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app(), info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names. */
    static Activity start(Intent intent) {
        routerOnThisApp();
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the next activity the app asked Android to start, or null. */
    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits until the app asks to start an activity of the given class, then starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> type) {
        Intent[] found = new Intent[1];
        await("start of " + type.getSimpleName(), () -> {
            Intent next;
            while ((next = nextStarted()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return (T) start(found[0]);
    }

    /** The window roots on screen (activities, dialogs, popups), bottom first. */
    static List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.isShown()) {
                roots.add(view);
            }
        }
        return roots;
    }

    static List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collectTexts(root, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The shown view whose text is exactly the given one, topmost window first. */
    static TextView findText(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = findText(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with the given text. */
    static void tap(String text) {
        TextView view = findText(text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + visibleTexts());
        }
        tap(view);
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }
}
