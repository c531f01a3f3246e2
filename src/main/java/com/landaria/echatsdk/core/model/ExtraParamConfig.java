/*
 * Holds four optional chat strings as a Parcelable; in this class the values are only ever set by
 * reading them from a Parcel, so a config made with the no-argument constructor has all of them
 * null.
 */
package com.landaria.echatsdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra chat options: the staff to assign (acdStaffId, acdType), a log to offer for upload
 * (logPath) and the "fm" JSON handed to the chat page.
 */
public class ExtraParamConfig implements Parcelable {

    private String acdStaffId;
    private String acdType;
    private String logPath;
    private String fm;

    public ExtraParamConfig() {
    }

    /**
     * Reads the four strings in the same order writeToParcel writes them; both methods must change
     * together or values land in the wrong fields.
     */
    protected ExtraParamConfig(Parcel in) {
        acdStaffId = in.readString();
        acdType = in.readString();
        logPath = in.readString();
        fm = in.readString();
    }

    public static final Creator<ExtraParamConfig> CREATOR = new Creator<ExtraParamConfig>() {
        @Override
        public ExtraParamConfig createFromParcel(Parcel in) {
            return new ExtraParamConfig(in);
        }

        @Override
        public ExtraParamConfig[] newArray(int size) {
            return new ExtraParamConfig[size];
        }
    };

    public String getAcdStaffId() {
        return acdStaffId;
    }

    public String getAcdType() {
        return acdType;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getFm() {
        return fm;
    }

    @Override
    public int describeContents() {
        // Zero, since the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acdStaffId);
        dest.writeString(acdType);
        dest.writeString(logPath);
        dest.writeString(fm);
    }
}
