package com.cyterel.common.util;

/**
 * Collects description text for display. Each appended part starts on a new line.
 */
public class DescriptionFormatter {

    private final StringBuilder builder = new StringBuilder();

    public DescriptionFormatter reset() {
        builder.setLength(0);
        return this;
    }

    public DescriptionFormatter append(String text) {
        if (builder.length() > 0) {
            builder.append('\n');
        }
        builder.append(text);
        return this;
    }

    public CharSequence build() {
        return builder.toString();
    }
}
