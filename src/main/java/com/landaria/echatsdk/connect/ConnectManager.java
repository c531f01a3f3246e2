package com.landaria.echatsdk.connect;

import android.text.TextUtils;
import android.util.Log;

import com.landaria.echatsdk.connect.model.send.SendMessage;
import com.landaria.echatsdk.connect.provider.TransportFactory;
import com.landaria.echatsdk.core.BuildConfig;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cometd.bayeux.Channel;
import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.cometd.client.BayeuxClient;
import org.cometd.common.HashMapMessage;

/**
 * The connection to the chat server: a CometD client over the websocket transport of
 * TransportFactory. It handshakes with the fields the facade gives, listens on the visitor's
 * channels, hands each message to the IDataStream its mt chooses, and publishes the visitor's
 * messages after the IDataStream of their et has stored them.
 */
public class ConnectManager implements IConnectManager {

    public static final String TAG = "EChat_CM";

    /** Where the visitor's messages go and where the server answers the visitor. */
    public static final String EVENT_CHANNEL = "/service/visitor/event";

    /** Where the server acknowledges the visitor's messages. */
    public static final String ACK_CHANNEL = "/service/visitor/ack";

    /** Prefix of the visitor's own broadcast channel, followed by the visitor id. */
    public static final String VISITOR_CHANNEL_PREFIX = "/visitor/";

    /** Path of the CometD endpoint on the IM host. */
    public static final String COMETD_PATH = "/cometd";

    /** Failed handshakes in a row after which the client stops retrying (status 3). */
    public static final int MAX_HANDSHAKE_FAILURES = 5;

    /** The et of the message that tells the server whether to keep the connection. */
    public static final String ET_KEEP_CONNECTION = "154";

    /** Preference key of the cached CometD endpoint of the current host. */
    public static final String KEY_SERVICE_CDN = "extra_service_cdn";

    /**
     * Where the connection reads its hosts each time it needs them.
     */
    public interface GetUrlCallback {
        /** The IM host. */
        String mainUrl();

        /** The host of the chat pages. */
        String resUrl();
    }

    private static volatile ConnectManager instance;

    public static ConnectManager getInstance() {
        if (instance == null) {
            synchronized (ConnectManager.class) {
                if (instance == null) {
                    instance = new ConnectManager();
                }
            }
        }
        return instance;
    }

    private final List<WebsocketStatusCallback> statusCallbacks = new CopyOnWriteArrayList<>();

    private volatile GetUrlCallback urlCallback;
    private volatile String serviceUrl;
    private volatile BayeuxClient client;
    private volatile IDataStreamFactory dataStreamFactory;
    private volatile Map<String, Object> handshakeFields = new HashMap<>();
    private volatile String visitorChannel;
    private volatile AckCallback ackCallback;
    private volatile int status = STATUS_NO_OR_END;
    private volatile boolean keepConnection;
    private volatile boolean networkOn = true;
    private volatile int handshakeFailures;

    private final ClientSessionChannel.MessageListener dispatcher = new ClientSessionChannel.MessageListener() {
        @Override
        public void onMessage(ClientSessionChannel channel, Message message) {
            dispatch(channel, message);
        }
    };

    private final ClientSessionChannel.MessageListener ackListener = new ClientSessionChannel.MessageListener() {
        @Override
        public void onMessage(ClientSessionChannel channel, Message message) {
            AckCallback callback = ackCallback;
            if (callback != null) {
                callback.onMessage(channel, message);
            }
        }
    };

    private final ClientSessionChannel.MessageListener handshakeListener = new ClientSessionChannel.MessageListener() {
        @Override
        public void onMessage(ClientSessionChannel channel, Message message) {
            onHandshake(message);
        }
    };

    private final ClientSessionChannel.MessageListener connectListener = new ClientSessionChannel.MessageListener() {
        @Override
        public void onMessage(ClientSessionChannel channel, Message message) {
            if (message.isSuccessful()) {
                if (status < STATUS_NORMAL) {
                    updateStatus(STATUS_NORMAL);
                }
            } else if (status != STATUS_TRY_TO_LIMIT) {
                updateStatus(STATUS_NO_OR_END);
            }
        }
    };

    private final ClientSessionChannel.MessageListener disconnectListener = new ClientSessionChannel.MessageListener() {
        @Override
        public void onMessage(ClientSessionChannel channel, Message message) {
            if (status != STATUS_TRY_TO_LIMIT) {
                updateStatus(STATUS_NO_OR_END);
            }
        }
    };

