/*
 * Connects the browser page to the rest of the SDK. When it is bound to its BrowserView, it
 * registers a NoChatJavaScriptBridge as the page's EchatJsBridge object and as an activity
 * lifecycle observer, registers a receiver for forwarded content, and adds a UiMessageUtils
 * listener; onDestroy removes all three. UI messages and broadcasts end up as calls to one of two
 * page functions, callEchatJs or callEchatJsConnect. The structured variants wrap a function name
 * and an optional value in JSON, while the string variants pass text through unchanged. Every page
 * call is skipped when the view has no AgentWeb.
 */
package com.landaria.echatsdk.ui.browser.normal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.base.mvp.BasePresenter;
import com.landaria.echatsdk.core.utils.BroadcastUtils;
import com.landaria.echatsdk.core.utils.UiMessageUtils;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.ui.common.NoChatJavaScriptBridge;

import org.json.JSONObject;

public class BrowserPresenter extends BasePresenter<BrowserView> implements BrowserContract.Presenter, UiMessageUtils.UiMessageCallback {
    public static final String TAG = "EChat_BR";
    public ForwardReceiver forwardReceiver;
    public NoChatJavaScriptBridge jsBridge;

    /**
     * Builds {"functionName": name, "value": message} and leaves out value when it is null; for
     * example ("a", 1) passes {"functionName":"a","value":1} to callEchatJs. JSON errors are
     * swallowed silently.
     */
    @Override
    public void callEChatJs(String functionName, Object messageObject) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("functionName", functionName);
            if (messageObject != null)
                jsonObject.put("value", messageObject);
            if (getView().getAgentWeb() != null)
                getView().getAgentWeb().getJsAccessEntrace().quickCallJs("callEchatJs", jsonObject.toString());
        } catch (Exception e) {
        }
    }

    @Override
    public void callEChatjs(String postMsg) {
        if (getView().getAgentWeb() != null)
            getView().getAgentWeb().getJsAccessEntrace().quickCallJs("callEchatJs", postMsg);
    }

    /**
     * Uses the same JSON shape as callEChatJs but targets callEchatJsConnect.
     */
    @Override
    public void callJSFunction(String functionName, Object messageObject) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("functionName", functionName);
            if (messageObject != null)
                jsonObject.put("value", messageObject);
            if (getView().getAgentWeb() != null)
                getView().getAgentWeb().getJsAccessEntrace().quickCallJs("callEchatJsConnect", jsonObject.toString());
        } catch (Exception e) {
        }
    }

    @Override
    public void callJSFunction(String postMsg) {
        if (getView().getAgentWeb() != null)
            getView().getAgentWeb().getJsAccessEntrace().quickCallJs("callEchatJsConnect", postMsg);
    }

    /**
     * Unlike the call methods, this needs the view's AgentWeb to be non-null. The receiver is
     * registered as not exported, so other apps cannot send to it.
     */
    @Override
    public void onBindView() {
        jsBridge = new NoChatJavaScriptBridge(getView().getActivity(), getView().getAgentWeb());
        getView().getActivity().getLifecycle().addObserver(jsBridge);
        getView().getAgentWeb().getJsInterfaceHolder().addJavaObject("EchatJsBridge", jsBridge);
        forwardReceiver = new ForwardReceiver();
        IntentFilter intentFilter = new IntentFilter("com.landaria.echatsdk.action.FORWARD_OTHER_CONTENT");
        ContextCompat.registerReceiver(getView().getActivity(), forwardReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        UiMessageUtils.getInstance().addListener(this);
    }

    /**
     * onBindView must have run first, because unregisterReceiver rejects a receiver that was never
     * registered.
     */
    @Override
    public void onDestroy() {
        UiMessageUtils.getInstance().removeListener(this);
        super.onDestroy();
        getView().getActivity().getLifecycle().removeObserver(jsBridge);
        getView().getActivity().unregisterReceiver(forwardReceiver);
    }

    @Override
    public void handleMessage(@NonNull UiMessageUtils.UiMessage uiMessage) {
        // Both ids carry a String payload, which is passed through unchanged; other ids are
        // ignored.
        if (uiMessage.getId() == EChatConstants.HANDLE_FORWARD_TO_ECHATJS_CONNECT) {
            callJSFunction((String) uiMessage.getObject());
        } else if (uiMessage.getId() == EChatConstants.HANDLE_FORWARD_TO_ECHATJS) {
            callEChatjs((String) uiMessage.getObject());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only once onBindView has created the bridge.
        if (jsBridge != null)
            jsBridge.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Accepts a broadcast only when its extra_sdk_package_name equals this app's package name, and
     * then forwards a non-empty extra_subscription_message to callEchatJsConnect.
     */
    public class ForwardReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String sdkPackageName = intent.getStringExtra("extra_sdk_package_name");
            // A missing package extra gives null, which also fails this comparison, so such
            // broadcasts are dropped.
            if (!context.getPackageName().equals(sdkPackageName)) {
                if (DebugConfig.isLogEnabled()) {
                    Log.w(TAG, "PackageName different, not work");
                }
                return;
            }
            String action = intent.getAction();
            if ("com.landaria.echatsdk.action.FORWARD_OTHER_CONTENT".equals(action)) {
                String message = intent.getStringExtra("extra_subscription_message");
                if (!TextUtils.isEmpty(message)) {
                    callJSFunction(message);
                }
            }
        }
    }
}
