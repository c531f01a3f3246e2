package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;

import com.landaria.echatsdk.connect.ConnectManager;
import com.landaria.echatsdk.connect.IConnectManager;
import com.landaria.echatsdk.connect.model.send.SendMessage;
import com.landaria.echatsdk.core.BuildConfig;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.ICore;
import com.landaria.echatsdk.core.model.VisEvt;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.data.DataStreamFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat's side of the connection: builds the handshake of the current visitor, starts, keeps
 * and ends the ConnectManager's connection, and sends the chat's own messages over it.
 */
public class EChatConnectFacade {

    public static final String TAG = "EChat_CM";

    /** et of a text message the host app sends for the visitor. */
    public static final String ET_TEXT = "160";

    /** et of a visitor event (VisEvt) sent into an open chat. */
    public static final String ET_VIS_EVT = "110";

    /** et of the request to end the visitor's chats. */
    public static final String ET_STOP_CHATS = "106";

    /** et of the request for messages the visitor has not got yet (see ChatSyncManager). */
    public static final String ET_GET_INFO = DataStreamFactory.ET152_GET_INFO;

    /**
     * Holds the one facade of the process.
     */
    public static final class SingletonHolder {
        private static final EChatConnectFacade INSTANCE = new EChatConnectFacade();

        private SingletonHolder() {
        }

        public static EChatConnectFacade getInstance() {
            return INSTANCE;
        }
    }

    public static EChatConnectFacade getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final DataStreamFactory dataStreamFactory = new DataStreamFactory();

    private EChatConnectFacade() {
    }

    public ConnectManager getConnector() {
        return ConnectManager.getInstance();
    }

    /**
     * The handshake fields of the current visitor and SDK setup.
     */
    public final Map<String, Object> buildHandshakeFields() {
        EChatCore core = EChatCore.getInstance();
        Map<String, Object> ext = new HashMap<>();
        ext.put("appId", core.getAppId());
        ext.put("visitorId", core.getVisitorId());
        ext.put("encryptVId", core.getEncryptVid());
        ext.put("companyId", core.getPlatformCompanyId());
        ext.put("sha1", core.getSha1());
        ext.put("lan", core.getLanguage());
        ext.put("metaData", core.getMetaData2());
        ext.put("sdkVersion", BuildConfig.VERSION_NAME);
        ext.put("interfaceVersion", BuildConfig.INTERFACE_VERSION);
        ext.put("platform", "android");
        Map<String, Object> fields = new HashMap<>();
        fields.put("ext", ext);
        return fields;
    }

    /**
     * Prepares the connection for the current visitor; it does not connect.
     */
    public EChatConnectFacade init2() {
        getConnector().init(dataStreamFactory, buildHandshakeFields(), EChatCore.getInstance().getVisitorId());
        return this;
    }

    public EChatConnectFacade reconnect() {
        getConnector().reconnect();
        return this;
    }

    /**
     * Keeps the connection while no chat screen shows, and re-checks it with the server when
     * connected.
     */
    public EChatConnectFacade keepConnection2() {
        getConnector().keepConnection();
        return this;
    }

    /**
     * Connects now when asked to; otherwise the connection waits for a later reconnect.
     */
    public EChatConnectFacade connectActively(boolean actively) {
        if (actively) {
            getConnector().connect();
        }
        return this;
    }

    public void cancelKeepConnection() {
        getConnector().cancelKeepConnection();
    }

    /**
     * After the network went away or the handshake gave up: lets the handshake be tried again and
     * reports the connection as ended (to the status callbacks when notify is set).
     */
    public void updateHandshakeAndConnect(boolean notify) {
        getConnector().resetHandshake(notify);
    }

    public EChatConnectFacade abort2() {
        getConnector().abort();
        return this;
    }

    public void destroy2() {
        getConnector().destroy();
    }

    public boolean isActive() {
        return getConnector().isActive();
    }

    public boolean isConnected() {
        return getConnector().isConnected();
    }