    public ConnectManager url(GetUrlCallback callback) {
        this.urlCallback = callback;
        return this;
    }

    /**
     * Works out the CometD endpoint of the IM host (the default host when none is set) and keeps
     * it, in memory and in the preferences, until the host changes.
     */
    public ConnectManager updateDDoSConfigAction() {
        GetUrlCallback callback = urlCallback;
        String mainUrl = callback == null ? null : callback.mainUrl();
        if (TextUtils.isEmpty(mainUrl)) {
            mainUrl = BuildConfig.DEFAULT_WEBSOCKET_HOST;
        }
        String endpoint = toEndpoint(mainUrl);
        this.serviceUrl = endpoint;
        EChatCore.getInstance().getSharedPreferences().edit().putString(KEY_SERVICE_CDN, endpoint).apply();
        if (EChatCMUtils.isConnectDebug()) {
            LogUtils.iTag(TAG, "service endpoint -> " + endpoint);
        }
        return this;
    }

    /**
     * Drops the kept endpoint; the next connection works it out from the current host again.
     */
    public void clearServiceCDN() {
        this.serviceUrl = null;
        EChatCore.getInstance().getSharedPreferences().edit().remove(KEY_SERVICE_CDN).apply();
    }

    public String getServiceUrl() {
        if (TextUtils.isEmpty(serviceUrl)) {
            String cached = EChatCore.getInstance().getSharedPreferences().getString(KEY_SERVICE_CDN, "");
            if (!TextUtils.isEmpty(cached)) {
                serviceUrl = cached;
            } else {
                updateDDoSConfigAction();
            }
        }
        return serviceUrl;
    }

    /**
     * "https://im.host" gives "https://im.host/cometd"; a trailing slash is dropped first.
     */
    public static String toEndpoint(String host) {
        String base = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
        return base.endsWith(COMETD_PATH) ? base : base + COMETD_PATH;
    }

    /**
     * Prepares a client for the given streams and handshake fields, unless one is already active.
     * It does not connect.
     */
    public synchronized ConnectManager init(IDataStreamFactory factory, Map<String, Object> fields, String visitorId) {
        this.dataStreamFactory = factory;
        this.handshakeFields = fields == null ? new HashMap<String, Object>() : fields;
        this.visitorChannel = TextUtils.isEmpty(visitorId) ? null : VISITOR_CHANNEL_PREFIX + visitorId;
        if (client == null || client.isDisconnected()) {
            client = newClient();
        }
        return this;
    }

    private BayeuxClient newClient() {
        BayeuxClient bayeuxClient = new BayeuxClient(getServiceUrl(), TransportFactory.getProvider(2).getTransport());
        bayeuxClient.getChannel(Channel.META_HANDSHAKE).addListener(handshakeListener);
        bayeuxClient.getChannel(Channel.META_CONNECT).addListener(connectListener);
        bayeuxClient.getChannel(Channel.META_DISCONNECT).addListener(disconnectListener);
        return bayeuxClient;
    }

    /**
     * Handshakes the prepared client, if the network is on and it is not already connecting.
     */
    public synchronized ConnectManager connect() {
        if (!networkOn) {
            if (EChatCMUtils.isConnectDebug()) {
                LogUtils.iTag(TAG, "network is off, not to connect");
            }
            updateStatus(STATUS_NO_OR_END);
            return this;
        }
        if (client == null || client.isDisconnected() && status == STATUS_TRY_TO_LIMIT) {
            client = newClient();
        }
        if (!client.isDisconnected()) {
            return this;
        }
        updateStatus(STATUS_HANDSHAKING);
        client.handshake(new HashMap<>(handshakeFields), (ClientSession.MessageListener) null);
        return this;
    }

    /**
     * Drops the current client and handshakes a new one with the same streams and fields.
     */
    public synchronized ConnectManager reconnect() {
        BayeuxClient old = client;
        client = null;
        if (old != null) {
            old.abort();
        }
        handshakeFailures = 0;
        client = newClient();
        return connect();
    }

    private void onHandshake(Message message) {
        BayeuxClient bayeuxClient = client;
        if (message.isSuccessful()) {
            handshakeFailures = 0;
            updateStatus(STATUS_NORMAL);
            if (bayeuxClient != null) {
                listen(bayeuxClient);
            }
            if (keepConnection) {
                sendKeepConnection(true);
            }
        } else {
            handshakeFailures++;
            if (EChatCMUtils.isConnectDebug()) {
                LogUtils.wTag(TAG, "handshake failed " + handshakeFailures + " -> " + message);
            }
            if (handshakeFailures >= MAX_HANDSHAKE_FAILURES) {
                updateStatus(STATUS_TRY_TO_LIMIT);
                if (bayeuxClient != null) {
                    bayeuxClient.disconnect();
                }
            } else {
                updateStatus(STATUS_NO_OR_END);
            }
        }
    }

