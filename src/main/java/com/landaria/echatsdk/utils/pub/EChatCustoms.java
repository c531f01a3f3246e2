package com.landaria.echatsdk.utils.pub;

import android.webkit.WebSettings;

import com.landaria.echatsdk.core.EChatCore;

/**
 * What the host app customises in the SDK: the chat server's host, whether the SDK's services boot
 * on their own, the video player, the web view of opened links, the notification permission prompt
 * and its own WebView settings.
 */
public final class EChatCustoms {

    private static volatile String hostUrl;
    private static volatile boolean neverAutoBootService;
    private static volatile boolean enablePostNotification = true;
    private static volatile boolean ijkPlayer;
    private static volatile boolean useInternalActivityWebView;
    private static volatile OverrideSetting overrideSetting;

    private EChatCustoms() {
    }

    /**
     * The chat server's host (scheme and host, e.g. "https://im.example.com"); the H5 and API hosts
     * are derived from it.
     */
    public static void setHostUrl(String url) {
        hostUrl = url;
    }

    public static String getHostUrl() {
        return hostUrl;
    }

    public static void setNeverAutoBootService(boolean never) {
        neverAutoBootService = never;
    }

    public static boolean isNeverAutoBootService() {
        return neverAutoBootService;
    }

    /**
     * The app id given to EChatSDK.init.
     */
    public static String getSdkAppId() {
        return EChatCore.getInstance().getAppId();
    }

    public static void setEnablePostNotification(boolean enable) {
        enablePostNotification = enable;
    }

    public static boolean isEnablePostNotification() {
        return enablePostNotification;
    }

    public static void setIJKPlayer(boolean useIjkPlayer) {
        ijkPlayer = useIjkPlayer;
    }

    public static boolean isIJKPlayer() {
        return ijkPlayer;
    }

    public static void setUseInternalActivityWebView(boolean useInternal) {
        useInternalActivityWebView = useInternal;
    }

    public static boolean isUseInternalActivityWebView() {
        return useInternalActivityWebView;
    }

    public static void setOverrideSetting(OverrideSetting setting) {
        overrideSetting = setting;
    }

    public static OverrideSetting getOverrideSetting() {
        return overrideSetting;
    }

    /**
     * Lets the host change the settings of the SDK's web views.
     */
    public interface OverrideSetting {
        void override(WebSettings settings);
    }
}
