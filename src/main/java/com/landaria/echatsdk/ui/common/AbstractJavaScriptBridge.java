/*
 * Routes calls from page JavaScript to named native handlers on behalf of a hosting Activity. The
 * constructor fills a map from function name to JsBridge2 handler, and subclasses add more entries
 * after calling it. The two JavascriptInterface methods parse the incoming JSON, look up the
 * handler by functionName, and run it only when its type passes the status mask read from the
 * Activity. Status, company count and last timestamp are read through to the Activity, which must
 * implement ChatSnapshot and is held weakly. Lifecycle destroy and activity results go to every
 * registered handler.
 */
package com.landaria.echatsdk.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.collection.ArrayMap;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.sdk.pro.ActivityResultCallback;
import com.landaria.echatsdk.sdk.pro.BackButtonJsHandler;
import com.landaria.echatsdk.sdk.pro.ChangeCloseBtnHandler;
import com.landaria.echatsdk.sdk.pro.ChatSnapshot;
import com.landaria.echatsdk.sdk.pro.CloseUploadLogsFunction;
import com.landaria.echatsdk.sdk.pro.CloseUrlViewBridge;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.GetVisitorIdBridge;
import com.landaria.echatsdk.sdk.pro.JsBridge2;
import com.landaria.echatsdk.sdk.pro.JumpToUrlHandler;
import com.landaria.echatsdk.sdk.pro.OpenFileBridge;
import com.landaria.echatsdk.sdk.pro.PreviewImageBridge;
import com.landaria.echatsdk.sdk.pro.SdkWebInterface;
import com.landaria.echatsdk.sdk.pro.SetTitleBarVisibilityFunction;
import com.landaria.echatsdk.sdk.pro.UploadLogsBridge;
import com.landaria.echatsdk.sdk.pro.VideoBridge;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractJavaScriptBridge implements LifecycleObserver, ActivityResultCallback, ChatSnapshot {
    /**
     * Weak so this bridge does not keep the Activity alive; every read goes through getActivity,
     * which returns null once the Activity is collected.
     */
    public WeakReference<Activity> activityRef = null;
    public final AgentWeb agentWeb;
    /**
     * Keyed by the functionName string sent from JavaScript; a later put with the same key
     * replaces the earlier handler.
     */
    public ArrayMap<String, JsBridge2> handlers = null;
    public AbstractJavaScriptBridge(Activity activity, AgentWeb agentWeb) {
        // Because of this check, getStatus and getCompanyCount can cast the Activity to
        // ChatSnapshot without testing it again.
        if (!(activity instanceof ChatSnapshot)) {
            throw new UnsupportedOperationException("must implements JavaScriptModeCallback");
        }
        // Must be set before the handlers are built, because the video handler's constructor
        // argument comes from getCompanyCount, which reads this reference.
        this.activityRef = new WeakReference<>(activity);
        this.agentWeb = agentWeb;
        this.handlers = new ArrayMap<>();
        this.handlers.put("closeUrlView", new CloseUrlViewBridge(activity, agentWeb));
        this.handlers.put("isSDKWebview", new SdkWebInterface(activity, agentWeb));
        this.handlers.put("getVisitorId", new GetVisitorIdBridge(activity, agentWeb));
        this.handlers.put("changeCloseBtnStatus", new ChangeCloseBtnHandler(activity, agentWeb));
        this.handlers.put("changeBackBtnStatus", new BackButtonJsHandler(activity, agentWeb));
        this.handlers.put("setTitleBarVisibility", new SetTitleBarVisibilityFunction(activity, agentWeb));
        this.handlers.put("jumpToUrl", new JumpToUrlHandler(activity, agentWeb));
        this.handlers.put("previewImage", new PreviewImageBridge(activity, agentWeb));
        this.handlers.put("video", new VideoBridge(activity, agentWeb, this.getCompanyCount()));
        this.handlers.put("openFile", new OpenFileBridge(activity, agentWeb));
        this.handlers.put("uploadLogs", new UploadLogsBridge(activity, agentWeb));
        this.handlers.put("closeUploadLogs", new CloseUploadLogsFunction(activity, agentWeb));
    }

    /**
     * Treats both values as bit masks: a handler of type 0 always runs, any other if it shares a
     * bit with the current status. For example, status 0b011 allows type 0b010 but not 0b100.
     * With the activity gone, status is 0 and only type 0 runs.
     */
    public final boolean isTypeAllowed(int status) {
        return status == 0 || (getStatus() & status) != 0;
    }

    @Override
    public int getStatus() {
        return getActivity() != null ? ((ChatSnapshot)getActivity()).getStatus() : 0;
    }

    @JavascriptInterface
    public String callEchatNative(String str) {
        logMessage(this.getBridgeName(), "callEchatNative -> " + str);
        JSONObject jsonObject = JsonUtils.fromJson(str);
        String fName = jsonObject.optString("functionName");
        String callbackId = jsonObject.optString("callback");
        String value = jsonObject.optString("value");
        // When a callback id is present, the handler receives a JSON string holding only that id,
        // for example {"callback":"cb7"}, in place of the value field.
        if (!TextUtils.isEmpty(callbackId)) {
            JSONObject valueObject = new JSONObject();
            try {
                valueObject.putOpt("callback", callbackId);
            } catch (JSONException e) {
                //doNothing
            }
            value = valueObject.toString();
        }
        // An unknown name and a handler whose type fails isTypeAllowed both return null to the
        // page.
        if (handlers.containsKey(fName)) {
            JsBridge2 handler = handlers.get(fName);
            if (isTypeAllowed(handler.getType())) {
                return handler.handle(value);
            }
        }
        return null;
    }

    /**
     * Second entry point with the same parsing, callback and dispatch rules as callEchatNative;
     * only its log label differs.
     */
    @JavascriptInterface
    public String callEchatNativeConnect(String str) {
        logMessage(this.getBridgeName(), "callEchatNativeConnect -> " + str);
        JSONObject jsonObject = JsonUtils.fromJson(str);
        String fName = jsonObject.optString("functionName");
        String callbackId = jsonObject.optString("callback");
        String value = jsonObject.optString("value");
        if (!TextUtils.isEmpty(callbackId)) {
            JSONObject valueObject = new JSONObject();
            try {
                valueObject.putOpt("callback", callbackId);
            } catch (JSONException e) {
                //doNothing
            }
            value = valueObject.toString();
        }
        if (handlers.containsKey(fName)) {
            JsBridge2 handler = handlers.get(fName);
            if (isTypeAllowed(handler.getType())) {
                return handler.handle(value);
            }
        }
        return null;
    }

    @Override
    public int getCompanyCount() {
        return getActivity() != null ? ((ChatSnapshot)getActivity()).getCompanyCount() : 0;
    }

    @Override
    public long getLastTimestamp() {
        // Unlike the two getters above, this one tests with instanceof, which also covers a null
        // Activity.
        return getActivity() instanceof ChatSnapshot ? ((ChatSnapshot)getActivity()).getLastTimestamp() : 0;
    }

    public final Activity getActivity() {
        if (activityRef == null) return null;
        return activityRef.get();
    }

    public abstract String getBridgeName();

    /**
     * Runs when the lifecycle this observer is added to reaches ON_DESTROY, so that each handler
     * can release its resources.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (handlers != null) {
            for (JsBridge2 handler : handlers.values()) {
                handler.onDestroy();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every handler receives every result; nothing here filters by request code.
        for (Map.Entry<String, JsBridge2> entry : handlers.entrySet()) {
            entry.getValue().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Nothing is written unless logging is enabled; consoleLog then chooses android.util.Log over
     * LogUtils.
     */
    public void logMessage(String tag, String message) {
        if (DebugConfig.isLogEnabled()) {
            if (DebugConfig.consoleLog) {
                Log.i(tag, message);
            } else {
                LogUtils.iTag(tag, message);
            }
        }
    }
}
