/*
 * Runs one photo session as a screen of its own. The launch mode from the intent picks camera
 * capture or gallery pick, each started for a result; onActivityResult then either chains into the
 * system crop screen or builds a PhotoResult and hands it to TakePhotoManager, which notifies the
 * caller. Non-OK results, unreadable images and missing external storage call
 * TakePhotoManager.cancel() before finishing. The file, name and Uri fields carry state from a
 * launch to its result and are saved and restored across recreation so that this path survives.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class PhotoActivity extends Activity {

    /**
     * Name of the output file of the current step; set by takePhoto, replaced by cropPhoto, and
     * reported as the result's file name.
     */
    private String mFileName;

    /**
     * 0 starts the camera, 1 the gallery; startByMode launches nothing for other values.
     */
    private int mode;
    private File photoFile;// 照片保存的路径
    private Uri mUri;// 图片的Uri地址，往指定地址写入图片
    private File cropFile;// 裁剪后的保存路径
    private Uri cropUri;
    /**
     * Session options read from the "bean" extra; a fresh default bean when the intent has no
     * extras.
     */
    private PhotoBean photoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            mode = getIntent().getExtras().getInt("opera", 0);
            photoBean = getIntent().getExtras().getParcelable("bean");
        } else {
            mode = 0;
            photoBean = new PhotoBean();
        }
        // Only a first creation starts the camera or gallery; the saved-state branch below
        // restores instead.
        if (savedInstanceState == null) {
            startByMode();
        } else {
            // Recreated (rotation, process death) while the launched screen is open: its result is
            // still to come, so the launch state is restored and nothing is launched again.
            mFileName = savedInstanceState.getString("file_name");
            photoFile = (File) savedInstanceState.getSerializable("photo_file");
            mUri = savedInstanceState.getParcelable("uri");
            cropFile = (File) savedInstanceState.getSerializable("crop_file");
            cropUri = savedInstanceState.getParcelable("crop_uri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match the reads in onCreate; photoBean and mode are not saved because
        // they come back from the intent.
        outState.putString("file_name", mFileName);
        outState.putSerializable("photo_file", photoFile);
        outState.putParcelable("uri", mUri);
        outState.putSerializable("crop_file", cropFile);
        outState.putParcelable("crop_uri", cropUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        PhotoResult photoResult = new PhotoResult();
        try {
            // A cancel or back-out in any launched screen ends the whole session as cancelled,
            // including a crop begun after a successful shot.
            if (resultCode != RESULT_OK) {
                TakePhotoManager.getInstance(this).cancel();
                finish();
                return;
            }
            switch (requestCode) {
                case 202:// 拍照
                    // With cropping on, the shot goes to the crop screen and this activity stays
                    // open; the session finishes only when the 203 result arrives.
                    if (photoBean.isCrop()) {
                        cropPhoto(mUri);
                        return;
                    } else {
                        photoResult.setFileName(mFileName);
                        photoResult.setSavePath(photoFile.getPath());
                        photoResult.setUri(mUri);
                        // The full-size bitmap is read back from the Uri the camera wrote to.
                        photoResult.setBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), mUri));
                    }

                    break;
                case 204:// 相册选取
                    if (photoBean.isCrop()) {
                        cropPhoto(data.getData());
                        return;
                    } else {
                        // photoFile and mFileName are set only by takePhoto, cropPhoto or a
                        // restore, none of which run before a plain gallery pick; a picked Uri
                        // that resolves to a non-empty path then supplies name and path, otherwise
                        // only Uri and bitmap are filled.
                        if ((photoFile == null || mFileName == null) && !TextUtils.isEmpty(FileUtils.getPath(this, data.getData()))) {
                            photoFile = new File(FileUtils.getPath(this, data.getData()));
                            mFileName = photoFile.getName();
                            photoResult.setFileName(mFileName);
                            photoResult.setSavePath(photoFile.getPath());
                        }
                        photoResult.setUri(data.getData());
                        photoResult.setBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()));
                    }
                    break;
                case 203:// 裁剪
                    // Name, path and Uri all point at the file created by cropPhoto, not at the
                    // source image.
                    photoResult.setFileName(mFileName);
                    photoResult.setUri(cropUri);
                    photoResult.setSavePath(cropFile.getPath());
                    photoResult.setBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), cropUri));
                    break;
                // An unknown request code falls through and hands an empty result on.
                default:
                    break;

            }

        } catch (IOException e) {
            // An image that cannot be read ends the session as cancelled, not with a partial result.
            e.printStackTrace();
            TakePhotoManager.getInstance(this).cancel();
            finish();
            return;
        }
        // finish() runs straight after the hand-off; with compression on, the manager delivers the
        // result later from its own background work.
        TakePhotoManager.getInstance(this).handleResult(photoResult, photoBean.isCompress());
        finish();

    }

    private void startByMode() {
        switch (mode) {
            case 0:
                takePhoto();
                break;
            case 1:
                pickPhoto();
                break;
            default:
                break;
        }
    }

    /**
     * 启动照相机 拍摄照片 拍摄后将图片传递给宿主Activity
     */
    private void takePhoto() {
        // Without mounted external storage a toast is shown, nothing is launched and the session
        // ends as cancelled.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(photoBean.getSavePath());
            if (!file.exists()) {

                Log.e("创建目录结果：", "" + file.mkdirs());
            }
            // Each shot gets a new name made of a millisecond timestamp plus .png, inside the
            // bean's save folder.
            photoFile = new File(photoBean.getSavePath(), System.currentTimeMillis() + ".png");
            mFileName = photoFile.getName();
            try {
                if (!photoFile.exists()) {
                    Log.e("创建文件结果：", "" + photoFile.createNewFile());
                } else {
                    // An existing file of the same name is replaced by an empty one; creation
                    // failures are only logged and the camera is still launched.
                    boolean deleteResult = photoFile.delete();
                    boolean createResult = photoFile.createNewFile();
                    Log.e("删除文件结果：", "" + deleteResult);
                    Log.e("创建文件结果：", "" + createResult);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // 启动相机程序
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // 从文件中创建uri
                mUri = Uri.fromFile(photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                startActivityForResult(intent, 202);
            } else { // 7.0及以上通过FileProvider提供Uri
                // getUriForFile needs a provider declared with exactly this authority, the package
                // name plus ".provider", whose paths cover the save folder.
                mUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                startActivityForResult(intent, 202);
            }

        } else {
            Toast.makeText(this, "手机内存卡被占用", Toast.LENGTH_SHORT).show();
            TakePhotoManager.getInstance(this).cancel();
            finish();
        }
    }

    /**
     * 打开相册 选取照片 选后将图片传递给宿主Activity
     */
    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, 204);
    }

    /**
     * 同时开启裁剪照片,将裁剪后的图片传递给宿主Activity
     */
    private void cropPhoto(Uri imageUri) {
        File file = new File(photoBean.getSavePath());
        if (!file.exists()) {
            Log.e("创建目录结果：", "" + file.mkdirs());
        }
        // The crop output is a separate CUT_DOWN_ file, so a camera shot in the same folder is
        // kept alongside it.
        cropFile = new File(photoBean.getSavePath(), "CUT_DOWN_" + System.currentTimeMillis() + ".png");
        mFileName = cropFile.getName();
        try {
            if (!cropFile.exists()) {
                Log.e("创建文件结果：", "" + cropFile.createNewFile());
            } else {
                boolean deleteResult = cropFile.delete();
                boolean createResult = cropFile.createNewFile();
                Log.e("删除文件结果：", "" + deleteResult);
                Log.e("创建文件结果：", "" + createResult);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        cropUri = Uri.fromFile(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // A 1:1 aspect gives a square crop; the output pixel size comes from the bean, 0 by
        // default.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", photoBean.getOutputX());
        intent.putExtra("outputY", photoBean.getOutputY());
        // With return-data false the crop screen writes to EXTRA_OUTPUT instead of returning a
        // bitmap in the intent, and case 203 reads it back from cropUri.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.putExtra("noFaceDetection", true);//去除人脸检测
        startActivityForResult(intent, 203);
    }
}
