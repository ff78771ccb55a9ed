package com.cyterel.efoto.event;

/**
 * The state of an upload batch: identifier is the percentage ("40%"), msg the status text
 * (上传中 / 上传成功 / 上传失败). Travels as JSON in the TotalProgressEvent broadcast.
 */
public class StatusResult {

    private String identifier;
    private String msg;
    private boolean success;

    public StatusResult(String identifier, String msg, boolean success) {
        this.identifier = identifier;
        this.msg = msg;
        this.success = success;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
