package com.cyterel.event;

/**
 * Outcome of one share, as shown by the share dialog.
 */
public class ShareResult {

    private boolean success;
    private String message;

    public ShareResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
