/*
 * Builds and sends the JSON and plain-text messages for the hold WebSocket over a WsClient: a
 * heartbeat, a connect/auth handshake and an "rtc" code subscription. Every sender returns quietly
 * when the client is null, logs and skips sending when it is not open, and catches all exceptions,
 * so callers never learn of a failure. The connect and rtc payloads share the same identity fields
 * (uuid, version, device, deviceId, sourceId) inside a "p" object.
 */
package com.brilaria.xtrendlite.netty.wshold;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.net.Socket;

import app.prefs.LogUtil2;
import crypto.PasswordEncryptor;
import codec.StringEncoder;

import org.json.JSONObject;

public class HoldSocketSender {
    /**
     * Log tag passed to every LogUtil2 call in this class.
     */
    public static String TAG = "Hold-Socket";

    public static final String HEARTBEAT_MSG="-1";//心跳消息

    /**
     * Gives a readable remote and local address/port string for logging; a null socket yields the
     * fixed "unconnected" text instead of throwing.
     */
    public static  String describeSocket(Socket socket){
        if(socket!=null){
            return "Socket[address="+socket.getInetAddress()+",port="+socket.getPort()+",LocalAddress="+socket.getLocalAddress()+",localPort="+socket.getLocalPort()
                    +"]";
        }
        return "Socket[unconnected]";
    }


    /**
     * Sends only the constant payload; a null client returns without logging, and a closed one is
     * logged but not sent to.
     */
    public static void sendHeartbeat(WsClient channel){
        if (channel == null) {
            return;
        }
        try {
            if(channel.isOpen()) {
                LogUtil2.logError(TAG, "ws write str=" + HEARTBEAT_MSG );
                channel.send(HEARTBEAT_MSG);
            }else {
                LogUtil2.logError(TAG, "channel is not active");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decodes enCodeK with StringEncoder, reads the bytes as UTF-8, encrypts that with
     * PasswordEncryptor, then digests "connect_<t>_<k>" into the auth field sent with the
     * timestamp.
     */
    public static void sendConnectAuth(WsClient channel, String enCodeK){
        if (channel == null) {
            return;
        }
        try {
            if(channel.isOpen()) {
                String cmd=null;
                JSONObject jb = new JSONObject();
                jb.put("type","connect");
                // The clock is read once so the digest and p.t carry the same value; t=1000 gives
                // "connect_1000_"+k and "t":1000.
                long t = System.currentTimeMillis();
                // A null or empty key aborts without sending or logging, after the JSON object was
                // already started.
                if(StringUtils2.isEmpty(enCodeK)){
                    return;
                }
                byte[] encryptkey = StringEncoder.decode(enCodeK);
                String k = PasswordEncryptor.encrypt(new String(encryptkey, "utf-8"));
                String connectStr = "connect_"+t+"_"+k;

                // the server checks this digest of type, timestamp and key
                String auth = StringUtils2.encryptString(connectStr);

                JSONObject p = new JSONObject();
                p.put("t", t);
                p.put("auth", auth);
                p.put("uuid", TradeHelper.getUserId4(MyApplication.getInstance()));
                p.put("version", UserConfig.getInstance(null).getVersion());
                p.put("device", "1");
                p.put("deviceId", StringUtils2.getDeviceId());
                p.put("sourceId", String.valueOf(14));
                jb.put("p",p);
                cmd = jb.toString();
                LogUtil2.logError(TAG, "validate Send : "+cmd);
                channel.send(cmd);
            }else {
                LogUtil2.error(TAG, "validate error not connect");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order: null client, then open state, then empty codes, each logging and
     * returning.
     */
    public static void sendRtcCodes(WsClient client, String codes){
        try {
            if(client==null){
                LogUtil2.error(TAG,"webSocketClient == null channel is not active");
                return;
            }
            if(client.isOpen()) {
                if(StringUtils2.isEmpty(codes)){
                    LogUtil2.error(TAG, "codes are empty");
                    return;
                }

                String cmd=null;
                JSONObject jb = new JSONObject();
                jb.put("type","rtc");
                JSONObject p = new JSONObject();
                p.put("codes", codes);
                p.put("uuid", TradeHelper.getUserId4(MyApplication.getInstance()));
                p.put("version", UserConfig.getInstance(null).getVersion());
                p.put("device", "1");
                p.put("deviceId", StringUtils2.getDeviceId());
                p.put("sourceId", String.valueOf(14));
                jb.put("p",p);
                cmd = jb.toString();
                LogUtil2.logError(TAG, "Socket send:"+cmd);
                client.send(cmd);
            }else {
                LogUtil2.error(TAG, "channel is not active");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes the hold codes from the MarketSocketManager singleton; empty codes lead to no send.
     */
    public static void sendMarketCodes(WsClient webSocketClient){
        sendRtcCodes(webSocketClient,MarketSocketManager.getInstance().getHoldCodes());
    }

}
