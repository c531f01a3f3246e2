package com.landaria.echatsdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.model.ExtraParamConfig;
import com.landaria.echatsdk.core.model.ImageMessage;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.utils.pub.EChatCustoms;

/**
 * The SDK's entry: the host app initialises it once per process (EChatSDK.init) and then uses the
 * core through getInstance(). The host may also hand in its own video player, link opener and
 * image previewer.
 */
public final class EChatSDK {

    private static volatile boolean debug;
    private static volatile PlayerLoader playerLoader;
    private static volatile OpenUrlLoader openUrlLoader;
    private static volatile BrowserLoader browserLoader;

    private EChatSDK() {
    }

    public static EChatSDK getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Keeps the configuration (also for the SDK's other processes and services) and starts the
     * core: EChatCustoms.setHostUrl must come first when the chat server is not the default one.
     */
    public static void init(Application application, String appId, String appSecret,
                            String serverAppId, String serverToken, Long companyId) {
        Utils.init(application);
        OnePaces.Config config = new OnePaces.Config(appId, appSecret, serverToken, serverAppId, null,
                companyId, EChatCustoms.getHostUrl(), debug);
        OnePaces.setConfig(config);
        OnePaces.init(application);
    }

    public static String version() {
        return BuildConfig.VERSION_NAME;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        EChatSDK.debug = debug;
    }

    /**
     * Applies changed debug switches (DebugConfig) to the running log settings.
     */
    public static void setUpdate(boolean update) {
        if (!update) {
            return;
        }
        EChatCore core = EChatCore.instance;
        if (core != null) {
            core.initLogUtils();
        }
        LogManager.setDebug(DebugConfig.isDebug());
        LogManager.setHttpDebug(DebugConfig.isHttpDebug());
    }

    public static PlayerLoader getPlayerLoader() {
        return playerLoader;
    }

    public static void setPlayerLoader(PlayerLoader loader) {
        playerLoader = loader;
    }

    public static OpenUrlLoader getOpenUrlLoader() {
        return openUrlLoader;
    }

    public static void setOpenUrlLoader(OpenUrlLoader loader) {
        openUrlLoader = loader;
    }

    public static BrowserLoader getBrowserLoader() {
        return browserLoader;
    }

    public static void setBrowserLoader(BrowserLoader loader) {
        browserLoader = loader;
    }

    /** The core of this process (each process has its own). */
    public ICore getCore() {
        return EChatCore.getInstance();
    }

    public void openChat(Context context, ChatParamConfig params, ExtraParamConfig extra) {
        getCore().openChat(context, params, extra);
    }

    public void userLogin(@NonNull String uid, @NonNull String metaData, @NonNull ICore.StatusCallback callback) {
        getCore().userLogin(uid, metaData, callback);
    }

    public void userLogout(@NonNull String uid, @NonNull ICore.StatusCallback callback) {
        getCore().userLogout(uid, callback);
    }

    public void isLogin(@NonNull String uid, @NonNull ICore.StatusCallback callback) {
        getCore().isLogin(uid, callback);
    }

    public void closeConnection(ICore.StatusCallback callback) {
        getCore().closeConnection(callback);
    }

    public void setPushInfo(String pushInfo) {
        getCore().setPushInfo(pushInfo);
    }

    public boolean setOrientation(int orientation) {
        return getCore().setOrientation(orientation);
    }

    public void setLan(String language) {
        getCore().setLan(language);
    }

    public void disableDefaultNotification(boolean isDisable) {
        getCore().disableDefaultNotification(isDisable);
    }

    public int getAllUnreadCount() {
        return getCore().getAllUnreadCount();
    }

    public String getFileUploadInfo(Integer fileType, Integer voiceDuration) {
        return getCore().getFileUploadInfo(fileType, voiceDuration);
    }

    /**
     * Plays a chat video in the host's own player.
     */
    public interface PlayerLoader {
        void playerVideo(Activity activity, String title, String url, String localPath, String fileName, String downloadUrl);
    }

    /**
     * Opens a link of the chat in the host's own browser; true when it did, so the SDK's own page
     * is not opened.
     */
    public interface OpenUrlLoader {
        boolean openUrl(Activity activity, String url);
    }

    /**
     * Shows the chat's images in the host's own previewer.
     */
    public interface BrowserLoader {
        void preview(Activity activity, ImageMessage imageMessage);
    }

    private static final class Holder {
        private static final EChatSDK INSTANCE = new EChatSDK();
    }
}
