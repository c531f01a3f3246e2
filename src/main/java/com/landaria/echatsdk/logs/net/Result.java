package com.landaria.echatsdk.logs.net;

/**
 * The outcome of an HTTP call of IHttp: either successful with a result, or an error code
 * (1 exception, 2 non-2xx status, 3 unknown host) and message.
 */
public class Result<T> {

    private boolean successful;
    private T result;
    private int errorCode;
    private String errorMsg;

    @SuppressWarnings("unchecked")
    public static <T> Result<T> success(Object result) {
        Result<T> r = new Result<>();
        r.successful = true;
        r.result = (T) result;
        return r;
    }

    public static <T> Result<T> error(int errorCode, String errorMsg) {
        Result<T> r = new Result<>();
        r.successful = false;
        r.errorCode = errorCode;
        r.errorMsg = errorMsg;
        return r;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The error message; empty (never null) on success.
     */
    public String getErrorMsg() {
        return errorMsg == null ? "" : errorMsg;
    }
}
