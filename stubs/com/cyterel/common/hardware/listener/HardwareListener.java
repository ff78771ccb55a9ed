/*
 * Stand-in for the USB camera driver module (com.cyterel.common.hardware): the callbacks the
 * driver sends to the screen that hosts a camera session.
 */
package com.cyterel.common.hardware.listener;

import com.cyterel.common.hardware.camera.HardwareController;
import com.cyterel.common.hardware.device.HardwareDevice;

public interface HardwareListener {

    void setViewsEnabled(boolean enabled);

    void onDeviceConnected(HardwareController controller);

    void onDeviceDisconnected(HardwareController controller);

    /** total objects of the transfer and the sequence number of the last one transferred. */
    void onCounterChanged(int total, int sequence);

    void onDataRangeChanged(int key, int[] ranges);

    void onMessageReceived(String msg);

    void onTransferStarted();

    void onTransferFinished();

    /** One transferred photo, delivered on the main thread. */
    void onPhotoFound(HardwareDevice device);

    void onShutterPressed(int bulk, int remain);
}
