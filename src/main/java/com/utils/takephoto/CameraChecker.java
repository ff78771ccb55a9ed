/*
 * Reports whether the camera can be used right now by opening it, writing its own parameters back
 * and releasing it; any exception along the way gives false.
 */
package com.utils.takephoto;

public class CameraChecker {

    public static boolean canOpenCamera() {
        boolean result = true;
        android.hardware.Camera camera = null;
        try {
            camera = android.hardware.Camera.open();
            android.hardware.Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            result = false;
        }
        // Release runs on both outcomes so the camera is free again for the app launched next.
        if (camera != null) {
            try {

                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
