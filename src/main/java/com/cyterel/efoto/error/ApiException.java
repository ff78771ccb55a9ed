package com.cyterel.efoto.error;

/**
 * The server answered with error.isOk false. The message is its errDesc, the result its errCode.
 */
public class ApiException extends RuntimeException {

    private final int result;

    public ApiException(String errDesc, int errCode) {
        super(errDesc);
        this.result = errCode;
    }

    public int getResult() {
        return result;
    }
}
