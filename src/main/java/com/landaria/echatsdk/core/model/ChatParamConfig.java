/*
 * Carries the host's chat parameters as a Parcelable so they can travel in an Intent or Bundle;
 * the Parcel constructor reads the fields back in exactly the order writeToParcel writes them.
 */
package com.landaria.echatsdk.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the host passes when it opens a chat: its own data for the staff (myData), the route tag
 * (echatTag), the route entrance and a visitor event.
 */
public class ChatParamConfig implements Parcelable {

    private String myData;
    private String echatTag;
    private int routeEntranceId;
    private VisEvt visEvt;

    public ChatParamConfig() {
    }

    /**
     * The read order must stay myData, echatTag, routeEntranceId, visEvt to match writeToParcel;
     * adding or moving a field in one place and not the other shifts every later value.
     */
    protected ChatParamConfig(Parcel in) {
        myData = in.readString();
        echatTag = in.readString();
        routeEntranceId = in.readInt();
        // VisEvt's own class loader is needed to rebuild the nested Parcelable; a null visEvt
        // written by writeParcelable comes back as null.
        visEvt = in.readParcelable(VisEvt.class.getClassLoader());
    }

    public static final Creator<ChatParamConfig> CREATOR = new Creator<ChatParamConfig>() {
        @Override
        public ChatParamConfig createFromParcel(Parcel in) {
            return new ChatParamConfig(in);
        }

        @Override
        public ChatParamConfig[] newArray(int size) {
            return new ChatParamConfig[size];
        }
    };

    public String getMyData() {
        return myData;
    }

    public void setMyData(String myData) {
        this.myData = myData;
    }

    public String getEchatTag() {
        return echatTag;
    }

    public void setEchatTag(String echatTag) {
        this.echatTag = echatTag;
    }

    public int getRouteEntranceId() {
        return routeEntranceId;
    }

    public void setRouteEntranceId(int routeEntranceId) {
        this.routeEntranceId = routeEntranceId;
    }

    public VisEvt getVisEvt() {
        return visEvt;
    }

    public void setVisEvt(VisEvt visEvt) {
        this.visEvt = visEvt;
    }

    /**
     * Drops every value, as an empty config.
     */
    public void clear() {
        myData = null;
        echatTag = null;
        // Zero is the same value a freshly constructed config holds.
        routeEntranceId = 0;
        visEvt = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(myData);
        dest.writeString(echatTag);
        dest.writeInt(routeEntranceId);
        dest.writeParcelable(visEvt, flags);
    }
}
