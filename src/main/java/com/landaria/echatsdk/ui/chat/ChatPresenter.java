/*
 * Connects the chat WebView's JavaScript page to native message storage, the push connection and
 * native page actions. onBindView creates a main-looper handler, subscribes to app-wide UI
 * messages, starts or checks the connection and installs the JavaScript bridge. Once a page-ready
 * message arrives, two LiveData queries are observed: a rising unsent-chat count queues a forward
 * event on the handler, which reads unsent messages in a database transaction on an IO thread,
 * marks them and pushes them as JSON to the page, while a changed config list is marked and pushed
 * at once. The volatile forwardState serialises chat forwarding: 0 when idle, 100 while a forward
 * runs and -1 after cancelForwardTimer, which makes the handler drop everything. onPause detaches
 * the observers and the ack callback, and onResume re-attaches them or reloads the whole page.
 */
package com.landaria.echatsdk.ui.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.landaria.echatsdk.connect.IConnectManager;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.base.mvp.BasePresenter;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.NetworkUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.datalib.entity.ConfigMessage;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.EChatConnectFacade;
import com.landaria.echatsdk.sdk.pro.ForwardChatStatusUseCase;
import com.landaria.echatsdk.sdk.pro.StringConcatUtils;
import com.landaria.echatsdk.ui.common.ChatJavaScriptBridge;
import com.landaria.echatsdk.utils.privacy.H5ResAutoUpdateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.cometd.bayeux.client.ClientSessionChannel;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for three sources: the page bridge contract, app-wide UiMessageUtils
 * messages, and connection acks through IConnectManager.AckCallback.
 */
public class ChatPresenter extends BasePresenter<ChatView> implements ChatBridgeContract.ChatBridgeCallback, UiMessageUtils.UiMessageCallback, IConnectManager.AckCallback {

    public static final String LOG_TAG = "EChat_UI";

    /**
     * Set true only by the HANDLE_PAGEREADY_OVER message and back to false by resetStatus; both
     * register methods and sendChatStatus do nothing observable until it is true.
     */
    public boolean pageReady = false;
    /**
     * 配置消息转发
     */
    public boolean configForwardEnabled = true;
    /**
     * 数据库消息转发
     */
    public boolean chatForwardEnabled = true;
    //js交互类
    public ChatJavaScriptBridge jsBridge;
    /**
     * 转发状态值
     */
    public volatile int forwardState = NORMAL;
    //转发消息锁
    private static final int NORMAL = 0;
    //校验消息轮询时间
    public static final int FORWARD_DELAY_MS = 200;
    //停止转发事件
    public static final int EVENT_CANCEL = -1;
    //转发会话事件
    public static final int EVENT_FORWARD_CHAT = 100;
    public static int eventCounter = EVENT_FORWARD_CHAT + 1;
    //转发消息手柄
    public ForwardTimerHandler forwardTimerHandler;

    /**
     * Runs on the activity's main looper, so forward triggers are handled one at a time. Only
     * EVENT_FORWARD_CHAT is acted on, and any other id falls through unhandled. A trigger that
     * arrives while a forward is in flight is re-posted every FORWARD_DELAY_MS until the in-flight
     * forward resets the state.
     */
    @SuppressWarnings("all")
    public class ForwardTimerHandler extends Handler {

        public ForwardTimerHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // After cancelForwardTimer sets the state to -1, any message still delivered is
            // dropped here, including a retry that was already queued.
            if (forwardState == EVENT_CANCEL) {
                return;
            }
            int what = msg.what;

