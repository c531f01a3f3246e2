/*
 * Packs a new-message notice into a Parcelable so it can ride in a broadcast Intent or a Bundle;
 * the Parcel constructor reads the eight fields back in the order writeToParcel writes them.
 */
package com.landaria.echatsdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A new chat message handed to the host app (local new-message broadcast and subscriptions), so
 * the app can show its own notification.
 */
public class SDKMessage implements Parcelable {

    private String title;
    private String content;
    private int companyId;
    private String companyName;
    /**
     * interval, msgType and timestamp are boxed so they can be absent; writeValue and readValue
     * keep a null as null across the parcel, which writeInt could not.
     */
    private Integer interval;
    private Integer msgType;
    private Long timestamp;
    private String bigIconPath;

    public SDKMessage() {
    }

    protected SDKMessage(Parcel in) {
        title = in.readString();
        content = in.readString();
        // companyId is a primitive written with writeInt, so an unset id arrives as 0.
        companyId = in.readInt();
        companyName = in.readString();
        // The casts hold only while this order matches writeToParcel; readValue returns null for a
        // field that was written as null.
        interval = (Integer) in.readValue(Integer.class.getClassLoader());
        msgType = (Integer) in.readValue(Integer.class.getClassLoader());
        timestamp = (Long) in.readValue(Long.class.getClassLoader());
        bigIconPath = in.readString();
    }

    public static final Creator<SDKMessage> CREATOR = new Creator<SDKMessage>() {
        @Override
        public SDKMessage createFromParcel(Parcel in) {
            return new SDKMessage(in);
        }

        @Override
        public SDKMessage[] newArray(int size) {
            return new SDKMessage[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    /**
     * A missing timestamp reads as 0, so callers get a number instead of a NullPointerException
     * from unboxing.
     */
    public long getTimestamp() {
        return timestamp == null ? 0L : timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(companyId);
        dest.writeString(companyName);
        // writeValue stores a type tag before each value, which is what lets readValue return
        // either null or the boxed number.
        dest.writeValue(interval);
        dest.writeValue(msgType);
        dest.writeValue(timestamp);
        dest.writeString(bigIconPath);
    }
}
