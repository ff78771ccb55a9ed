/*
 * Tracks every activity that is alive (created but not yet destroyed) through an application
 * lifecycle callback, and answers whether the activity behind an ARouter path is among them.
 * register() must be called with the Application before the list fills; isRouteActive() lazily
 * loads the route table, maps the path to its destination class and matches it against the live
 * list. The static list and route map are shared by all callers, and finishAll() walks the same
 * list.
 */
package com.cyterel.efoto.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class ActivityStack {

    /**
     * Filled in onActivityCreated and emptied in onActivityDestroyed, so a stopped or backgrounded
     * activity still counts as live here.
     */
    private static final List<Activity> activities = new LinkedList<>();
    private static final Map<String, RouteMeta> routeMap = new HashMap<>();
    /**
     * Set after the first load attempt, so the reflective load runs at most once per successful
     * flag change.
     */
    private static final AtomicBoolean routesLoaded = new AtomicBoolean(false);
    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Returns false when the path is not in the loaded table, which includes every path when
     * loading failed.
     */
    public static boolean isRouteActive(String path) {
        loadRoutes();
        RouteMeta meta = routeMap.get(path);
        return meta != null && isActivityRunning(meta.getDestination());
    }

    public static void finishAll() {
        // finish() only asks for the close; removal from the list comes later in
        // onActivityDestroyed, not during this loop.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    private static boolean isActivityRunning(Class<?> clazz) {
        for (Activity activity : activities) {
            // Classes are matched by name, so any live instance of the destination class makes the
            // route count as active.
            if (TextUtils.equals(activity.getClass().getName(), clazz.getName())) {
                return true;
            }
        }
        return false;
    }

    // Loads the generated ARouter route table of the "activity" group once
    private static void loadRoutes() {
        if (!routesLoaded.get()) {
            try {
                Class<IRouteGroup> clazz = (Class<IRouteGroup>) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$activity");
                IRouteGroup routeGroup = clazz.getConstructor().newInstance();
                routeGroup.loadInto(routeMap);
            } catch (Exception e) {
                Logger.e(e, "init ARouter generate file error");
            }
            // The flag is set even after a logged failure, so a failed load is not retried and
            // lookups then find no route.
            routesLoaded.compareAndSet(false, true);
        }
    }
}
