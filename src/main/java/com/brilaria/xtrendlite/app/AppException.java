package com.brilaria.xtrendlite.app;

import java.io.IOException;

/**
 * Failure of an app request (upload, SMS...), carrying the server or HTTP error code when there
 * is one. It is an {@link IOException} so that callers handling I/O failures handle it too.
 */
public class AppException extends IOException {

    private final String code;

    public AppException(String message) {
        this(null, message, null);
    }

    public AppException(String message, Throwable cause) {
        this(null, message, cause);
    }

    public AppException(Throwable cause) {
        this(null, cause != null ? cause.getMessage() : null, cause);
    }

    public AppException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /** The error code, null when the failure had none. */
    public String getCode() {
        return code;
    }
}
