package com.cyterel.efoto.event;

/**
 * count of max files of a batch are uploaded. Travels as JSON in the GalleryUploadBackEvent
 * broadcast.
 */
public class ProgressCount {

    private int max;
    private int count;

    public ProgressCount(int max, int count) {
        this.max = max;
        this.count = count;
    }

    public int getMax() {
        return max;
    }

    public int getCount() {
        return count;
    }
}
