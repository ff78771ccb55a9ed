package com.cyterel.efoto.error;

/**
 * An error the app reports by itself; ProgressSubscriber shows no message for it.
 */
public class AppException extends RuntimeException {

    public AppException() {
    }
}
