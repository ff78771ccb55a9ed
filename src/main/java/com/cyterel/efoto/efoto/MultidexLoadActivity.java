/*
 * Runs MultiDex.install on a separate thread named multi_dex while a progress dialog stays on
 * screen. It then deletes load_dex.tmp from the cache directory, finishes the activity and kills
 * its own process. onCreate starts the thread before showing the dialog. The install, the file
 * deletion, finish and the process kill all run on that background thread, in that order.
 */
package com.cyterel.efoto.efoto;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.io.File;

public class MultidexLoadActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Thread dexThread = new Thread(){
            @Override
            public void run() {
                installMultiDex();
            }
        };
        dexThread.setName("multi_dex");
        dexThread.start();

        // The dialog is shown on the main thread while the install thread, already started, runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中……请稍候");
        progressDialog.show();
    }

    private void installMultiDex(){
        Log.d("MultidexLoadActivity", "MultiDex.install 开始: ");
        long beginTime = System.currentTimeMillis();
        MultiDex.install(this);
        Log.d("MultidexLoadActivity", "MultiDex.install 结束，耗时: "+(System.currentTimeMillis()-beginTime));

        onMultiDexInstalled();
    }

    private void onMultiDexInstalled(){
        // The file is deleted before the process is killed, because nothing in this process runs
        // after killProcess.
        deleteTempFile(this);
        Log.d("MultidexLoadActivity", "aftetMultiDex: ");
        finish();

        // 结束当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void deleteTempFile(Context context){
        try {
            // The file App waits on: load_dex.tmp in the cache directory. Any
            // failure is caught so the process still exits.
            File tempFile = new File(context.getCacheDir().getAbsolutePath(), "load_dex.tmp");
            if (tempFile.exists()){
                tempFile.delete();
                Log.d("MultidexLoadActivity", "deleteTempFile: ");
            }
        } catch (Throwable ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog that onCreate created and showed.
        progressDialog.dismiss();
    }
}
