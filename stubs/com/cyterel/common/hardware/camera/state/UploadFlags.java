/*
 * Stand-in for the USB camera driver module (com.cyterel.common.hardware): the transfer stop flag.
 */
package com.cyterel.common.hardware.camera.state;

public final class UploadFlags {

    /** Set by the screen to stop a running transfer; checked before each object is transferred. */
    public static volatile boolean stopped;

    private UploadFlags() {
    }
}
