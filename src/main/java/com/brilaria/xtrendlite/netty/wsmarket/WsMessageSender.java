/*
 * Builds and sends the JSON text frames of the market WebSocket: a plain ping, a "connect"
 * authentication message and "rtc" subscription messages. Every sender returns silently when the
 * client is null or not open, and it swallows send and JSON exceptions after printing them.
 * sendCodes also records the codes in MarketSocketManager, and stopWrite re-sends the codes the
 * manager holds.
 */
package com.brilaria.xtrendlite.netty.wsmarket;

import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.StringUtils2;
import crypto.PasswordEncryptor;
import codec.StringEncoder;

import java.net.Socket;

import org.json.JSONObject;

public class WsMessageSender {
    static String LOG_TAG = "Market-Socket-web";
    public static final String PING_PAYLOAD = "-1";

    /**
     * Builds a one-line description of a socket's remote and local address and port. A null socket
     * gives "Socket[unconnected]".
     */
    public static String describeSocket(Socket socket) {
        return (socket != null) ?
                "Socket[address=" + socket.getInetAddress() +
                        ",port=" + socket.getPort() +
                        ",LocalAddress=" + socket.getLocalAddress() +
                        ",localPort=" + socket.getLocalPort() + "]" :
                "Socket[unconnected]";
    }

    public static void sendPing(MarketWebSocketClient webSocketClient) {
        if (webSocketClient == null) return;

        try {
            if (!webSocketClient.isOpen()) {
                LogUtil2.logError(LOG_TAG, "channel is not active");
                return;
            }

            // The ping is the bare text "-1", sent as a plain frame without any JSON wrapper.
            final String str = PING_PAYLOAD;
            LogUtil2.info(LOG_TAG, "ws write str=" + str);

            webSocketClient.send(str);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This does not check the client itself. sendCodes handles a null or closed client.
     */
    public static void stopWrite(MarketWebSocketClient webSocketClient) {
        final String codes = MarketSocketManager.getInstance().getHoldCodes();
        LogUtil2.error(LOG_TAG, "stopWrite codes:" + codes);
        sendCodes(webSocketClient,codes);
    }

    public static void sendAuth(MarketWebSocketClient webSocketClient, final String enCodeK) {

        if (webSocketClient == null) return;

        try {
            if (!webSocketClient.isOpen()) {
                LogUtil2.error(LOG_TAG, "validate error not connect");
                return;
            }

            // An empty key means no authentication message is sent at all.
            if (StringUtils2.isEmpty(enCodeK)) {
                return;
            }
            JSONObject obj = new JSONObject();
            obj.put("type", "connect");
            long timeStamp = System.currentTimeMillis();
            // The stored key goes through StringEncoder.decode, is read as UTF-8 and is passed
            // through PasswordEncryptor.encrypt. It is then joined as "connect_<timestamp>_<key>"
            // and encoded with StringUtils2.encode. The same timestamp is sent as "t" next to the
            // encoded value.
            final byte[] bytes = StringEncoder.decode(enCodeK);
            final String k = PasswordEncryptor.encrypt(new String(bytes, "utf-8"));
            String connectStr = "connect" + "_" + timeStamp + "_" + k;

            String md5 = StringUtils2.encode(connectStr);
            JSONObject payload = new JSONObject();
            payload.put("t", timeStamp);
            payload.put("auth", md5);
            payload.put("uuid", TradeHelper.getUserId4(MyApplication.getInstance()));
            payload.put("version", UserConfig.getInstanceForContext(null).getVersion());
            payload.put("device", "1");
            payload.put("deviceId", StringUtils2.getDeviceId());
            payload.put("sourceId", String.valueOf(14));

            obj.put("p", payload);

            String sendStr = obj.toString();

            LogUtil2.info(LOG_TAG, "validate Send " + sendStr);

            webSocketClient.send(sendStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendCodes(MarketWebSocketClient webSocketClient, String codes) {
        try {
            if (webSocketClient == null) {
                LogUtil2.error(LOG_TAG, "webSocketClient == null channel is not active");
                return;
            }
            if (!webSocketClient.isOpen()) {
                LogUtil2.error(LOG_TAG, "channel is not active");
                return;
            }


            // The codes are recorded as the current subscription only once the client is known to
            // be open, and before sending. A send that then throws still leaves them recorded.
            MarketSocketManager.getInstance().setSubCode(codes);

            JSONObject message2 = new JSONObject();
            message2.put("type", "rtc");

            JSONObject payload = new JSONObject();
            // The codes string is sent as given, without splitting or validation.
            payload.put("codes", codes);
            payload.put("uuid", TradeHelper.getUserId4(MyApplication.getInstance()));
            payload.put("version", UserConfig.getInstanceForContext(null).getVersion());
            payload.put("device", "1");
            payload.put("deviceId", StringUtils2.getDeviceId());
            payload.put("sourceId", String.valueOf(14));


            message2.put("p", payload);

            String sendStr = message2.toString();
            LogUtil2.info(LOG_TAG, "send " + sendStr);

            webSocketClient.send(sendStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
