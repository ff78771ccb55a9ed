/*
 * Stand-in for the USB camera driver module (com.cyterel.common.hardware): the camera session of
 * the host activity. The stand-in camera is a folder on this machine named by the system property
 * efoto.camera.dir; while the folder exists the camera counts as connected.
 */
package com.cyterel.common.hardware;

import android.content.Context;

import com.cyterel.common.hardware.camera.HardwareController;
import com.cyterel.common.hardware.listener.HardwareListener;

import java.io.File;

public class HardwareManager {

    /** System property naming the folder that plays the camera's storage. */
    public static final String CAMERA_DIR_PROPERTY = "efoto.camera.dir";

    private final Context context;
    private HardwareListener listener;
    private HardwareController controller;
    private boolean orderChecked;

    public HardwareManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setHardwareListener(HardwareListener listener) {
        this.listener = listener;
    }

    /**
     * Connects the camera: with the folder present a controller is created and reported through
     * onDeviceConnected; without it nothing is connected and getController stays null.
     */
    public void start() {
        String dir = System.getProperty(CAMERA_DIR_PROPERTY);
        if (controller != null || dir == null || !new File(dir).isDirectory()) {
            return;
        }
        controller = new HardwareController(context, new File(dir));
        controller.setNewestFirst(orderChecked);
        if (listener != null) {
            listener.onDeviceConnected(controller);
        }
    }

    public HardwareController getController() {
        return controller;
    }

    /** The "reverse order" box: scans list the newest photos first while it is checked. */
    public void setOrderChecked(boolean checked) {
        orderChecked = checked;
        if (controller != null) {
            controller.setNewestFirst(checked);
        }
    }

    /** Ends the session without callbacks. */
    public void close() {
        if (controller != null) {
            controller.close();
            controller = null;
        }
        listener = null;
    }
}
