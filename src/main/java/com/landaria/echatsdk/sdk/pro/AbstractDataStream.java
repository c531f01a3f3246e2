/*
 * Base for CometD message handlers. The channel callback unwraps a Bayeux message into its data
 * map and passes it to the map overload, which subclasses implement. Helper methods read values
 * from maps and convert them to text, int or Long, falling back to a default instead of throwing.
 * The send hooks do nothing here and getIdentityKey returns null, so subclasses override only what
 * they use.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.connect.ConnectManager;
import com.landaria.echatsdk.connect.IDataStream;
import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.data.DataStreamFactory;

import java.util.Map;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.bayeux.client.ClientSessionChannel;

/**
 * 消息流文件
 */
public abstract class AbstractDataStream implements IDataStream {

    /**
     * Each handler instance builds its own factory; it is final, so the getter always returns this
     * same object.
     */
    public final DataStreamFactory dataStreamFactory = new DataStreamFactory();

    public DataStreamFactory getDataStreamFactory() {
        return dataStreamFactory;
    }

    public ConnectManager getConnectManager() {
        return ConnectManager.getInstance();
    }

    /**
     * String.valueOf does not throw on null but returns the text "null", so a null argument yields
     * "null", not "".
     */
    public String toText(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        } else {
            try {
                return String.valueOf(obj);
            } catch (Exception e) {
                return "";
            }
        }
    }

    @Override
    public void onMessage(ClientSessionChannel channel, Message message) {
        // Stops payloads that are missing or not map-shaped, so the map overload only ever
        // receives a non-null map.
        if (message.getData() == null || message.getDataAsMap() == null) {
            return;
        }
        onMessage(channel, message.getDataAsMap());
    }

    /**
     * dataAsMap 取值
     */
    public Object getDataValue(Message message, String key) {
        ObjectUtils.requireNonNull(message);
        // An absent key and a key mapped to null both give null.
        if (message.getDataAsMap() != null && message.getDataAsMap().containsKey(key)) {
            return message.getDataAsMap().get(key);
        }
        return null;
    }

    /**
     * Map取值
     */
    public Object getMapValue(Map map, String key) {
        ObjectUtils.requireNonNull(map);
        if (map.containsKey(key)) {
            return map.get(key);
        }
        return null;
    }

    /**
     * Any input that does not parse gives 0: null becomes "null" and fails, "3.5" fails, and a
     * Long above the int range fails; a Long 5 becomes "5" and returns 5.
     */
    public int toInt(Object o) {
        if (o instanceof Integer) {
            return (Integer) o;
        }
        try {
            return Integer.parseInt(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Null and unparseable input give 0L; an Integer 7 goes through "7" to 7L, while a Double 2.0
     * becomes "2.0", fails to parse and gives 0L.
     */
    public Long toLong(Object o) {
        final Long defLong = 0L;
        if (o == null) {
            return defLong;
        }

        if (o instanceof Long) {
            return (Long) o;
        }
        try {
            return Long.parseLong(String.valueOf(o));
        } catch (NumberFormatException e) {
            return defLong;
        }
    }

    @Override
    public String getIdentityKey() {
        return null;
    }

    @Override
    public void sendStatusCallback(String identityKey, Long companyId, Message.Mutable data) {

    }

    @Override
    public void send(ClientSession clientSession, String channel, Message.Mutable data) {

    }

    @Override
    public void sendFailed(Object obj) {

    }

}