            if (what == EVENT_FORWARD_CHAT) {
                // Clears any further queued EVENT_FORWARD_CHAT messages, so several triggers that
                // piled up collapse into this single run.
                removeMessages(what);
                if (forwardState == NORMAL) {
                    // A single read-and-send pass picks up every message still stored for the
                    // visitor, so collapsing the triggers loses nothing.
                    forwardUnsentChatMessages();
                } else {
                    if (DebugConfig.isDebug()) {
                        LogUtils.iTag(LOG_TAG, String.format("[DEBUG] TimeHandler 读取转发消息 forwardChatMessage 延期%d进行", FORWARD_DELAY_MS));
                    }
                    // Example: the unsent count changes while a forward is running, so the state
                    // is 100. The trigger is posted again 200 ms later and keeps re-posting until
                    // onSuccess, onFail or onCancel sets the state back to 0.
                    sendEmptyMessageDelayed(what, FORWARD_DELAY_MS);
                }
                return;
            }
        }
    }

    /**
     * Requires forwardTimerHandler, which is created in onBindView, so calls made before that
     * point would fail. An event id that already has a queued message is not posted a second time,
     * only logged, which keeps at most one pending copy of each event. A data object travels in
     * Message.obj. A delay of 0 posts for the next loop turn rather than on a timer.
     */
    public final void enqueueEventWithData(int event, Object data, long delayMillis) {
        if (!forwardTimerHandler.hasMessages(event)) {
            if (data != null) {
                Message message = Message.obtain();
                message.what = event;
                message.obj = data;
                if (delayMillis == 0) {
                    forwardTimerHandler.sendMessage(message);
                } else {
                    forwardTimerHandler.sendMessageDelayed(message, delayMillis);
                }
            } else {
                if (delayMillis == 0) {
                    forwardTimerHandler.sendEmptyMessage(event);
                } else {
                    forwardTimerHandler.sendEmptyMessageDelayed(event, delayMillis);
                }
            }
        } else {
            LogUtils.iTag(LOG_TAG, "this event is running  -  " + event);
        }
    }

    /**
     * 延时事件
     *
     * @param event       事件id
     * @param delayMillis 间隔毫秒
     */
    public final void enqueueEventDelayed(int event, long delayMillis) {
        // Thin wrapper that posts without a payload; the duplicate check of enqueueEventWithData
        // still applies.
        enqueueEventWithData(event, null, delayMillis);
    }

    /**
     * 即时事件
     *
     * @param event 事件id
     */
    public final void enqueueEvent(int event) {
        // Same as enqueueEventDelayed with no delay.
        enqueueEventWithData(event, null, 0);
    }

    /**
     * 设置事件转发状态
     *
     * @param event 事件转发状态，设置为-1时停止转发
     */
    public final void setForwardState(int event) {
        // The field is volatile for readers on other threads; the lock on the presenter serialises
        // the writers, which run on both the main thread and IO callbacks.
        synchronized (this) {
            forwardState = event;
        }
    }

    @Nullable
    public LiveData<Integer> chatMessageLiveData = null;
    /**
     * Receives the count from observeUnreadCount. A null or zero count is ignored, and a positive
     * count queues a forward event. Because enqueueEvent skips duplicates, a burst of table
     * changes leaves at most one trigger pending.
     */
    public final Observer<Integer> chatMessageObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer unsentCount) {
            if (DebugConfig.isDebug()) {
                LogUtils.iTag(LOG_TAG, "[DEBUG] ChatMessage 未转发消息数:" + unsentCount);
            }
            if (unsentCount != null && unsentCount > 0) {
                enqueueEvent(EVENT_FORWARD_CHAT);
            }
        }
    };

    @Nullable
    public LiveData<List<ConfigMessage>> configMessageLiveData = null;

    /**
     * Unlike chat messages, configs are not routed through the handler: each non-empty emission is
     * marked and sent straight away on the observer's thread. An empty or null list sends nothing.
     */
    public final Observer<List<ConfigMessage>> configMessageObserver = new Observer<List<ConfigMessage>>() {
        @Override
        public void onChanged(@Nullable List<ConfigMessage> configMessages) {
            if (DebugConfig.isDebug())
                LogUtils.iTag(LOG_TAG, "[liveData] config message onChanged");
            if (configMessages != null && configMessages.size() > 0) {
                Map<String, Object> callMessage = new HashMap<>();
                callMessage.put("functionName", "forwardConfigMessage");
                callMessage.put("value", configMessages);

                List<Long> echatIds = new ArrayList<>();
                for (ConfigMessage configMessage:configMessages){
                    // Collects the ids of every config in the emission so the whole batch can be
                    // marked in one repository call.
                    echatIds.add((long) configMessage.getEchatId());
                }
                // Marks the batch with forward status 1 before the JSON is handed to the page,
                // whether or not the page is currently able to receive it.
                EChatCore.getInstance().getExtraRepository().updateForwardStatus(1,echatIds);
                callJSFunction(GsonUtils.toJson(callMessage));
            }
        }
    };
    public final ForwardChatStatusUseCase chatStatusSender = new ForwardChatStatusUseCase();

    /**
     * All presenter background work (forwarding, connection setup, ending the kept connection)
     * goes through this one ThreadUtils IO entry point.
     */
    @SuppressWarnings("all")
    public final <TH extends ThreadUtils.Task> void executeIoTask(TH task) {
        ThreadUtils.executeByIo(task, 10);
    }

    public final void sendChatStatus() {
        // The page cannot take the status before it has reported ready, so the call is skipped
        // until then; onResume repeats it on each return.
        if (!pageReady) {
            return;
        }

        // Fetches status for the current visitor and company, and hands the resulting string
        // unchanged to callEchatJsConnect.
        chatStatusSender.fetchForwardStatus(
                EChatCore.getInstance().getVisitorId(),
                EChatCore.getInstance().getCurrentCompanyId(),
                new Utils.Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        LogUtils.iTag(LOG_TAG, StringConcatUtils.concat("chat presenter send chat status: ", s));
                        callJSFunction(s);
                    }
                });
    }

    /**
     * Wraps the arguments as {"functionName": ..., "value": ...}, leaving out value when it is
     * null, and calls the page's callEchatJs function. Any exception, including a missing view, is
     * swallowed, so a failed call leaves no trace.
     */
    @Override
    public void callEChatjs(String functionName, Object value) {
        try {
            JSONObject object = new JSONObject();
            object.put("functionName", functionName);
            if (value != null) {
                object.put("value", value);
            }
            if (getView().getAgentWeb() != null) {
                getView().getAgentWeb().getJsAccessEntrace().quickCallJs("callEchatJs", object.toString());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Same envelope as callEChatjs, but sent to the page's callEchatJsConnect function, which is
     * the target used for forwarded data and connection replies.
     */
    @Override
    public void callJSFunction(String functionName, Object value) {
        try {
            JSONObject object = new JSONObject();
            object.put("functionName", functionName);
            if (value != null) {
                object.put("value", value);
            }
            if (getView().getAgentWeb() != null) {
                getView().getAgentWeb().getJsAccessEntrace().quickCallJs("callEchatJsConnect", object.toString());
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Works in two phases. First it creates the config LiveData once, and only when a visitor id
     * exists. Then it attaches the observer only when config forwarding is enabled and the page is
     * ready. Binding to the activity's lifecycle lets LiveData pause delivery while the activity
     * is stopped. reloadChatPage nulls the query so the next call re-queries with the current
     * visitor and company.
     */
    public final void registerConfigMessageLive() {
        if (configMessageLiveData == null && !TextUtils.isEmpty(EChatCore.getInstance().getVisitorId())) {
            if (DebugConfig.isDebug())
                LogUtils.iTag(LOG_TAG, String.format("[DEBUG] registerConfigMessageLive init,visitorId:%s, companyId: %d", EChatCore.getInstance().getVisitorId(), EChatCore.getInstance().getCurrentCompanyId()));
            configMessageLiveData = EChatCore.getInstance().getExtraRepository().observeMessages(
                    EChatCore.getInstance().getVisitorId(),
                    EChatCore.getInstance().getCurrentCompanyId()
            );
        }
        // The observer is attached again on each onResume; LiveData accepts a repeat observe of
        // the same observer with the same owner.
        if (configMessageLiveData != null && configForwardEnabled && pageReady) {
            if (DebugConfig.isDebug())
                Log.i(LOG_TAG, "[LiveData] 注册configs表数据 转发数据变动 监听");
            configMessageLiveData.observe(getView().getActivity(), configMessageObserver);
        }
    }

    /**
     * The state goes to -1 before the queue is cleared, so a message that is already being
     * dispatched also returns early.
     */
    public final void cancelForwardTimer() {
        setForwardState(EVENT_CANCEL);
        if (forwardTimerHandler != null) {
            forwardTimerHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only detaches the observer and keeps the LiveData instance, so a later
     * registerChatMessageLive reuses the same query.
     */
    public final void unregisterChatMessageLive() {
        if (DebugConfig.isDebug()) Log.i(LOG_TAG, "[LiveData] 取消注册messages表数据 转发数据变动 监听");
        if (chatMessageLiveData != null) {
            chatMessageLiveData.removeObserver(chatMessageObserver);
        }
    }

    public final void unregisterConfigMessageLive() {
        if (DebugConfig.isDebug()) Log.i(LOG_TAG, "[LiveData] 取消注册configs表数据 转发数据变动 监听");
        if (configMessageLiveData != null) {
            configMessageLiveData.removeObserver(configMessageObserver);
        }
    }

    /**
     * Dispatches app-wide UiMessageUtils messages by id. ONLY_FORWARD chat messages are filtered
     * by company, whereas MUST_FORWARD messages are always sent. Each forward reuses the
     * {"functionName", "value"} envelope with a one-element list.
     */
    @SuppressWarnings("ALL")
    @Override
    public void handleMessage(@NonNull UiMessageUtils.UiMessage localMessage) {
        int id = localMessage.getId();
        if (id == EChatConstants.HANDLE_MESSAGE_UPDATE_VISITORID) {
            reloadChatPage("visitorId 发生变更");
            // config数据页面激活后转发
        } else if (id == EChatConstants.HANDLE_PAGEREADY_OVER) {
            // Registration is deferred until this point because both register methods require
            // pageReady to attach their observers.
            pageReady = true;
            registerConfigMessageLive();
            registerChatMessageLive();
        } else if (id == EChatConstants.HANDLE_SEND_MESSAGE_CALLBACK) {
            try {
                callJSFunction((String) localMessage.getObject());
            } catch (Exception ignore) {
                LogUtils.eTag(LOG_TAG, ignore);
            }
            // 来自触发的聊天信息转发
        } else if (id == EChatConstants.HANDLE_FORWARD_CHAT_MESSAGE) {
            // The message object must be a non-null Boolean, because the cast unboxes it. It
            // toggles chat forwarding and attaches or detaches the observer to match.
            chatForwardEnabled = (boolean) localMessage.getObject();
            if (chatForwardEnabled) {
                registerChatMessageLive();
            } else {
                unregisterChatMessageLive();
            }
            // 来自触发的配置信息转发
        } else if (id == EChatConstants.HANDLE_FORWARD_CONFIG_MESSAGE) {
            // Same contract as the chat toggle, but applied to the config observer.
            configForwardEnabled = (boolean) localMessage.getObject();
            if (configForwardEnabled) {
                registerConfigMessageLive();
            } else {
                unregisterConfigMessageLive();
            }
        } else if (id == EChatConstants.HANDLE_UPLOAD_SERVICE_MESSAGE) {
            try {
                callJSFunction((String) localMessage.getObject());
            } catch (Exception ignore) {
                LogUtils.eTag(LOG_TAG, ignore);
            }
        } else if (id == EChatConstants.HANDLE_DOWNLOAD_SERVICE_MESSAGE) {
            try {
                callEChatjs((String) localMessage.getObject());
            } catch (Exception ignore) {
                LogUtils.eTag(LOG_TAG, ignore);
            }

        } else if (id == EChatConstants.HANDLE_CHAT_MESSAGE_ONLY_FORWARD) {
            if (localMessage.getObject() != null) {
                ChatMessage chatMessage = (ChatMessage) localMessage.getObject();

                // A message stored for a different company than the one now open is dropped here
                // rather than pushed into this page.
                if (chatMessage.getCompanyId() != EChatCore.getInstance().getCurrentCompanyId()) {
                    if (DebugConfig.isConnectDebug()) Log.i(LOG_TAG, "the message is not belong current company");
                    return;
                }
                Map<String, Object> callMessage = new HashMap<>();
                callMessage.put("functionName", "forwardChatMessage");
                callMessage.put("value", Arrays.asList(chatMessage));
                callJSFunction(GsonUtils.toJson(callMessage));
            }
        } else if (id == EChatConstants.HANDLE_CHAT_MESSAGE_MUST_FORWARD) {
            if (localMessage.getObject() != null) {
                ChatMessage chatMessage = (ChatMessage) localMessage.getObject();
                Map<String, Object> callMessage = new HashMap<>();
                callMessage.put("functionName", "forwardChatMessage");
                callMessage.put("value", Arrays.asList(chatMessage));
                callJSFunction(GsonUtils.toJson(callMessage));
            }
        } else if (id == EChatConstants.HANDLE_CONFIG_MESSAGE_MUST_FORWARD) {
            if (localMessage.getObject() != null) {
                ConfigMessage configMessage = (ConfigMessage) localMessage.getObject();
                Map<String, Object> callMessage = new HashMap<>();
                callMessage.put("functionName", "forwardConfigMessage");
                callMessage.put("value", Arrays.asList(configMessage));
                callJSFunction(GsonUtils.toJson(callMessage));
            }
        } else if (id == EChatConstants.HANDLE_CONFIG_MESSAGE_ONLY_FORWARD) {
            // This branch does not test the object for null, so a null payload is sent as a list
            // holding null.
            ConfigMessage configMessage = (ConfigMessage) localMessage.getObject();
            Map<String, Object> callMessage = new HashMap<>();
            callMessage.put("functionName", "forwardConfigMessage");
            callMessage.put("value", Arrays.asList(configMessage));
            callJSFunction(GsonUtils.toJson(callMessage));
        } else if (id == EChatConstants.HANDLE_FORWARD_TO_ECHATJS_CONNECT) {
            callJSFunction((String) localMessage.getObject());
        } else if (id == EChatConstants.HANDLE_FORWARD_TO_ECHATJS) {
            callEChatjs((String) localMessage.getObject());
        } else if (id == EChatConstants.HANDLE_SDK_CONFIG_ILLEGAL) {
            if (DebugConfig.isConnectDebug()) Log.i(LOG_TAG, "sdk config illegal");
            // Falls back to an empty string when the payload is missing or is not a String.
            if (localMessage.getObject() != null) {
                if (localMessage.getObject() instanceof String) {
                    getView().showConfigIllegal((String) localMessage.getObject());
                } else {
                    getView().showConfigIllegal("");
                }
            } else {
                getView().showConfigIllegal("");
            }
        }
    }

    /**
     * Statuses 0 to 3 are only logged. Status 4 alone tells the page, by sending {"isConnected":
     * 2} as networkStatus through callEchatJs on the UI thread, since the WebView call must run
     * there.
     */
    @Override
    public void handleWebsocketStatus(final int status) {
        if (status == 0) {
            LogUtils.iTag(LOG_TAG, "Websocket status: NO_OR_END");
        }
        if (status == 2) {
            LogUtils.iTag(LOG_TAG, "Websocket status: NORMAL");
        }
        if (status == 1) {
            LogUtils.iTag(LOG_TAG, "Websocket status: HANDSHAKING");
        }
        if (status == 3) {
            LogUtils.iTag(LOG_TAG, "Websocket status: TRY_TO_LIMIT");
        }
        if(status == 4){
            LogUtils.iTag(LOG_TAG,"Websocket status: NORMAL_NATIVE_READY");
            try{
                JSONObject statusObject = new JSONObject();
                statusObject.putOpt("isConnected",2);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callEChatjs("networkStatus",statusObject);
                    }
                });

            }catch (JSONException ignored){

            }

        }
    }

    /**
     * Runs the H5 resource update only when H5ResAutoUpdateUtils reports that one is due; every
     * outcome is only logged.
     */
    public final void checkH5Update(){
        H5ResAutoUpdateUtils mH5ResAutoUpdateUtils = H5ResAutoUpdateUtils.getInstance(getView().getActivity());
        if(mH5ResAutoUpdateUtils.isUpdateDue()){
            mH5ResAutoUpdateUtils.update(new H5ResAutoUpdateUtils.AutoUpdateCallBack() {
                @Override
                public void failed() {
                    Log.w("EChat_H5","[UI] res update is failed");
                }
                @Override
                public void noUpdate() {
                    Log.i("EChat_H5","[UI] res is noUpdate");
                }
                @Override
                public void ok() {
                    Log.i("EChat_H5","[UI] res is updated");
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The bridge exists only after onBindView, so a result delivered before that point is
        // ignored.
        if (jsBridge != null) {
            jsBridge.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The order matters. The handler is created first, because a page-ready or forward message
     * arriving through the listener can lead to enqueueEvent. The bridge is exposed to page script
     * as "EchatJsBridge" and also follows the activity lifecycle.
     */
    @Override
    public void onBindView() {
        forwardTimerHandler = new ForwardTimerHandler(getView().getActivity().getMainLooper());
        UiMessageUtils.getInstance().addListener(this);

        // With a network connection, the connection is initialised or checked on an IO thread.
        // Without one, the facade's handshake-and-connect path is called instead.
        if (NetworkUtils.isConnected()) {
            initOrCheckConnection(true);
        } else {
            EChatConnectFacade.SingletonHolder.getInstance().updateHandshakeAndConnect(true);
        }
        jsBridge = new ChatJavaScriptBridge(getView().getActivity(), getView().getAgentWeb());
        getView().getActivity().getLifecycle().addObserver(jsBridge);
        getView().getAgentWeb().getJsInterfaceHolder().addJavaObject("EchatJsBridge", jsBridge);
        //设置ack回调
        EChatConnectFacade.SingletonHolder.getInstance().setAckCallback2(this);
        checkH5Update();
    }

    /**
     * Stops forwarding before tearing down listeners, so no queued trigger runs against a
     * finishing activity. Only when getLaunchFrom() returns 0 is the kept connection ended, and
     * that happens on an IO thread.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelForwardTimer();
        getView().getActivity().getLifecycle().removeObserver(jsBridge);
        UiMessageUtils.getInstance().removeListener(this);
        if (((ChatActivity) getView().getActivity()).getLaunchFrom() == 0) {
            executeIoTask(new ThreadUtils.SimpleTask<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    EChatConnectFacade.SingletonHolder.getInstance().cancelKeepConnection();
                    return null;
                }

                @Override
                public void onSuccess(Object result) {

                }
            });

        }
    }

    /**
     * Connection ack callback. It serialises the incoming Bayeux message with Gson and sends it to
     * the page as ackChangeStatus.
     */
    @Override
    public void onMessage(ClientSessionChannel channel, org.cometd.bayeux.Message message) {
        Map<String, Object> callMessage = new HashMap<>();
        callMessage.put("functionName", "ackChangeStatus");
        callMessage.put("value", message);
        callJSFunction(GsonUtils.toJson(callMessage));
    }

    /**
     * Detaches the ack callback and both observers but keeps the LiveData objects, so onResume can
     * re-attach to the same queries.
     */
    @Override
    public void onPause() {
        super.onPause();
        EChatConnectFacade.SingletonHolder.getInstance().setAckCallback2(null);
        unregisterChatMessageLive();
        unregisterConfigMessageLive();
    }

    @Override
    public void onResume() {
        super.onResume();
        EChatConnectFacade.SingletonHolder.getInstance().setAckCallback2(this);
        // When user info was synced while the activity was away, the whole page is reloaded, which
        // also drops both queries. Otherwise the status is re-sent and the observers re-attached.
        if (EChatCore.getInstance().isUserInfoSynced()) {
            reloadChatPage("强制更新H5");
        } else {
            sendChatStatus();
            registerChatMessageLive();
            registerConfigMessageLive();
        }
        // Runs on every resume, whichever branch was taken, so the connection is restored after
        // the activity returns.
        connectOrReconnect();
    }

    /**
     * Broadcasts HANDLE_RESET_PAGE and returns every forwarding flag to its default. The observers
     * stay detached until a new page-ready message sets pageReady again.
     */
    @Override
    public void resetStatus() {
        if (DebugConfig.isDebug()) LogUtils.iTag(LOG_TAG, "[DEBUG] 重置对话窗口 数据交互状态");
        UiMessageUtils.getInstance().send(EChatConstants.HANDLE_RESET_PAGE);
        unregisterConfigMessageLive();
        unregisterChatMessageLive();
        pageReady = false;
        configForwardEnabled = true;
        chatForwardEnabled = true;
    }

    /**
     * Builds an openUrl request with the URL from ShopUrlModel and passes it to the bridge's
     * callEchatNative. putOpt errors are ignored, and whatever JSON was built is still passed on.
     */
    @Override
    public void shopActionClick() {
        JSONObject callEchatNativeJson = new JSONObject();
        JSONObject valueJson = new JSONObject();
        try {
            callEchatNativeJson.putOpt("functionName", "openUrl");
            valueJson.putOpt("url", this.getModel(ShopUrlModel.class).getUrl());
            valueJson.putOpt("openType", "default");
            valueJson.putOpt("registerBridge", 7);
            valueJson.putOpt("isCanOtherHandle", 1);
            callEchatNativeJson.putOpt("value", valueJson);
        } catch (JSONException e) {
            // ignore exception
        }
        jsBridge.callEchatNative(callEchatNativeJson.toString());
    }

    /**
     * The two queries are nulled after the reset so that the next register call re-creates them
     * for the possibly changed visitor id, for example after HANDLE_MESSAGE_UPDATE_VISITORID.
     * ChatActivity then reloads the page URL.
     */
    public final void reloadChatPage(String message) {
        if (DebugConfig.isDebug()) Log.i(LOG_TAG, "Chat View to reload Web -> " + message);
        resetStatus();
        configMessageLiveData = null;
        chatMessageLiveData = null;
        ((ChatActivity) (getView().getActivity())).loadEChatUrl();
    }

    /**
     * Raw variant that sends an already serialised string to callEchatJs, with no envelope and no
     * exception guard.
     */
    @Override
    public void callEChatjs(String callMessage) {
        if (getView().getAgentWeb() != null) {
            getView().getAgentWeb().getJsAccessEntrace().quickCallJs("callEchatJs", callMessage);
        }
    }

    /**
     * Raw variant for callEchatJsConnect, used by the forward paths once they have built their
     * JSON.
     */
    @Override
    public void callJSFunction(String callMessage) {
        if (getView().getAgentWeb() != null) {
            getView().getAgentWeb().getJsAccessEntrace().quickCallJs("callEchatJsConnect", callMessage);
        }
    }

    /**
     * 带事务转发会话数据
     */
    public final void forwardUnsentChatMessages() {
        // The state is set before the task is queued, so any trigger handled meanwhile is deferred
        // instead of starting a second read.
        setForwardState(EVENT_FORWARD_CHAT);

        executeIoTask(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // Runs inside a database transaction, so the read and the forward-status update
                // commit together.
                return EChatCore.getInstance().getEChatDatabase().runInTransaction(new Callable<String>() {
                    @SuppressWarnings("all")
                    @Override
                    public String call() throws Exception {
                        //读取数据库数据
                        List<ChatMessage> chatMessages = EChatCore.getInstance().getMessageRepository().getMessages(
                                EChatCore.getInstance().getVisitorId(),
                                EChatCore.getInstance().getCurrentCompanyId()
                        );

                        // Stays null when nothing is stored; onSuccess treats null as empty and
                        // skips the page call.
                        String callMessage = null;
                        if (chatMessages.size() > 0) {
                            Map<String, Object> messageMap = new HashMap<>();
                            messageMap.put("functionName", "forwardChatMessage");
                            messageMap.put("value", chatMessages);
                            callMessage = GsonUtils.toJson(messageMap);
                            // Every returned message is sent, but only those whose isForward is 0
                            // are marked. Example: three messages returned, two with isForward 0,
                            // gives a three-item payload and an update of two ids.
                            List<Long> echatIds = new ArrayList<>();
                            for (ChatMessage chatMessage:chatMessages) {
                                if(chatMessage.getIsForward() == 0){
                                    echatIds.add((long) chatMessage.getEchatId());
                                }
                            }
                            EChatCore.getInstance().getMessageRepository().updateForwardStatus(1,echatIds);
                        }
                        return callMessage;
                    }
                });
            }

            // Every outcome resets the state to 0, which ends the handler's 200 ms retry loop.
            @Override
            public void onFail(Throwable t) {
                setForwardState(NORMAL);
                LogUtils.eTag(LOG_TAG, "livedata forwardChatMessages error", t);
            }

            @Override
            public void onSuccess(String callMessage) {
                // The page is called only after the transaction has committed, from the task's
                // success callback.
                if (!TextUtils.isEmpty(callMessage)) {
                    callJSFunction(callMessage);
                }
                //重置自旋锁转发状态
                setForwardState(NORMAL);
            }

            @Override
            public void onCancel() {
                setForwardState(NORMAL);
            }
        });
    }

    /**
     * An inactive connection is initialised, reconnected and kept alive; an active one is only
     * kept alive. Unlike initOrCheckConnection, it calls reconnect() instead of
     * connectActively(...).
     */
    @SuppressWarnings("ALL")
    public final void connectOrReconnect() {
        executeIoTask(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                if (!EChatConnectFacade.SingletonHolder.getInstance().isActive()) {
                    EChatConnectFacade.SingletonHolder.getInstance().init2().reconnect().keepConnection2();
                } else {
                    EChatConnectFacade.SingletonHolder.getInstance().keepConnection2();
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    /**
     * The connectActively flag reaches the facade only when the connection is inactive. An active
     * connection just has keepConnection2 called to check it. Outcomes are only logged.
     */
    @Override
    public void initOrCheckConnection(final boolean connectActively) {
        executeIoTask(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                if (!EChatConnectFacade.SingletonHolder.getInstance().isActive()) {
                    EChatConnectFacade.SingletonHolder.getInstance().init2().keepConnection2().connectActively(connectActively);
                } else {
                    //校验回调连接
                    EChatConnectFacade.SingletonHolder.getInstance().keepConnection2();
                }
                return null;
            }

            @Override
            public void onCancel() {
                LogUtils.iTag(LOG_TAG, "init or check run cancel");
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag(LOG_TAG, "init or check run fail", t);
            }

            @Override
            public void onSuccess(Object result) {
                LogUtils.iTag(LOG_TAG, "init or check run successful");
            }
        });
    }

    //注册消息转发
    public final void registerChatMessageLive() {
        // Uses the same two phases as registerConfigMessageLive: the unsent-count query is created
        // once while a visitor id exists, and the observer is attached only when chat forwarding
        // is enabled and the page is ready.
        if (chatMessageLiveData == null && !TextUtils.isEmpty(EChatCore.getInstance().getVisitorId())) {
            if (DebugConfig.isDebug())
                LogUtils.iTag(LOG_TAG, String.format("[DEBUG] registerChatMessageLive init,visitorId:%s, companyId: %d", EChatCore.getInstance().getVisitorId(), EChatCore.getInstance().getCurrentCompanyId()));
            chatMessageLiveData = EChatCore.getInstance().getMessageRepository().observeUnreadCount(
                    EChatCore.getInstance().getVisitorId(),
                    EChatCore.getInstance().getCurrentCompanyId()
            );
        }
        if (chatMessageLiveData != null && chatForwardEnabled && pageReady) {
            if (DebugConfig.isDebug())
                Log.i(LOG_TAG, "[LiveData] 注册messages表数据 转发数据变动 监听");
            // Once attached, the observer's first delivery of a positive count starts forwarding
            // of anything stored while it was detached.
            chatMessageLiveData.observe(getView().getActivity(), chatMessageObserver);
        }
    }
}
