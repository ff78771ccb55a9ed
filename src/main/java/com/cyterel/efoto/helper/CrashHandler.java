/*
 * Handles uncaught exceptions by writing a report (timestamp, app version, OS and device details,
 * stack trace) to a text file on external storage. uncaughtException() calls handleException(),
 * which calls writeCrashLog(); the file and directory helpers resolve the path, and
 * writeDeviceInfo() adds the header lines. Whether the report is appended or overwrites the file
 * depends on how recently the file was changed, and that choice also decides which way the process
 * is ended.
 */
package com.cyterel.efoto.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import com.cyterel.efoto.efoto.App;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes each uncaught crash to <external storage>/EFOTO/efotoStackTrace.txt and then ends the
 * process, whose crashed thread cannot go on.
 */
public class CrashHandler extends Exception implements Thread.UncaughtExceptionHandler {

    /**
     * SimpleDateFormat is not thread-safe and crashes can arrive on any thread, so each thread
     * gets its own instance.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };
    private App app;

    private CrashHandler(final Context context) {
        // The context must be the App application object; getInstance passes the application
        // context, and any other class makes this cast throw.
        this.app = (App) context;
    }

    public static CrashHandler getInstance(final Context context) {
        return new CrashHandler(context.getApplicationContext());
    }

    public void uncaughtException(final Thread thread, final Throwable ex) {
        if (!handleException(ex))
            System.exit(0);//没有处理则让系统接管
        // A logged crash ends the process too, as Android's own handler would: the thread is dead
        Process.killProcess(Process.myPid());
    }

    /**
     * 是否处理了异常,true-自己处理了，false-自己没处理
     */
    private boolean handleException(final Throwable crashException) {
        if (crashException == null || app == null) {
            return false;
        }
        // 写入日志文件
        try {
            // A false result here means the file was overwritten rather than appended, which makes
            // uncaughtException take the System.exit(0) path.
            if (!writeCrashLog(crashException))
                return false;
        } catch (Exception e) {
            Log.e("CrashReport", crashException.getMessage() + crashException.toString());
            new Thread() {
                public void run() {
                }
            }.start();
            return true;
        } catch (Throwable t) {
            Log.e("CrashReport", crashException.getMessage() + crashException.toString());
            new Thread() {
                public void run() {
                }

            }.start();
            // Errors that are not Exceptions are rethrown, so they leave uncaughtException before
            // either exit call runs.
            throw t;
        }
        Log.e("CrashReport", crashException.getMessage() + crashException.toString());
        new Thread() {
            public void run() {
            }

        }.start();
        return true;
    }

    private boolean writeCrashLog(final Throwable ex) throws PackageManager.NameNotFoundException, IOException {
        File file = getOrCreateFile("EFOTO", "efotoStackTrace.txt");
        boolean appended;
        // Example: the file changed 3000 ms ago, so 3000 is not above 5000, the writer truncates
        // and the method returns false; a change a minute ago appends and returns true. A file
        // that was just created has a recent time and is overwritten; lastModified() gives 0 for a
        // missing file, which counts as old.
        if (System.currentTimeMillis() - file.lastModified() > 5000) {
            appended = true;
        } else {
            appended = false;
        }
        PrintWriter stacktraceWriter = new PrintWriter(new BufferedWriter(
                new FileWriter(file, appended)));
        stacktraceWriter.println(formatDate(new Date()));
        writeDeviceInfo(stacktraceWriter);
        stacktraceWriter.println();
        ex.printStackTrace(stacktraceWriter);
        stacktraceWriter.println();
        // close() flushes the buffered writer; without it the report might never reach the file
        // before the process ends.
        stacktraceWriter.close();
        return appended;
    }

    /**
     * createNewFile() leaves an existing file untouched; a failure is only printed and the File is
     * returned anyway, so opening it later can throw.
     */
    public static File getOrCreateFile(String dirName, String fileName) {
        File file = new File(getDirPath(dirName) + File.separator + fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String getDirPath(final String dirName) {
        return getOrCreateDir(dirName).getAbsolutePath();
    }

    public static File getOrCreateDir(final String dirName) {
        File dirFile = new File(getExternalStoragePath() + File.separator + dirName + File.separator);
        // mkdirs() returns false both when the directory already exists and when creation fails;
        // the same File is returned in every case.
        if (dirFile.mkdirs()) {
            return dirFile;
        } else {
            return dirFile;
        }
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String formatDate(Date date) {
        return dateFormat.get()
                .format(date);
    }

    private void writeDeviceInfo(final PrintWriter pw) throws PackageManager.NameNotFoundException {

        // NameNotFoundException from this lookup propagates up to handleException's Exception
        // branch.
        PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);

        pw.print("App Version: ");
        pw.print(packageInfo.versionName);
        pw.print('_');
        pw.println(packageInfo.versionCode);
        pw.println();

        pw.print("OS Version: ");
        pw.print(Build.VERSION.RELEASE);
        pw.print("_");
        pw.println(Build.VERSION.SDK_INT);
        pw.println();

        pw.print("Vendor: ");
        pw.println(Build.MANUFACTURER);
        pw.println();

        pw.print("Model: ");
        pw.println(Build.MODEL);
        pw.println();

        pw.print("CPU ABI: ");
        pw.println(Build.CPU_ABI);
        pw.println();
    }

}
