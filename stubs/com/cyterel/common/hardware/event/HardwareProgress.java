/*
 * Stand-in for the USB camera driver module (com.cyterel.common.hardware): transfer progress,
 * posted on RxBus while photos are transferred.
 */
package com.cyterel.common.hardware.event;

public class HardwareProgress {

    private final String title;
    private final String content;
    private final int max;
    private final int progress;

    public HardwareProgress(String title, String content, int max, int progress) {
        this.title = title;
        this.content = content;
        this.max = max;
        this.progress = progress;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }
}
