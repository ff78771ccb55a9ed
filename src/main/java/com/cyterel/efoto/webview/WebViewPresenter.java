/*
 * Saves a web image for the view. A callable picks a timestamped file in the "LianXing" storage
 * directory, the data repository downloads the URL into it, and the subscriber then shows a toast
 * and registers the file with the media store. Every view access goes through getView(), so the
 * view must still be attached when the callbacks fire.
 */
package com.cyterel.efoto.webview;

import io.reactivex.Single;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyterel.common.util.FileUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.efoto.subscriber.ProgressSubscriber;

import java.io.File;
import java.io.FileNotFoundException;

final class WebViewPresenter extends BasePresenter<WebViewContract.WebViewView> implements WebViewContract.Presenter {
    WebViewPresenter(DataRepository dataManager) {
        super(dataManager);
    }

    @Override
    public void saveImage(String imageUrl) {
        Single.fromCallable(()->{
            // The name is "efoto" plus the current millisecond count plus ".jpg"; any file already
            // at that path is deleted so the download starts fresh.
            String fileName = "efoto"+System.currentTimeMillis()+".jpg";
            File file = new File(FileUtils.getStorageDir(getView().getContext(), "LianXing"), fileName);
            if(file.exists()){
                file.delete();
            }
            return file;
        }).flatMap((file)->
            getDataManager().downloadFile(imageUrl,file,false)
        ).subscribe(new ProgressSubscriber(this){
            @Override
            public void onSuccess(Object t) {
                // The emitted value is cast to File, so downloadFile has to emit the target file.
                onFileSaved((File)t);
            }
            public void onFileSaved(File file){
                super.onSuccess(file);
                WebViewPresenter.this.getView().showToastRes(R.string.save_image_success);
                try {
                    // insertImage copies the image into the gallery; a missing file is only
                    // logged.
                    MediaStore.Images.Media.insertImage(WebViewPresenter.this.getView().getContext().getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // A second media row pointing at the same path, typed JPEG, is inserted, and its
                // URI is broadcast for a media scan.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                Uri uri = WebViewPresenter.this.getView().getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.setData(uri);
                WebViewPresenter.this.getView().getContext().sendBroadcast(intent);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base error handling, any failure in picking or downloading ends with
                // the failure toast.
                WebViewPresenter.this.getView().showToastRes(R.string.save_image_failed);

            }
        });
    }
}
