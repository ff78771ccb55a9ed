/*
 * Wraps access to USB mass storage devices. The constructor registers a UsbReceiver for attach,
 * detach and permission broadcasts, forwarding them to the caller's listener.
 * requestDevicePermissions() lists devices and asks for access; after the grant is reported,
 * listRootFiles() opens the first partition's root and copyFile() streams a file to a local path
 * with progress. unregisterUsbReceiver() must be called to release the receiver registered against
 * the stored context.
 */
package com.cyterel.efoto.helper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

import com.github.mjdev.libaums.UsbMassStorageDevice;
import com.github.mjdev.libaums.fs.FileSystem;
import com.github.mjdev.libaums.fs.UsbFile;
import com.github.mjdev.libaums.fs.UsbFileInputStream;
import com.github.mjdev.libaums.partition.Partition;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class UsbHelper {

    private static String TAG = UsbHelper.class.getSimpleName();
    private Context context;
    private UsbMassStorageDevice[] storageDevices;
    private UsbFile currentRoot = null;
    private UsbReceiver receiver;
    private UsbReceiver.UsbListener listener;

    public UsbHelper(Context context, UsbReceiver.UsbListener listener) {
        this.context = context;
        this.listener = listener;
        registerUsbReceiver();
    }

    private void registerUsbReceiver() {
        receiver = new UsbReceiver();
        receiver.setListener(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        context.registerReceiver(receiver, filter);
        // The action must equal the one in requestDevicePermissions' PendingIntent so the result
        // reaches this receiver.
        IntentFilter filterPermission = new IntentFilter("com.android.example.USB_PERMISSION");
        // The same receiver is registered under two filters; the single unregisterReceiver call
        // removes both.
        context.registerReceiver(receiver, filterPermission);
    }

    public UsbMassStorageDevice[] requestDevicePermissions() {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        storageDevices = UsbMassStorageDevice.getMassStorageDevices(context);
        PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent("com.android.example.USB_PERMISSION"), 0);
        for (UsbMassStorageDevice storageDevice : storageDevices) {
            // Only devices without access are asked, and the answer arrives later through the
            // receiver. The returned array holds all devices, whether or not they are permitted
            // yet.
            if (!usbManager.hasPermission(storageDevice.getUsbDevice())) {
                usbManager.requestPermission(storageDevice.getUsbDevice(), permissionIntent);
            }
        }
        return storageDevices;
    }

    public ArrayList<UsbFile> listRootFiles(UsbMassStorageDevice storageDevice) {
        ArrayList<UsbFile> files = new ArrayList<>();
        try {
            // init() needs permission; any failure, including a device with no partitions at
            // get(0), is caught and leaves an empty list.
            storageDevice.init();
            Partition partition = storageDevice.getPartitions().get(0);
            FileSystem fileSystem = partition.getFileSystem();
            UsbFile root = fileSystem.getRootDirectory();
            currentRoot = root;
            Collections.addAll(files, root.listFiles());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return files;
    }

    public boolean copyFile(UsbFile inputFile, String outputPath, CopyProgressListener listener) {
        boolean success = false;
        // Both streams are also closed when the copy fails midway.
        try (UsbFileInputStream inputStream = new UsbFileInputStream(inputFile);
             FileOutputStream outputStream = new FileOutputStream(outputPath)) {
            long inputSize = inputFile.getLength();
            // Each 1024-byte read triggers one progress callback.
            byte[] bytes = new byte[1024];
            int length;
            long copyLength = 0;
            while ((length = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, length);
                copyLength += length;
                if (listener != null) {
                    // Multiplying in long before dividing avoids int overflow; for a 2048-byte
                    // file the first 1024 bytes report 1024*100/2048 = 50.
                    listener.onCopyProgress((int) (copyLength * 100 / inputSize));
                }
            }
            outputStream.flush();
            inputStream.close();
            outputStream.close();
            // Success is set only after every byte has been written and flushed; any exception
            // returns false.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public void unregisterUsbReceiver() {
        context.unregisterReceiver(receiver);
    }

    public interface CopyProgressListener {
        void onCopyProgress(int progress);
    }

}
