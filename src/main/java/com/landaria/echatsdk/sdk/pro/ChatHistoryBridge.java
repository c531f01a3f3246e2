/*
 * Serves the web page's request for chat history. handle parses the JSON message, tells the UI a
 * load is in progress, and picks one of two background paths. When message roaming is supported,
 * the load runs in an anonymous IO task that chooses between the local page query and the sync
 * manager's roam query. Otherwise a ChatHistoryTask reads the local database inside a transaction.
 * Both paths hand the resulting JSON to the page through callJSFunction, broadcast an unread-count
 * change for the company, and send HANDLE_FORWARD_CHAT_MESSAGE true when they finish, which pairs
 * with the false sent before the work starts.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;

import org.json.JSONObject;

public class ChatHistoryBridge extends JsBridge {

    public static final String CHAT_MESSAGE_ACTION = "getChatMessage";

    /**
     * Set once the first roam-mode page (mid <= 0) has been read, so
     * ChatSyncManager.onHistoryLoaded runs at most once per bridge. In the shown code it is read
     * and written only while holding the bridge's monitor.
     */
    public boolean historyLoaded = false;

    public ChatHistoryBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    @Override
    public int getType() {
        return 128;
    }

    @Override
    public String handle(String msg) {
        if (DebugConfig.isDebug()) {
            LogUtils.iTag("EChat_Bridge", StringConcatUtils.concat("[JSBridge] GetChatMessage: ", msg));
        }
        if (TextUtils.isEmpty(msg)) return null;

        // Absent fields fall back to defaults. A missing mid reads as 0, which both background
        // paths treat as a request for the first page, and a missing selectCount becomes 20.
        JSONObject data = JsonUtils.fromJson(msg);
        String visitorId = data.optString("visitorId");
        Long companyId = data.optLong("companyId");
        Long mid = data.optLong("mid");
        int selectCount = data.optInt("selectCount", 20);

        // Marks the forward as busy before any work is queued; every completion path of both tasks
        // later sends true to end it.
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CHAT_MESSAGE, false);

        // With message roaming the sync manager serves the history, otherwise the local database does
        if (ChatSyncManager.getInstance().isRoamSupported()) {
            fetchChatMessagesAsync(visitorId, companyId, mid, selectCount);
        } else {
            fetchChatMessagesInBackground(visitorId, companyId, mid, selectCount);
        }
        // Returns null at once; the history reaches the page later, when the background task calls
        // callJSFunction.
        return null;
    }

    public final void fetchChatMessagesAsync(final String visitorId, final Long companyId,
                                        final Long mid, final int selectCount) {
        if (DebugConfig.isDebug()) {
            LogUtils.iTag("EChat_Bridge", "getChatMessage -> V1 support message roam, mid ->" + mid);
        }
        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                String jsonStr;
                // The roam query is used only when the SDK is not in single-version mode and the
                // sync manager is both ready and roam-capable; in every other case the local paged
                // query serves the request.
                if (!EChatCore.getInstance().isSingleVersion() && ChatSyncManager.getInstance().isReady() && ChatSyncManager.getInstance().isRoamSupported()) {
                    // mid <= 0 means the first page, which comes from the local store; older pages
                    // (mid > 0) go through queryRoamMessages. A mid of 0, the default when the
                    // page omits it, takes this branch.
                    if (mid <= 0L) {
                        jsonStr = queryChatMessages(visitorId, companyId, mid, selectCount);
                        boolean firstLoad;
                        // The check and the set happen together under the bridge's lock, so two
                        // concurrent first-page loads cannot both call onHistoryLoaded.
                        synchronized (ChatHistoryBridge.this) {
                            firstLoad = !historyLoaded;
                            historyLoaded = true;
                        }
                        if (firstLoad) {
                            ChatSyncManager.getInstance().onHistoryLoaded();
                        }
                    } else {
                        jsonStr = ChatSyncManager.getInstance().queryRoamMessages(visitorId, companyId, mid, selectCount);
                    }
                    // Sent on the IO thread after whichever query ran, before the result is
                    // returned to onSuccess.
                    sendUnreadChange(companyId);
                } else {
                    jsonStr = queryChatMessages(visitorId, companyId, mid, selectCount);
                    sendUnreadChange(companyId);
                }
                return jsonStr;
            }

            // Cancel and failure both reply with a forwardHistoryMessage call whose value is an
            // object with action "error" and a reason, so the page still gets an answer; then they
            // release the busy flag.
            @Override
            public void onCancel() {
                LogUtils.eTag("EChat_Bridge","getChatMessage cancel");
                androidx.collection.SimpleArrayMap map = new androidx.collection.ArrayMap<>();
                androidx.collection.SimpleArrayMap errorMap = new androidx.collection.ArrayMap<>();
                errorMap.put("action", "error");
                errorMap.put("reason", "cancel!");
                map.put("functionName", "forwardHistoryMessage");
                map.put("value", errorMap);
                String result = GsonUtils.toJson(map);
                callJSFunction(result);
                UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CHAT_MESSAGE, true);
            }

            @Override
            public void onFail(Throwable throwable) {
                LogUtils.eTag("EChat_Bridge","getChatMessage error",throwable);
                androidx.collection.SimpleArrayMap map = new androidx.collection.ArrayMap<>();
                androidx.collection.SimpleArrayMap errorMap = new androidx.collection.ArrayMap<>();
                errorMap.put("action", "error");
                // String concatenation turns a null localized message into the text "fail ->
                // null".
                errorMap.put("reason", "fail -> " + throwable.getLocalizedMessage());
                map.put("functionName", "forwardHistoryMessage");
                map.put("value", errorMap);
                String result = GsonUtils.toJson(map);
                callJSFunction(result);
                UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CHAT_MESSAGE, true);
            }

            @Override
            public void onSuccess(String result) {
                // The query result is already a JSON string and is passed through unchanged.
                callJSFunction(result);
                UiMessageUtils.getInstance().send(EChatConstants.HANDLE_FORWARD_CHAT_MESSAGE, true);
            }
        });
    }

    /**
     * Local-database path. The ChatHistoryTask reports back through this bridge's callJSFunction
     * and sendUnreadChange.
     */
    public final void fetchChatMessagesInBackground(String visitorId, Long companyId, Long mid, int selectCount) {
        ThreadUtils.executeByIo(new ChatHistoryTask(this, mid, visitorId, companyId, selectCount), 10);
    }

    /**
     * Queries the store synchronously, so it must be called off the UI thread; the async task
     * calls it from its IO thread in both branches.
     */
    @androidx.annotation.WorkerThread
    public final String queryChatMessages(String visitorId, Long companyId, Long mid, int selectCount) {
        return ChatSyncManager.getInstance().queryMessages(visitorId, companyId, mid, selectCount);
    }

    /**
     * Broadcasts an unread change with count 0 for the company, along with the current time.
     * setPackage limits delivery to this app's own package. The Long company id is narrowed to an
     * int extra.
     */
    public final void sendUnreadChange(Long companyId) {
        Intent intent = new Intent("com.landaria.echatsdk.action.SDK_UNREAD_CHANGE");
        intent.putExtra("extra_unread_change", 0);
        intent.putExtra("extra_companyid", companyId.intValue());
        intent.putExtra("extra_unread_time", System.currentTimeMillis());
        intent.setPackage(EChatCore.getInstance().getApplication().getPackageName());
        getActivity().sendBroadcast(intent);
    }
}