    private void listen(BayeuxClient bayeuxClient) {
        ClientSessionChannel events = bayeuxClient.getChannel(EVENT_CHANNEL);
        events.removeListener(dispatcher);
        events.addListener(dispatcher);
        ClientSessionChannel acks = bayeuxClient.getChannel(ACK_CHANNEL);
        acks.removeListener(ackListener);
        acks.addListener(ackListener);
        if (visitorChannel != null) {
            bayeuxClient.getChannel(visitorChannel).subscribe(dispatcher);
        }
    }

    /**
     * Moves the subscription of the visitor's channel to another visitor id.
     */
    public synchronized void resubscribe(String visitorId) {
        BayeuxClient bayeuxClient = client;
        String old = visitorChannel;
        visitorChannel = TextUtils.isEmpty(visitorId) ? null : VISITOR_CHANNEL_PREFIX + visitorId;
        handshakeFields.put("visitorId", visitorId);
        if (bayeuxClient == null || !bayeuxClient.isHandshook()) {
            return;
        }
        if (old != null) {
            bayeuxClient.getChannel(old).unsubscribe(dispatcher);
        }
        if (visitorChannel != null) {
            bayeuxClient.getChannel(visitorChannel).subscribe(dispatcher);
        }
    }

    private void dispatch(ClientSessionChannel channel, Message message) {
        IDataStreamFactory factory = dataStreamFactory;
        Map<String, Object> data = message.getDataAsMap();
        if (factory == null || data == null) {
            return;
        }
        Object mt = data.get("mt");
        IDataStream stream = factory.getDataStream(null, mt == null ? null : String.valueOf(mt));
        try {
            stream.onMessage(channel, message);
        } catch (Exception e) {
            LogUtils.eTag(TAG, "handle message mt = " + mt, e);
        }
    }

    /**
     * Publishes a message of code et. The stream of et sees it first (and may store it); the
     * callback stream hears the server's answer, or the failure when there is no connection.
     */
    public void send(String et, Object data, final SendCallback callback) {
        final IDataStreamFactory factory = dataStreamFactory;
        final BayeuxClient bayeuxClient = client;
        // Read before the stream clears them from the data.
        final String bridgeMsgId = readText(data, "bridgeMsgId");
        final Long companyId = readLong(data, "companyId");

        if (factory == null || bayeuxClient == null || !bayeuxClient.isHandshook()) {
            if (factory != null) {
                factory.getDataStreamCallback().sendFailed(data);
            }
            if (callback != null) {
                callback.onStatus(false, "The connection is disconnect");
            }
            return;
        }

        HashMapMessage message = new HashMapMessage();
        message.setChannel(EVENT_CHANNEL);
        message.setData(data);
        factory.getDataStream(et, null).send(bayeuxClient, et, message);

        Object payload = data instanceof Map ? data
                : GsonUtils.fromJson(GsonUtils.toJson(data), GsonUtils.getMapType(String.class, Object.class));
        if (EChatCMUtils.isConnectDebug()) {
            LogUtils.iTag(TAG, "publish et = " + et + " -> " + GsonUtils.toJson(payload));
        }
        bayeuxClient.getChannel(EVENT_CHANNEL).publish(payload, new ClientSession.MessageListener() {
            @Override
            public void onMessage(Message reply) {
                factory.getDataStreamCallback().sendStatusCallback(bridgeMsgId,
                        companyId == null ? 0L : companyId, new HashMapMessage(reply));
                if (callback != null) {
                    callback.onStatus(reply.isSuccessful(), reply.isSuccessful() ? "successful"
                            : String.valueOf(reply.get(Message.ERROR_FIELD)));
                }
            }
        });
    }

    private static String readText(Object data, String key) {
        Object value = read(data, key);
        return value == null ? null : String.valueOf(value);
    }

