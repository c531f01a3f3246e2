/*
 * Receives Firebase Cloud Messaging tokens and messages. Tokens are cached in a static field and
 * in the "google_play" shared preferences, and new tokens are also passed to AppsFlyer for
 * uninstall tracking. Incoming messages carrying a "data" payload are handed to PushMessageHelper
 * for parsing and dispatch.
 */
package com.brilaria.xtrendlite.push;

import android.content.Context;

import app.prefs.LogUtil2;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brilaria.xtrendlite.app.MyApplication;

public class AppFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "AppFirebaseMessagingService";
    private static volatile String token;

    /**
     * The token is looked up in memory first, then in preferences, and otherwise requested
     * asynchronously. In that last case this call returns null, and the token becomes available
     * later through saveToken once the task completes.
     */
    public static String getToken2() {
        if (token == null) {
            token = MyApplication.getInstance().getSharedPreferences("google_play", Context.MODE_PRIVATE).getString("firebase_token", null);
            if (token == null) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    onTokenTaskComplete(task);
                });
            }
            LogUtil2.error(TAG, "push getToken:::" + token);
        }
        LogUtil2.error(TAG, "push getToken 2 :::" + token);
        return token;
    }

    private static void onTokenTaskComplete(Task task) {
        // A failed task is only logged, so the token stays null and the next call to getToken2
        // requests it again.
        if (!task.isSuccessful()) {
            LogUtil2.warnWithThrowable(TAG, "getInstanceId failed", task.getException());
            return;
        }
        saveToken((String) task.getResult());
    }

    /**
     * The token is stored both in memory and in preferences, so later getToken2 calls, even after
     * a restart, find it without asking Firebase.
     */
    public static void saveToken(String newToken) {
        token = newToken;
        MyApplication.getInstance().getSharedPreferences("google_play", Context.MODE_PRIVATE).edit().putString("firebase_token", newToken).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil2.error(TAG, "push type:::" + remoteMessage.getMessageType());
        LogUtil2.error(TAG, "push data:::" + remoteMessage.getData().toString());
        // Only the "data" key of the payload is forwarded; messages without it are logged and
        // otherwise ignored.
        if (remoteMessage.getData().get("data") != null) {
            PushMessageHelper.dispatchPushMessage(remoteMessage.getData().get("data"));
        }
    }

    @Override
    public void onNewToken(String s) {
        LogUtil2.error(TAG, "push token:::" + s);

        //保存Token
        saveToken(s);

        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
    }


}