    public int getStatus3() {
        return getConnector().getStatus();
    }

    public void addStatusCallback(IConnectManager.WebsocketStatusCallback callback) {
        getConnector().addStatusCallback(callback);
    }

    public void removeStatusCallback(IConnectManager.WebsocketStatusCallback callback) {
        getConnector().removeStatusCallback(callback);
    }

    public void setAckCallback2(IConnectManager.AckCallback callback) {
        getConnector().setAckCallback(callback);
    }

    /**
     * Sends a message the chat page built; its et is in the map.
     */
    public void sendMap(Map<String, Object> data) {
        Object et = data.get("et");
        getConnector().send(et == null ? null : String.valueOf(et), data, null);
    }

    public void sendModel(SendMessage message, IConnectManager.SendCallback callback) {
        getConnector().send(message.et, message, callback);
    }

    /**
     * Sends a text for the visitor into the platform company's chat, stored like a typed one.
     */
    public void sendTextMessage(String visitorId, String content, final ICore.StatusCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("et", ET_TEXT);
        data.put("visitorId", visitorId);
        data.put("companyId", EChatCore.getInstance().getPlatformCompanyId());
        data.put("msg", content);
        data.put("isSave", 1);
        getConnector().send(ET_TEXT, data, toSendCallback(callback));
    }

    /**
     * Keeps the event for the next time the chat opens; the page gets it with nativeReady.
     */
    public void cacheVisEvt(VisEvt visEvt) {
        EChatCore.getInstance().getChatParamConfig().setVisEvt(visEvt);
    }

    public void sendVisEvt(String visitorId, VisEvt visEvt, final ICore.StatusCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("et", ET_VIS_EVT);
        data.put("visitorId", visitorId);
        data.put("companyId", EChatCore.getInstance().getPlatformCompanyId());
        data.put("visEvt", GsonUtils.fromJson(GsonUtils.toJson(visEvt), GsonUtils.getMapType(String.class, Object.class)));
        data.put("isSave", 0);
        getConnector().send(ET_VIS_EVT, data, toSendCallback(callback));
    }

    /**
     * Asks the server to end the visitor's chats; companyId -1 ends them all.
     */
    public void stopChatsAction(String appId, long companyId) {
        Map<String, Object> data = new HashMap<>();
        data.put("et", ET_STOP_CHATS);
        data.put("appId", appId);
        data.put("visitorId", EChatCore.getInstance().getVisitorId());
        data.put("companyId", companyId);
        data.put("isSave", 0);
        getConnector().send(ET_STOP_CHATS, data, null);
    }

    /**
     * Asks the server for the messages of a company's chat between two mids (0: open end). The
     * server sends them as already-delivered messages and ends with mt 694.
     */
    public void requestMessages(String visitorId, long companyId, long fromMid, long toMid) {
        Map<String, Object> data = new HashMap<>();
        data.put("et", ET_GET_INFO);
        data.put("visitorId", visitorId);
        data.put("companyId", companyId);
        data.put("minMid", fromMid);
        data.put("maxMid", toMid);
        data.put("isSave", 0);
        getConnector().send(ET_GET_INFO, data, null);
    }

    /**
     * The visitor id changed (an anonymous visitor became a member): listen on the new one.
     */
    public void reSubscribeVisitor(String newVisitorId) {
        if (TextUtils.isEmpty(newVisitorId)) {
            return;
        }
        if (DebugConfig.isConnectDebug()) {
            LogUtils.iTag(TAG, "resubscribe visitor -> " + newVisitorId);
        }
        getConnector().resubscribe(newVisitorId);
    }

    private static IConnectManager.SendCallback toSendCallback(final ICore.StatusCallback callback) {
        if (callback == null) {
            return null;
        }
        return new IConnectManager.SendCallback() {
            @Override
            public void onStatus(boolean result, String msg) {
                EChatCore.callbackOnUiThreadOf(EChatCore.getInstance(), callback, result, msg);
            }
        };
    }
}