    private static Long readLong(Object data, String key) {
        Object value = read(data, key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? null : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Object read(Object data, String key) {
        if (data instanceof Map) {
            return ((Map<?, ?>) data).get(key);
        }
        if (data instanceof SendMessage) {
            SendMessage message = (SendMessage) data;
            if ("bridgeMsgId".equals(key)) {
                return message.bridgeMsgId;
            }
            if ("companyId".equals(key)) {
                return message.companyId;
            }
        }
        return null;
    }

    /**
     * Asks to keep the connection while no chat screen shows, and tells the server so when
     * connected.
     */
    public ConnectManager keepConnection() {
        keepConnection = true;
        if (isConnected()) {
            sendKeepConnection(true);
        }
        return this;
    }

    /**
     * Stops keeping the connection; without a chat screen showing it is closed.
     */
    public void cancelKeepConnection() {
        keepConnection = false;
        if (isConnected()) {
            sendKeepConnection(false);
        }
        if (!EChatCore.isChatOrBoxVisible()) {
            disconnect();
        }
    }

    private void sendKeepConnection(boolean keep) {
        Map<String, Object> data = new HashMap<>();
        data.put("et", ET_KEEP_CONNECTION);
        data.put("keep", keep ? 1 : 0);
        data.put("isSave", 0);
        send(ET_KEEP_CONNECTION, data, null);
    }

    public boolean isKeepConnection() {
        return keepConnection;
    }

    /**
     * After the network came back: connects again if the connection was kept or a chat screen
     * shows.
     */
    public void restoreKeepConnection() {
        if ((keepConnection || EChatCore.isChatOrBoxVisible()) && !isActive() && client != null) {
            reconnect();
        }
    }

    public void networkHardwareOff() {
        networkOn = false;
        BayeuxClient bayeuxClient = client;
        if (bayeuxClient != null && !bayeuxClient.isDisconnected()) {
            bayeuxClient.abort();
        }
        updateStatus(STATUS_NO_OR_END);
    }

    public ConnectManager networkHardwareOn() {
        networkOn = true;
        return this;
    }

    /**
     * Allows the handshake to be tried again after status 3, and reports the connection as ended.
     */
    public void resetHandshake(boolean notify) {
        handshakeFailures = 0;
        if (notify) {
            updateStatus(STATUS_NO_OR_END);
        } else {
            status = STATUS_NO_OR_END;
        }
    }

    public void disconnect() {
        BayeuxClient bayeuxClient = client;
        if (bayeuxClient != null && !bayeuxClient.isDisconnected()) {
            bayeuxClient.disconnect();
        }
        updateStatus(STATUS_NO_OR_END);
    }

    /**
     * Ends the connection at once, without telling the server.
     */
    public ConnectManager abort() {
        BayeuxClient bayeuxClient = client;
        if (bayeuxClient != null) {
            bayeuxClient.abort();
        }
        updateStatus(STATUS_NO_OR_END);
        return this;
    }

    /**
     * Forgets the client, its streams and fields; init must run again before connecting.
     */
    public synchronized void destroy() {
        BayeuxClient old = client;
        client = null;
        if (old != null) {
            old.abort();
        }
        dataStreamFactory = null;
        handshakeFields = new HashMap<>();
        visitorChannel = null;
        keepConnection = false;
        handshakeFailures = 0;
    }

    /**
     * Tells the status callbacks of a new status, once per change.
     */
    public void updateStatus(int newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        if (EChatCMUtils.isConnectDebug()) {
            LogUtils.iTag(TAG, "websocket status -> " + newStatus);
        }
        for (WebsocketStatusCallback callback : statusCallbacks) {
            callback.status(newStatus);
        }
    }

    @Override
    public boolean isActive() {
        BayeuxClient bayeuxClient = client;
        return bayeuxClient != null && !bayeuxClient.isDisconnected();
    }

    @Override
    public boolean isConnected() {
        BayeuxClient bayeuxClient = client;
        return bayeuxClient != null && bayeuxClient.isConnected();
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void addStatusCallback(WebsocketStatusCallback callback) {
        if (callback != null && !statusCallbacks.contains(callback)) {
            statusCallbacks.add(callback);
        }
    }

    @Override
    public void removeStatusCallback(WebsocketStatusCallback callback) {
        statusCallbacks.remove(callback);
    }

    @Override
    public void setAckCallback(AckCallback callback) {
        this.ackCallback = callback;
    }

    public void printDebug() {
        BayeuxClient bayeuxClient = client;
        Log.i(TAG, "[ConnectManager] url -> " + serviceUrl
                + ", status -> " + status
                + ", keep -> " + keepConnection
                + ", network -> " + networkOn
                + ", handshake failures -> " + handshakeFailures
                + ", client -> " + (bayeuxClient == null ? "null" : bayeuxClient.toString())
                + ", visitor channel -> " + visitorChannel
                + ", status callbacks -> " + statusCallbacks.size());
    }
}
