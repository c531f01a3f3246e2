/*
 * Coordinates a two-sided ready handshake between the chat web page and native code. The page's
 * pageReady call lands in handle, which marks h5Ready. Once the connection is also up,
 * sendNativeReady pushes visitor and config data to the page and forwardChatStatus sends the chat
 * status, after which HANDLE_PAGEREADY_OVER is broadcast. If the connection is not up yet, the
 * websocket status callback completes the handshake later. The three flags are shared by handle,
 * status and handleMessage, and a HANDLE_RESET_PAGE message clears them so the next pageReady runs
 * the full sequence again.
 */
package com.landaria.echatsdk.sdk.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.connect.IConnectManager;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.NetworkUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.ui.chat.ChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PageReadyHandler extends JsBridge implements
        IConnectManager.WebsocketStatusCallback, UiMessageUtils.UiMessageCallback {

    public static final String PAGE_READY = "pageReady";

    /**
     * Set when the page has called pageReady; status() does nothing for the page until it is true.
     */
    public boolean h5Ready;

    /**
     * Set only in handle when the connection was already up; status() checks it so that
     * nativeReady is not sent a second time in that case.
     */
    public boolean nativeReady;

    /**
     * True once a chat-status forward has been started since construction or the last reset.
     */
    public boolean chatStatusSent;

    public final ForwardChatStatusUseCase statusForwarder;

    public PageReadyHandler(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
        // Registered here and unregistered in onDestroy; until onDestroy runs, the handler stays
        // attached to both sources.
        EChatConnectFacade.getInstance().addStatusCallback(this);
        UiMessageUtils.getInstance().addListener(EChatConstants.HANDLE_RESET_PAGE, this);
        statusForwarder = new ForwardChatStatusUseCase();
    }

    public final void forwardChatStatus() {
        // The boolean argument is true only for the first forward after construction or a reset.
        // The flag is set right after the call starts, before the callback runs, so a second call
        // made soon after passes false.
        statusForwarder.fetchForwardStatusWithUnread(EChatCore.getInstance().getVisitorId(), getCompanyId(), new Utils.Consumer<String>() {
            @Override
            public void accept(String data) {
                // The callback pushes the fetched data to the page and then announces that the
                // pageReady sequence is over.
                callJSFunction(data);
                sendPageReadyOver();
            }
        }, !this.chatStatusSent);
        this.chatStatusSent = true;
    }

    public final void sendNativeReady() {

        final JSONObject params = new JSONObject();
        try {
            params.putOpt("visitorId", EChatCore.getInstance().getVisitorId());
            params.putOpt("echatTag", EChatCore.getInstance().getChatParamConfig().getEchatTag());
            params.putOpt("metaData", EChatCore.getInstance().getMetaData2());
            params.putOpt("myData", EChatCore.getInstance().getMyData2());

            if (EChatCore.getInstance().getExtraParamConfig() != null
                    && EChatCore.getInstance().getExtraParamConfig().getFm() != null) {
                try {
                    // fm is parsed as a JSON object; if parsing fails, it is left out and the rest
                    // of the payload is still sent.
                    params.put("fm", new JSONObject(EChatCore.getInstance().getExtraParamConfig().getFm()));
                } catch (Throwable e){
                    // 忽略
                }

            }

            if(EChatCore.getInstance().getChatParamConfig().getVisEvt() != null){
                // The value is serialized with Gson and reparsed with JsonUtils so it nests in the
                // payload as a JSON object rather than as a string.
                params.putOpt("visEvt", JsonUtils.fromJson(GsonUtils.toJson(EChatCore.getInstance().getChatParamConfig().getVisEvt())));
            }

            if(EChatCore.getInstance().getVisEvt() != null){
                params.putOpt("persistVisEvt", JsonUtils.fromJson(GsonUtils.toJson(EChatCore.getInstance().getVisEvt())));
            }

            // This runs after both visEvt values have been read, so the payload holds them as they
            // were before the transfer.
            EChatCore.getInstance().transferVisEvt();
            params.putOpt("sdkVersion", "1.3.4.2");
            params.putOpt("interfaceVersion", 6);
            // needSync is sent as 1 or 0 for the company id returned by getCompanyId.
            params.putOpt("needSync", ChatSyncManager.getInstance().needSync(getCompanyId()) ? 1 : 0);
        } catch (JSONException e) {
            // A JSONException stops filling the remaining keys, but the partly filled params are
            // still sent below.
            if (DebugConfig.isDebug()) {
                LogUtils.eTag("EChat_Bridge", e);
            }
        }
        // The JS call is posted to the UI thread, whichever thread built the params.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callJSFunction("nativeReady", params);
            }
        });
    }

    @Override
    public void handleMessage(@NonNull UiMessageUtils.UiMessage localMessage) {
        Log.i("EChat_Bridge", "UI Message -> id: " + localMessage.getId());
        // Clearing all three flags makes the next pageReady resend native ready and forward the
        // status with the first-forward argument set to true again.
        if (localMessage.getId() == EChatConstants.HANDLE_RESET_PAGE) {
            this.h5Ready = false;
            this.nativeReady = false;
            this.chatStatusSent = false;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the JS-connected state that handle sets.
        EChatCore.getInstance().setJSConnected(false);
        EChatConnectFacade.SingletonHolder.getInstance().removeStatusCallback(this);
        UiMessageUtils.getInstance().removeListener(EChatConstants.HANDLE_RESET_PAGE, this);
        if (DebugConfig.isDebug()) {
            LogUtils.iTag("EChat_Bridge", "[DEBUG] pageReady remove Websocket status listener");
        }
    }

    @Override
    public void status(int status) {
        // Only status 4 drives the handshake; other values are ignored. If the page is ready but
        // handle did not send native ready, it is sent now. The status forward runs on every
        // status 4 while the page is ready.
        if (status == 4) {
            Log.i("EChat_Bridge", String.format("[PageReady] h5 %b, native %b", this.h5Ready, this.nativeReady));
            if (this.h5Ready && ! this.nativeReady) {
                Log.i("EChat_Bridge", "[PageReady] websocket status == 2 ,send native ready");
                sendNativeReady();
            }
            if (this.h5Ready) {
                Log.i("EChat_Bridge", "[PageReady] websocket status == 2 forwardChatStatus");
                forwardChatStatus();
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public String handle(String data) {
        // interfaceVersion defaults to 0 when the key is missing; an empty payload leaves the sync
        // manager's version unchanged.
        if(!TextUtils.isEmpty(data)){
            JSONObject jsonObject = JsonUtils.fromJson(data);
            int interfaceVersion = jsonObject.optInt("interfaceVersion", 0);
            ChatSyncManager.getInstance().setInterfaceVersion(interfaceVersion);
        }
        this.h5Ready = true;
        EChatCore.getInstance().setJSConnected(true);
        // When offline, the page is told networkType 0 right away, whatever the connection check
        // below finds.
        if(!NetworkUtils.isConnected()){
            JSONObject params = new JSONObject();
            try {
                params.putOpt("networkType", 0);
            } catch (JSONException e) {
                // ignore
            }
            callEChatJs("networkChangeStatus", params);
        }
        // Native ready and the first status forward happen here only if the connection is already
        // up; otherwise status(4) does them later.
        if (EChatConnectFacade.SingletonHolder.getInstance().isConnected()) {
            Log.i("EChat_Bridge", "[PageReady] handle send native ready");
            sendNativeReady();
            // handle can run again without a reset; the forward is then skipped, but native ready
            // is still resent.
            if (!this.chatStatusSent) {
                Log.i("EChat_Bridge", "[PageReady] handle send forwardChatStatus");
                forwardChatStatus();
            } else {
                Log.i("EChat_Bridge", "[PageReady] handle not to send forwardChatStatus");
            }
            this.nativeReady = true;
        }
        return null;
    }

    @Override
    public int getType() {
        return 16;
    }

    public final ChatActivity getChatActivity() {
        // The hosting activity must be a ChatActivity; any other activity fails this cast.
        return (ChatActivity) getActivity();
    }

    public final long getCompanyId() {
        return getChatActivity().getLastTimestamp();
    }

    public final void sendPageReadyOver() {
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_PAGEREADY_OVER);
    }
}
