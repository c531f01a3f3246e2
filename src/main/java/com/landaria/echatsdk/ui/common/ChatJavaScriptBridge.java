/*
 * Dispatches the JavaScript calls of the full chat page. On top of the twelve shared handlers from
 * the base constructor, it registers twenty-five chat handlers covering messaging, media upload
 * and resend, file download, voice, websocket and network checks, H5 data, staff and config
 * lookups, and page state. None of the added names collides with a base name, so all thirty-seven
 * entries coexist. Each is reached through callEchatNative or callEchatNativeConnect with the same
 * type filtering.
 */
package com.landaria.echatsdk.ui.common;

import android.app.Activity;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.sdk.pro.ChatHistoryBridge;
import com.landaria.echatsdk.sdk.pro.CheckNetworkStatusHandler;
import com.landaria.echatsdk.sdk.pro.CheckWebsocketStatusFunction;
import com.landaria.echatsdk.sdk.pro.ConfigMessageBridge;
import com.landaria.echatsdk.sdk.pro.DestroyViewHandler;
import com.landaria.echatsdk.sdk.pro.DownloadFileBridge;
import com.landaria.echatsdk.sdk.pro.GetInterfaceVersionHandler;
import com.landaria.echatsdk.sdk.pro.H5DataJsFunction;
import com.landaria.echatsdk.sdk.pro.MapBridge;
import com.landaria.echatsdk.sdk.pro.OpenUrlBridge;
import com.landaria.echatsdk.sdk.pro.OpenWebsocketBridge;
import com.landaria.echatsdk.sdk.pro.PageReadyHandler;
import com.landaria.echatsdk.sdk.pro.ResendFileHandler;
import com.landaria.echatsdk.sdk.pro.SendMessageBridgeHandler;
import com.landaria.echatsdk.sdk.pro.SetChatStatusBridge;
import com.landaria.echatsdk.sdk.pro.SetExtraMessageHandler;
import com.landaria.echatsdk.sdk.pro.SetH5DataHandler;
import com.landaria.echatsdk.sdk.pro.SetLogoHandler;
import com.landaria.echatsdk.sdk.pro.SetShopEnterHandler;
import com.landaria.echatsdk.sdk.pro.SetTitleFunction;
import com.landaria.echatsdk.sdk.pro.StaffInfoBridge;
import com.landaria.echatsdk.sdk.pro.SyncMessageBridge;
import com.landaria.echatsdk.sdk.pro.SyncMessageQueryBridge;
import com.landaria.echatsdk.sdk.pro.UploadMediaHandler;
import com.landaria.echatsdk.sdk.pro.VoiceBridgeHandler;

public class ChatJavaScriptBridge extends AbstractJavaScriptBridge {
    /**
     * The super call must come first: it creates the handlers map and the Activity reference these
     * puts rely on, and it throws for an Activity that is not a ChatSnapshot before any chat
     * handler is built.
     */
    public ChatJavaScriptBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
        // Each key must equal the functionName the page sends, character for character, or the
        // call falls through to a null result.
        this.handlers.put("openUrl", new OpenUrlBridge(activity, agentWeb));
        this.handlers.put("destoryView", new DestroyViewHandler(activity, agentWeb));
        this.handlers.put("setTitle", new SetTitleFunction(activity, agentWeb));
        this.handlers.put("setLogo", new SetLogoHandler(activity, agentWeb));
        this.handlers.put("setShopEnter", new SetShopEnterHandler(activity, agentWeb));
        // Upload and resend are built with 1 here, while the no-chat bridge builds its upload
        // handler with 2, so the two bridges pass different values to the same handler class.
        this.handlers.put("uploadMedia", new UploadMediaHandler(activity, agentWeb, 1));
        this.handlers.put("resendFile", new ResendFileHandler(activity, agentWeb, 1));
        this.handlers.put("downloadFile", new DownloadFileBridge(activity, agentWeb));
        this.handlers.put("voice", new VoiceBridgeHandler(activity, agentWeb));
        this.handlers.put("getInterfaceVersion", new GetInterfaceVersionHandler(activity, agentWeb));
        this.handlers.put("checkNetworkStatus", new CheckNetworkStatusHandler(activity, agentWeb));
        this.handlers.put("checkWebsocketStatus", new CheckWebsocketStatusFunction(activity, agentWeb));
        this.handlers.put("getH5Data", new H5DataJsFunction(activity, agentWeb));
        this.handlers.put("setH5Data", new SetH5DataHandler(activity, agentWeb));
        this.handlers.put("pageReady", new PageReadyHandler(activity, agentWeb));
        this.handlers.put("sendMessage", new SendMessageBridgeHandler(activity, agentWeb));
        this.handlers.put("setExtraMessage", new SetExtraMessageHandler(activity, agentWeb));
        this.handlers.put("setChatStatus", new SetChatStatusBridge(activity, agentWeb));
        this.handlers.put("getConfigMessage", new ConfigMessageBridge(activity, agentWeb));
        this.handlers.put("getChatMessage", new ChatHistoryBridge(activity, agentWeb));
        this.handlers.put("getSyncMessage", new SyncMessageQueryBridge(activity, agentWeb));
        this.handlers.put("getStaffInfo", new StaffInfoBridge(activity, agentWeb));
        this.handlers.put("openWebsocket", new OpenWebsocketBridge(activity, agentWeb));
        this.handlers.put("map", new MapBridge(activity, agentWeb));
        this.handlers.put("syncMessage", new SyncMessageBridge(activity, agentWeb));
    }

    @Override
    public String getBridgeName() {
        return "EChat_JS";
    }
}
