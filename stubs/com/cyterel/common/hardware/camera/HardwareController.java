/*
 * Stand-in for the USB camera driver module (com.cyterel.common.hardware): the controller of a
 * connected camera. The camera's storage is a folder on this machine (see HardwareManager); its
 * JPEG files are the camera's objects and each gets a fixed object handle.
 */
package com.cyterel.common.hardware.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.media.ExifInterface;

import com.cyterel.common.RxBus;
import com.cyterel.common.hardware.camera.state.UploadFlags;
import com.cyterel.common.hardware.device.HardwareDevice;
import com.cyterel.common.hardware.event.HardwareProgress;
import com.cyterel.common.hardware.listener.HardwareListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HardwareController {

    /** PTP object format code of EXIF/JPEG images. */
    public static final int FORMAT_EXIF_JPEG = 0x3801;
    /** The one storage of the camera. */
    private static final int STORAGE_ID = 0x00010001;
    private static final int THUMBNAIL_SIZE = 256;

    /** Callbacks of an import session, in the order connect, storage, scan. */
    public interface UploadDeviceListener extends HardwareListener {
        void onDeviceChanged(HardwareDevice device);

        void onStorageChanged(int storageId, String path);

        void onStorageReady();

        void onImagesScanned(List<Integer> handles);
    }

    public interface PictureLoaderListener {
        /** bitmap is null when the picture could not be read. */
        void onPictureLoaded(int handle, Bitmap bitmap);
    }

    private final Context context;
    private final File storage;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Object handle to file, filled by requestStorage. */
    private final Map<Integer, File> objects = new ConcurrentHashMap<>();
    private UploadDeviceListener listener;
    private volatile boolean newestFirst;

    public HardwareController(Context context, File storage) {
        this.context = context;
        this.storage = storage;
    }

    /** Takes the session's listener and reports the camera's storage to it. */
    public void registerListener(UploadDeviceListener listener) {
        this.listener = listener;
        listener.onStorageChanged(STORAGE_ID, getStoragePath());
        listener.onStorageReady();
    }

    public String getStoragePath() {
        return storage.getAbsolutePath();
    }

    /**
     * Lists the objects of the given format in the storage at path, oldest first (newest first
     * when the order box was checked), and reports their handles in a list the caller may change.
     */
    public void requestStorage(UploadDeviceListener listener, String path, int format) {
        worker.execute(() -> {
            List<File> files = new ArrayList<>();
            collect(new File(path), format, files);
            Collections.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            if (newestFirst) {
                Collections.reverse(files);
            }
            ArrayList<Integer> handles = new ArrayList<>();
            for (File file : files) {
                Integer handle = handleOf(file);
                objects.put(handle, file);
                handles.add(handle);
            }
            listener.onImagesScanned(handles);
        });
    }

    /**
     * Transfers the objects one by one into the app's cache folder and reports each as a photo on
     * the main thread. UploadFlags.stopped ends the transfer before the next object.
     */
    public void startUpload(List<Integer> handles) {
        final List<Integer> queue = new ArrayList<>(handles);
        final UploadDeviceListener target = listener;
        worker.execute(() -> {
            mainHandler.post(target::onTransferStarted);
            int sequence = 0;
            for (Integer handle : queue) {
                if (UploadFlags.stopped) {
                    break;
                }
                File source = objects.get(handle);
                if (source == null) {
                    continue;
                }
                try {
                    HardwareDevice device = transfer(source, handle);
                    final int count = ++sequence;
                    RxBus.getDefault().post(new HardwareProgress("照片导入中", count + "/" + queue.size(), queue.size(), count));
                    mainHandler.post(() -> {
                        target.onCounterChanged(queue.size(), count);
                        target.onPhotoFound(device);
                    });
                } catch (IOException e) {
                    mainHandler.post(() -> target.onMessageReceived(String.valueOf(e.getMessage())));
                }
            }
            mainHandler.post(target::onTransferFinished);
        });
    }

    /** Reads the full picture of an object; the result comes on the worker thread. */
    public void loadPicture(PictureLoaderListener loaderListener, int handle) {
        worker.execute(() -> {
            File file = objects.get(handle);
            loaderListener.onPictureLoaded(handle, file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath()));
        });
    }

    public void setNewestFirst(boolean newestFirst) {
        this.newestFirst = newestFirst;
    }

    /** Ends the session; nothing is reported afterwards. */
    public void close() {
        worker.shutdownNow();
    }

    private HardwareDevice transfer(File source, Integer handle) throws IOException {
        File copy = new File(context.getCacheDir(), source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        }
        copy.setLastModified(source.lastModified());

        HardwareDevice.FileInfo info = new HardwareDevice.FileInfo();
        info.filename = source.getName();
        info.modifyDate = new SimpleDateFormat("yyyyMMdd'T'HHmmss.S", Locale.US).format(new Date(source.lastModified()));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(copy.getAbsolutePath(), options);
        info.width = options.outWidth;
        info.height = options.outHeight;

        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(info.width, info.height) / (options.inSampleSize * 2) >= THUMBNAIL_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap thumbnail = BitmapFactory.decodeFile(copy.getAbsolutePath(), options);
        int orientation = new ExifInterface(copy.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        return new HardwareDevice(info, copy, thumbnail, handle, orientation);
    }

    /** A fixed handle per file of the storage, so the same photo keeps its handle between sessions. */
    private Integer handleOf(File file) {
        String relative = file.getAbsolutePath().substring(getStoragePath().length());
        return relative.hashCode() & 0x7fffffff;
    }

    private static void collect(File dir, int format, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, format, out);
            } else if (format == FORMAT_EXIF_JPEG && isJpeg(child.getName())) {
                out.add(child);
            }
        }
    }

    private static boolean isJpeg(String name) {
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg");
    }
}
