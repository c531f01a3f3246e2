package com.landaria.echatsdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.landaria.echatsdk.model.BaseModel;

/**
 * The visitor's user as the service staff sees it. Stored as JSON, handed between processes as a
 * Parcelable and sent encrypted as the XML metaData.
 */
public class UserInfo extends BaseModel implements Parcelable {

    private String uid;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        this.uid = in.readString();
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The metaData XML: &lt;xml&gt;&lt;uid&gt;...&lt;/uid&gt;&lt;/xml&gt;, with the value's XML
     * characters escaped.
     */
    public String toXml() {
        StringBuilder sb = new StringBuilder("<xml>");
        if (uid != null) {
            sb.append("<uid>").append(escape(uid)).append("</uid>");
        }
        return sb.append("</xml>").toString();
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
    }
}
