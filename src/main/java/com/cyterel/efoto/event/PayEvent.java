package com.cyterel.efoto.event;

/**
 * A payment result, posted on AppBus by the WeChat pay callback.
 */
public class PayEvent {

    private final boolean success;
    private String message;
    private boolean paying;
    private String type;

    public PayEvent(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void setType(String type) {
        this.type = type;
    }
}
