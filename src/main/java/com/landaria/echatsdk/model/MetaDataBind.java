/*
 * Carries a uid, metadata text, push info and a vip flag, and can be passed between Android
 * components as a Parcelable. writeToParcel writes the four fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Adding or
 * moving a field therefore means changing both. equals and hashCode use the same four fields, so
 * two binds with equal values match in hash-based collections.
 */
package com.landaria.echatsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MetaDataBind extends BaseModel implements Parcelable {

    private String uid;

    private String metaData;

    private String pushInfo;

    private boolean vip;

    public MetaDataBind() {
    }

    /**
     * vip is stored as an int because it is written with writeInt; any value other than 1 reads
     * back as false.
     */
    public MetaDataBind(Parcel in) {
        this.uid = in.readString();
        this.metaData = in.readString();
        this.pushInfo = in.readString();
        this.vip = (in.readInt() == 1);
    }

    public static final Creator<MetaDataBind> CREATOR
            = new Creator<MetaDataBind>() {

        @Override
        public MetaDataBind createFromParcel(Parcel in) {
            return new MetaDataBind(in);
        }

        @Override
        public MetaDataBind[] newArray(int size) {
            return new MetaDataBind[size];
        }

    };

    public String getMetaData() {
        return metaData;
    }

    public String getPushInfo() {
        return pushInfo;
    }

    public String getUid() {
        return uid;
    }

    public boolean isVip() {
        return vip;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setPushInfo(String pushInfo) {
        this.pushInfo = pushInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MetaDataBind that = (MetaDataBind) o;

        if (vip != that.vip) return false;
        if (uid != null ? !uid.equals(that.uid) : that.uid != null)
            return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null)
            return false;
        return pushInfo != null ? pushInfo.equals(that.pushInfo) : that.pushInfo == null;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual 31 multiplier and 0 for null; with every string null
        // and vip true, the steps give 0, 0, 0 and then 31*0+1 = 1.
        int result = uid != null ? uid.hashCode() : 0;
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (pushInfo != null ? pushInfo.hashCode() : 0);
        result = 31 * result + (vip ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MetaDataBind{" +
                "uid='" + uid + '\'' +
                ", metaData='" + metaData + '\'' +
                ", pushInfo='" + pushInfo + '\'' +
                ", vip=" + vip +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.metaData);
        dest.writeString(this.pushInfo);
        dest.writeInt(this.vip ? 1 : 0);
    }
}
