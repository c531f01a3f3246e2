/*
 * Provides web settings for a chat WebView driven by a status bit mask read from the hosting
 * activity, which must implement ChatSnapshot. The activity is held weakly and getStatus is
 * forwarded to it, while getLastTimestamp and getCompanyCount return 0. toSetting uses one bit of
 * that mask to open file URL access. setDownloader installs a downloader that builds and enqueues
 * requests through DownloadImpl. bindAgentWebSupport must store the AgentWeb before setDownloader
 * runs, since the downloader reads its permission interceptor.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.landaria.echatsdk.agentweb.AbsAgentWebSettings;
import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.agentweb.AgentWebConfig;
import com.landaria.echatsdk.agentweb.IAgentWebSettings;
import com.landaria.echatsdk.agentweb.WebListenerManager;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.download.DownloadImpl;
import com.landaria.echatsdk.download.DownloadListenerAdapter;
import com.landaria.echatsdk.download.DownloadingListener;
import com.landaria.echatsdk.download.Extra;
import com.landaria.echatsdk.download.ResourceRequest;

import java.lang.ref.WeakReference;

public abstract class JsBridgeWebSettings extends AbsAgentWebSettings implements ChatSnapshot {

    public static final String TAG = "EChatWeb";

    public AgentWeb agentWeb;
    /**
     * Stays null when the constructor rejects the activity; the weak reference keeps these
     * settings from holding the activity in memory.
     */
    public WeakReference<FragmentActivity> activityRef = null;

    public JsBridgeWebSettings(FragmentActivity activity) {
        super();
        // A non-ChatSnapshot activity throws when AgentWebConfig reports debug and is otherwise
        // only logged. In that case activityRef stays null, getStatus returns 0 and every hasFlag
        // check is false.
        if (activity instanceof ChatSnapshot) {
            activityRef = new WeakReference<>(activity);
        } else {
            UnsupportedOperationException e = new UnsupportedOperationException("must implements JavaScriptModeCallback");
            if (AgentWebConfig.isDebug()) {
                throw e;
            } else {
                LogUtils.eTag(TAG, e);
            }
        }

    }

    public final Activity getActivity() {
        // Returns null both when no activity was accepted and after the referenced activity has
        // been garbage collected.
        return activityRef == null ? null : activityRef.get();
    }

    @Override
    public int getStatus() {
        // The cast holds because activityRef is only ever set for activities that implement
        // ChatSnapshot.
        return getActivity() != null ? ((ChatSnapshot) getActivity()).getStatus() : 0;
    }

    @Override
    public WebListenerManager setDownloader(WebView webView, final DownloadListener downloadListener) {
        // A GiftCountDownTimer built from the activity, the WebView and the bound AgentWeb's
        // permission interceptor is installed in place of downloadListener. A null agentWeb at
        // this point fails here.
        return super.setDownloader(webView, new GiftCountDownTimer(getActivity(), webView, agentWeb.getPermissionInterceptor()) {
            @Override
            public ResourceRequest createRequest(String url) {
                // Requests use the application context rather than the activity, with setRetry(5)
                // and a block max time of 100 * 1000 = 100000.
                return DownloadImpl.getInstance(JsBridgeWebSettings.this.getActivity().getApplicationContext())
                    .url(url)
                    .quickProgress()
                    .addHeader("", "")
                    .setEnableIndicator(true)
                    .autoOpenIgnoreMD5()
                    .setRetry(5)
                    .setBlockMaxTime(100 * 1000);
            }

            @Override
            public void enqueue(ResourceRequest resource) {
                // Each override only calls super, so progress, result and start handling are the
                // adapter's defaults.
                resource.enqueue(new DownloadListenerAdapter() {

                    @Override
                    @DownloadingListener.MainThread
                    public void onProgress(String path, String url, long loaded, final long length, long usedTime) {
                        super.onProgress(path, url, loaded, length, usedTime);
                    }

                    @Override
                    public boolean onResult(Throwable throwable, String path, Uri uri, String url, Extra extra) {
                        return super.onResult(throwable, path, uri, url, extra);
                    }

                    @Override
                    public void onStart(String url, String event, final String fileName, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                        super.onStart(url, event, fileName, contentDisposition, mimetype, contentLength, extra);
                    }
                });

            }
        });
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // super.toSetting runs first, so the two switches below are applied after the base
        // configuration.
        super.toSetting(webView);
        final WebSettings settings = webView.getSettings();
        if (hasFlag(8)) {
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
        }
        return this;
    }

    public final boolean hasFlag(int flag) {
        // Tests one bit of the status mask. For example, status 12 gives 12 & 8 = 8, so hasFlag(8)
        // is true, while status 7 gives 7 & 8 = 0 and leaves file URL access as the base set it.
        return (getStatus() & flag) != 0;
    }

    @Override
    public long getLastTimestamp() {
        return 0;
    }

    @Override
    public void bindAgentWebSupport(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    @Override
    public int getCompanyCount() {
        int result = 0;
        return result;
    }

}
