/*
 * Service with no work of its own: each start is logged when debug logging is on and then stopped,
 * and binding yields a bare Binder with no interface, so starting or binding it just brings up the
 * process it runs in.
 */
package com.landaria.echatsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.landaria.echatsdk.sdk.pro.DebugConfig;

public class EChatThirdFastbootService extends Service {

    public static final String LOG_TAG = "EChat_Service";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        if (DebugConfig.isLogEnabled()) {
            Log.i(LOG_TAG, "[fastboot] service destroy ");
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (DebugConfig.isLogEnabled()) {
            Log.i(LOG_TAG, "[fastboot] boot webview process ");
        }
        // Stops only if startId is the latest start request, and START_NOT_STICKY keeps the system
        // from restarting the service after it is killed.
        stopSelf(startId);
        return Service.START_NOT_STICKY;
    }
}
