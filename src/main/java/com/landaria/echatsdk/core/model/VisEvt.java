package com.landaria.echatsdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A visitor event shown to the staff when the chat opens. It is handed to the chat page as JSON
 * (Gson) and between processes as a Parcelable.
 */
public class VisEvt implements Parcelable {

    public VisEvt() {
    }

    protected VisEvt(Parcel in) {
    }

    public static final Creator<VisEvt> CREATOR = new Creator<VisEvt>() {
        @Override
        public VisEvt createFromParcel(Parcel in) {
            return new VisEvt(in);
        }

        @Override
        public VisEvt[] newArray(int size) {
            return new VisEvt[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
