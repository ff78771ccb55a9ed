/*
 * Turns USB broadcasts into UsbListener calls: attach and detach forward the device from the
 * intent, and the permission action reports a grant or a denial. Other actions are ignored, and
 * every callback is skipped while no listener is set.
 */
package com.cyterel.efoto.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class UsbReceiver extends BroadcastReceiver {

    private UsbListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a String throws for a null action; the registered filters always supply
        // one.
        switch (intent.getAction()) {
            case UsbManager.ACTION_USB_DEVICE_ATTACHED: {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null && listener != null) {
                    listener.onDeviceAttached(device);
                }
            }
            break;
            case UsbManager.ACTION_USB_DEVICE_DETACHED: {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null && listener != null) {
                    listener.onDeviceDetached(device);
                }
            }
            break;
            // A reported grant is double-checked with UsbManager.hasPermission before
            // onPermissionGranted; if that check fails, onPermissionDenied is called instead. A
            // grant with no device calls nothing, while a denial is reported even when the device
            // is null.
            case "com.android.example.USB_PERMISSION": {
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (device != null && listener != null) {
                        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                        if (usbManager != null && usbManager.hasPermission(device)) {
                            listener.onPermissionGranted(device);
                        } else {
                            listener.onPermissionDenied(device);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onPermissionDenied(device);
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    public void setListener(UsbListener listener) {
        this.listener = listener;
    }

    public interface UsbListener {
        void onDeviceAttached(UsbDevice device);

        void onDeviceDetached(UsbDevice device);

        void onPermissionGranted(UsbDevice device);

        void onPermissionDenied(UsbDevice device);
    }

}
