package com.cyterel.event;

/**
 * Posted on AppBus when WeChat reports the result of a share.
 */
public class WxShareEvent {

    private boolean success;
    private String message;

    public WxShareEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
