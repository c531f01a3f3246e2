/*
 * Forms the client side of DataSharedProvider. Static methods wrap ContentResolver.call on the URI
 * from DataSharedConstant, packing arguments under the Bundle keys the provider reads and
 * unpacking its reply. Commands that return a flag go through call(), which reads the boolean
 * stored under the method name. Queries read their own reply keys: the unread counts and
 * ChatParamConfig fall back to defaults on any exception, while getOrientation, gotoOtherRoute and
 * login let exceptions propagate.
 */
package com.landaria.echatsdk.utils.pub.datashare;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.model.VisEvt;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.Utils;

public class EChatDataSharedHelper {

    private static final String TAG = "EChat_DS";

    /**
     * Depends on Utils having been initialised in this process, as DataSharedProvider.onCreate
     * does.
     */
    public static Context getContext() {
        return Utils.getApp().getApplicationContext();
    }

    /**
     * A null reply, or a reply without a boolean under the method name, yields false.
     */
    public static boolean call(@NonNull String method, @NonNull Bundle bundle) {
        checkContext();
        Bundle data = getContext().getContentResolver().call(Uri.parse(DataSharedConstant.getContentUri()), method, null, bundle);
        return data != null ? data.getBoolean(method) : false;
    }

    /**
     * Throws IllegalStateException while EChatCore has no application. The refresh, set and send
     * methods reach this check through call.
     */
    public static void checkContext() {
        if (EChatCore.getInstance().getApplication() == null) {
            throw new IllegalStateException("context has not been initialed");
        }
    }

    public static boolean clearAll() {
        checkContext();
        return call("clear_all", null);
    }


    /**
     * Any exception is logged and 0 is returned, the same value as no unread messages.
     */
    public static int getAllUnreadCount(String visitorId) {
        checkContext();
        try {
            ContentResolver contentResolver = getContext().getContentResolver();
            Bundle arg = new Bundle();
            arg.putString("B_VisitorId", visitorId);
            Bundle value = contentResolver.call(Uri.parse(DataSharedConstant.getContentUri()), "all_unread_count", null, arg);
            if (value != null) {
                return value.getInt("B_all_unread_count");
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, "get data error", e);
        }
        return 0;
    }

    public static ChatParamConfig getChatParamConfig() {
        checkContext();
        try {
            ContentResolver contentResolver = getContext().getContentResolver();
            Bundle arg = new Bundle();
            Bundle value = contentResolver.call(Uri.parse(DataSharedConstant.getContentUri()), "ChatParam", null, arg);
            // A null reply throws inside the try, so the catch returns a new default
            // ChatParamConfig instead.
            value.setClassLoader(ChatParamConfig.class.getClassLoader());
            return value.getParcelable("B_ChatParam");
        } catch (Exception e) {
            LogUtils.eTag(TAG, "get data error", e);
            return new ChatParamConfig();
        }
    }

    /**
     * Not wrapped in try, so provider exceptions reach the caller; a null reply falls back to
     * portrait.
     */
    public static int getOrientation() {
        checkContext();
        ContentResolver contentResolver = getContext().getContentResolver();
        Bundle arg = new Bundle();
        Bundle value = contentResolver.call(Uri.parse(DataSharedConstant.getContentUri()), "orientation", null, arg);
        if (value != null) {
            return value.getInt("B_orientation");
        }
        return Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getUnreadCount(long companyId) {
        checkContext();
        try {
            ContentResolver contentResolver = getContext().getContentResolver();
            Bundle arg = new Bundle();
            arg.putLong("B_unread_companyid", companyId);
            Bundle value = contentResolver.call(Uri.parse(DataSharedConstant.getContentUri()), "unread_count", null, arg);
            if (value != null) {
                return value.getInt("B_unread_count");
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, "get data error", e);
        }
        return 0;
    }


    /**
     * The provider blocks for up to 1 second waiting for the route status before this returns.
     */
    public static Pair<Boolean, String> gotoOtherRoute(String echattag) {
        checkContext();
        ContentResolver contentResolver = getContext().getContentResolver();
        Bundle arg = new Bundle();
        arg.putString("B_echattag", echattag);
        Bundle value = contentResolver.call(Uri.parse(DataSharedConstant.getContentUri()), "goto_other_route", null, arg);
        boolean result = value.getBoolean("B_result");
        String msg = value.getString("B_msg");
        return new Pair<>(result, msg);
    }

    /**
     * The provider waits up to 5 seconds for the login callback before replying.
     */
    public static Pair<Boolean, String> login(String uid, String metadata) {
        checkContext();
        ContentResolver contentResolver = getContext().getContentResolver();
        Bundle arg = new Bundle();
        arg.putString("B_uid", uid);
        arg.putString("B_metadata", metadata);
        Bundle value = contentResolver.call(Uri.parse(DataSharedConstant.getContentUri()), "goto_login", null, arg);
        boolean result = value.getBoolean("B_result");
        String msg = value.getString("B_msg");
        return new Pair<>(result, msg);
    }

    public static boolean refreshEncryptVID(String encryptVID) {
        Bundle arg = new Bundle();
        arg.putString("B_EncryptVID", encryptVID);
        return call("refreshEncryptVID", arg);
    }

    public static boolean refreshPushInfo(String value) {
        Bundle arg = new Bundle();
        arg.putString("B_PushInfo", value);
        return call("refreshPushInfo", arg);
    }

    public static boolean refreshVisitorId(String visitorId) {
        Bundle arg = new Bundle();
        arg.putString("B_VisitorId", visitorId);
        return call("refreshVisitorid", arg);
    }

    public static boolean setLan(String lan) {
        Bundle arg = new Bundle();
        arg.putString("b_lan", lan);
        return call("method_lan", arg);
    }

    public static boolean setNonNotificationVibrate(boolean value) {
        Bundle arg = new Bundle();
        arg.putBoolean("B_VIBRATE", value);
        return call("nonNotificationVibrate", arg);
    }

    /**
     * Sent with no extras; the provider closes an active connection and replies true.
     */
    public static boolean closeConnection(){
        return call("closeConnection", null);
    }

    public static boolean isConnected(){
        return call("isConnection", null);
    }

    /**
     * Sends a text message through the chat process's connection.
     */
    public static boolean sendMessage(Long companyId, String content) {
        Bundle arg = new Bundle();
        // The key is only added when non-null, so the provider passes a null companyId on.
        if (companyId != null) {
            arg.putLong("B_companyId", companyId);
        }
        arg.putString("B_content", content);
        return call("sendMessage", arg);
    }

    /**
     * Hands a visitor event to the chat process.
     */
    public static boolean sendVisitorVisEvt(VisEvt visEvt) {
        Bundle arg = new Bundle();
        // No company id is put in the Bundle, so the provider calls sendVisEvt with a null
        // companyId.
        arg.putParcelable("B_VisEvt", visEvt);
        return call("sendVisEvt", arg);
    }
}
