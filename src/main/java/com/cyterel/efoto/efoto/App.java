package com.cyterel.efoto.efoto;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.support.multidex.MultiDex;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyterel.common.util.ScreenUtils;
import com.cyterel.efoto.AppFlags;
import com.cyterel.efoto.helper.ActivityStack;
import com.cyterel.efoto.helper.AppHelper;
import com.cyterel.efoto.helper.CrashHandler;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

/**
 * The application. Its injector is AppComponentImpl; onCreate sets up the resource helpers, the
 * preferences, the activity stack, the crash log, logging and ARouter. On a VM without multidex support the
 * secondary dex files are first installed by MultidexLoadActivity in the ":multidex" process.
 */
public class App extends DaggerApplication {

    /** Suffix of the process MultidexLoadActivity runs in (its android:process). */
    private static final String MULTIDEX_PROCESS = ":multidex";

    /** Deleted by MultidexLoadActivity once MultiDex.install has run in its process. */
    private static final String MULTIDEX_FLAG_FILE = "load_dex.tmp";

    private static final long MULTIDEX_WAIT_MS = 10 * 1000;

    /** The route tables, registered the way the arouter-register build plugin registers them. */
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (isVmWithoutMultidex() && !isMultidexProcess(base)) {
            waitForMultiDex(base);
            MultiDex.install(this);
        }
    }

    @Override
    public void onCreate() {
        if (isVmWithoutMultidex() && isMultidexProcess(this)) {
            // MultidexLoadActivity's process only installs the dex files and then ends itself.
            return;
        }
        super.onCreate();
        // Before anything reads a string through ScreenUtils or ResUtils (DownloadApkService's
        // static fields do).
        ScreenUtils.init(this);
        AppHelper.init(this);
        ActivityStack.register(this);
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return AppFlags.logEnabled;
            }
        });
        if (AppFlags.logEnabled) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        registerRoutes();
        ARouter.init(this);
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return AppComponentImpl.builder().application(this).build();
    }

    /**
     * Dalvik (before Lollipop) loads only the main dex file by itself; ART loads all of them.
     */
    private static boolean isVmWithoutMultidex() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    private static boolean isMultidexProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.processName.endsWith(MULTIDEX_PROCESS);
                }
            }
        }
        return false;
    }

    /**
     * Starts MultidexLoadActivity in its own process and waits until it has deleted the flag file,
     * that is until MultiDex.install has run there, for at most MULTIDEX_WAIT_MS.
     */
    private static void waitForMultiDex(Context base) {
        File flag = new File(base.getCacheDir(), MULTIDEX_FLAG_FILE);
        try {
            flag.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        base.startActivity(new Intent(base, MultidexLoadActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        long start = SystemClock.uptimeMillis();
        while (flag.exists() && SystemClock.uptimeMillis() - start < MULTIDEX_WAIT_MS) {
            SystemClock.sleep(200);
        }
    }

    /**
     * ARouter finds its route classes by scanning the dex files, which finds none where the
     * classes are not in a dex file (e.g. on the JVM). LogisticsCenter.register is the private hook
     * the arouter-register build plugin calls; it must run before ARouter.init.
     */
    private static void registerRoutes() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String className : ROUTE_CLASSES) {
                register.invoke(null, className);
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
