package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.download.DownloadImpl;
import com.landaria.echatsdk.download.DownloadListenerAdapter;
import com.landaria.echatsdk.download.ResourceRequest;
import com.landaria.echatsdk.permissions.EPermissionHelper;

import java.lang.ref.WeakReference;

/**
 * Handles the downloads a web page starts: asks the container's permission interceptor, then
 * builds a request for the url (createRequest) and runs it (enqueue). Subclasses set up both.
 */
public class GiftCountDownTimer implements DownloadListener {

    public final WeakReference<Activity> activityRef;
    public final WeakReference<WebView> webViewRef;
    public final AgentWeb.PermissionInterceptor permissionInterceptor;

    public GiftCountDownTimer(Activity activity, WebView webView, AgentWeb.PermissionInterceptor permissionInterceptor) {
        this.activityRef = new WeakReference<>(activity);
        this.webViewRef = new WeakReference<>(webView);
        this.permissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (permissionInterceptor != null
                && permissionInterceptor.intercept(url, EPermissionHelper.getEChatStoragePermissions(activity), "download")) {
            Log.i("EChat_AgentWeb", "download intercepted: " + url);
            return;
        }
        enqueue(createRequest(url));
    }

    /**
     * The request for the url; by default a plain download into the app's files.
     */
    public ResourceRequest createRequest(String url) {
        return DownloadImpl.getInstance(activityRef.get()).url(url);
    }

    /**
     * Runs the request; by default with no listener of its own.
     */
    public void enqueue(ResourceRequest resource) {
        resource.enqueue(new DownloadListenerAdapter());
    }
}
