/*
 * Holds the success flag, error code and error text shared by the response wrappers. The fields
 * are public, so Gson and callers can set them directly as well as through the setters.
 */
package com.brilaria.xtrendlite.net.entity;

import android.os.Parcel;

import java.io.Serializable;

public class CommonResponseBase implements Serializable {
    public CommonResponseBase(){

    }

    /**
     * Reads the Parcel in a fixed order: a byte for success, where only 1 means true, then
     * errorCode, then errorInfo. A writer must use the same order.
     */
    protected CommonResponseBase(Parcel in) {
        success = in.readByte() == 1;
        errorCode = in.readString();
        errorInfo = in.readString();
    }

    public boolean success;
    public String errorCode;
    public String errorInfo;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
