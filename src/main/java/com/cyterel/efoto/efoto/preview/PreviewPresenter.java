/*
 * Saves a previewed image to device storage. saveImage chooses a target file on a Single, asks
 * DataRepository to download the URL into it, and reports through a ProgressSubscriber bound to
 * this presenter. On success it shows a toast, inserts the file into MediaStore, and broadcasts a
 * media scanner intent for the new entry. On failure it shows an error toast.
 */
package com.cyterel.efoto.efoto.preview;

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

public class PreviewPresenter extends BasePresenter<PreviewContract.PreviewView> implements PreviewContract.Presenter {

    public PreviewPresenter(DataRepository dataManager) {
        super(dataManager);
    }

    /**
     * url is the download source; the fragment passes the item's URL.
     */
    public void saveImage(String url) {
        Single.fromCallable(() -> {
            // The current time in milliseconds gives each save a distinct name, such as
            // efoto1700000000000.jpg.
            String fileName = "efoto" + System.currentTimeMillis() + ".jpg";
            File imgFile = new File(FileUtils.getStorageDir(getView().getContext(), "Brightmoor"), fileName);
            // A file with the same name is deleted, so the download writes into a fresh file.
            if (imgFile.exists()) {
                imgFile.delete();
            }
            return imgFile;
        })
                .flatMap(file -> getDataManager().downloadFile(url, file, false))
                .subscribe(new ProgressSubscriber(this) {
                    @Override
                    public void onSuccess(Object object) {
                        // Casts the result to File, so downloadFile must emit the saved File.
                        handleSavedFile((File) object);
                    }

                    public void handleSavedFile(File file) {
                        // Lets ProgressSubscriber run its own success handling before the view is
                        // updated.
                        super.onSuccess(file);
                        PreviewPresenter.this.getView().showToastRes(R.string.save_image_success);
                        // Register the saved image with the media store so it shows up in the gallery.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                        // The returned content URI becomes the data of the scanner broadcast.
                        Uri uri = PreviewPresenter.this.getView().getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                values);
                        intent.setData(uri);
                        PreviewPresenter.this.getView().getContext().sendBroadcast(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the failure toast.
                        super.onError(e);
                        PreviewPresenter.this.getView().showToastRes(R.string.save_image_failed);
                    }
                });
    }
}
