/*
 * Turns a byte count into a short string, dividing by 1024 up to TB.
 */
package com.cyterel.common.util;

import java.util.Locale;

/**
 * Formats byte counts for display, in steps of 1024: "512B", "1.50KB", "2.00MB".
 */
public final class FileSizeFormatter {

    /**
     * An index into this array is the number of divisions by 1024 minus one.
     */
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    private FileSizeFormatter() {
    }

    /**
     * Any value below 1024, including a negative one, is returned as whole bytes, e.g. -5 gives
     * "-5B".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double size = bytes;
        int unit = -1;
        // The loop stops at TB. Example: 1536 becomes 1.5 with unit 0, giving "1.50KB", and 2^50
        // bytes gives "1024.00TB".
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal point as ".".
        return String.format(Locale.US, "%.2f%s", size, UNITS[unit]);
    }
}
