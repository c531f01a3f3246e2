/*
 * Marks the Google Play referrer as uploaded once the server reports success, so
 * reportReferrerIfNeeded stops sending it; a failed response leaves the flag unset so a later
 * launch can retry.
 */
package com.brilaria.xtrendlite.app;

import android.content.Context;

import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpResponse;

class ReferrerUploadCallback extends ApiCallback<Object> {
    @Override
    public void onResponse(HttpResponse<Object> response) {
        if (response.isSuccess()) {
            MyApplication application = MyApplication.getInstance();
            application.getSharedPreferences("google_play", Context.MODE_PRIVATE).edit().putBoolean("is_referrer_upload", true).apply();
        }
    }
}
