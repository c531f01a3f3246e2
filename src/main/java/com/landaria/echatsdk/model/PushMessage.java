/*
 * Carries a title, content, message type, interval, timestamp and big icon path, and can be passed
 * between Android components as a Parcelable. writeToParcel writes the six fields in a fixed
 * order. The Parcel constructor, used by CREATOR, and readFromParcel both read the fields back in
 * exactly that order, so all three must change together whenever a field is added or moved.
 */
package com.landaria.echatsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {

    private String title;

    private String content;

    private int msgType;

    private int interval;

    private long timestamp;

    private String bigIconPath;

    public PushMessage() {
    }

    public PushMessage(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.msgType = in.readInt();
        this.interval = in.readInt();
        // timestamp is the only long field, and it uses readLong to match writeLong; reading it as
        // an int would shift every later field.
        this.timestamp = in.readLong();
        this.bigIconPath = in.readString();
    }

    /**
     * Refills an existing instance from a parcel, overwriting all six fields in the same read
     * order as the Parcel constructor; a parcel written in another layout yields mismatched
     * values.
     */
    public void readFromParcel(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.msgType = in.readInt();
        this.interval = in.readInt();
        this.timestamp = in.readLong();
        this.bigIconPath = in.readString();
    }

    @Override
    public String toString() {
        return "PushMessage{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", msgType=" + msgType +
                ", interval=" + interval +
                ", timestamp=" + timestamp +
                ", bigIconPath='" + bigIconPath + '\'' +
                '}';
    }

    public static final Creator<PushMessage> CREATOR
            = new Creator<PushMessage>() {

        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        // Returns an array of nulls of the given length, as the Parcelable contract requires.
        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public String getContent() {
        return content;
    }

    public int getInterval() {
        return interval;
    }

    public int getMsgType() {
        return msgType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeInt(this.msgType);
        dest.writeInt(this.interval);
        dest.writeLong(this.timestamp);
        dest.writeString(this.bigIconPath);
    }
}
