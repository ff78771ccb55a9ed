package com.cyterel.efoto.error;

import java.io.IOException;

/**
 * The session could not be renewed (v1/auth/refresh failed). An IOException, so OkHttp hands it
 * to the caller like any failed request.
 */
public class SystemException extends IOException {

    public SystemException() {
    }
}
