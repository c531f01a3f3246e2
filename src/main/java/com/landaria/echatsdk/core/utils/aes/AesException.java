/*
 * Carries a numeric code telling which step of AesUtils failed. ILLEGAL_AES_KEY comes from the
 * constructor's key check, and ENCRYPT_AES_ERROR wraps any failure inside encrypt, with its cause
 * kept.
 */
package com.landaria.echatsdk.core.utils.aes;

/**
 * Why AesUtils could not encrypt.
 */
public class AesException extends Exception {

    public static final int ILLEGAL_AES_KEY = -40004;
    public static final int ENCRYPT_AES_ERROR = -40006;

    private final int code;

    public AesException(int code, String message) {
        super(message);
        this.code = code;
    }

    public AesException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
