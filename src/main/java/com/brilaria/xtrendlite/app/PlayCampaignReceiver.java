/*
 * Stores the Google Play install referrer from a broadcast and later uploads it once to the
 * server. onReceive saves the "referrer" extra in the google_play preferences.
 * reportReferrerIfNeeded reads it back, skips if it is empty or already marked uploaded, and waits
 * for a device id if none exists. It then calls uploadReferrer, whose callback sets the uploaded
 * flag on success.
 */
package com.brilaria.xtrendlite.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public class PlayCampaignReceiver extends BroadcastReceiver {

    public static boolean referrerSent = false;

    private static void uploadReferrer(String referrer) {
        // The static flag is set before the request goes out, so one process sends at most once
        // even if that request fails; the persisted flag set by ReferrerUploadCallback covers
        // later launches.
        if (referrerSent) return;
        referrerSent = true;
        Map<String, String> param = new HashMap<>();
        param.put("refer", referrer);
        HttpClient.submit("/news/api/startup/refer", param, new ReferrerUploadCallback());
    }

    public static void reportReferrerIfNeeded() {
        String referrer = getStoredReferrer();
        if (StringUtils2.isEmpty(referrer)) return;
        MyApplication application = MyApplication.getInstance();
        boolean hasUploaded = application.getSharedPreferences("google_play", Context.MODE_PRIVATE).getBoolean("is_referrer_upload", false);
        if (hasUploaded) return;

        Runnable runnable = () -> {
            uploadReferrer(referrer);
        };

        if (StringUtils2.isEmpty(StringUtils2.getDeviceId())) {
            StringUtils2.requestDeviceId(MyApplication.getInstance(), runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        LogUtil2.verbose("google play referrer", ":::" + referrer);
        context.getSharedPreferences("google_play", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
    }

    public static String getStoredReferrer() {
        MyApplication application = MyApplication.getInstance();
        return application.getSharedPreferences("google_play", Context.MODE_PRIVATE).getString("referrer", null);
    }
}
