/*
 * Declares the core's whole surface: configuration set through initSDKParams and read back by the
 * getters, the visitor's user and its login state, push settings, the connection and sending,
 * unread counts, media caches and debug switches. Asynchronous calls report through StatusCallback
 * with a result flag and a message, and user logouts go to listeners added through
 * registerUserChangeStatus. EChatSDK forwards its public calls to the instance that getCore
 * returns. OnePaces.init calls initSDKParams and then bootService, in that order.
 */
package com.landaria.echatsdk.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.model.ExtraParamConfig;
import com.landaria.echatsdk.core.model.UserInfo;
import com.landaria.echatsdk.core.model.VisEvt;
import com.landaria.echatsdk.core.utils.provider.MultiProcessSharedPreferences;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.sdk.pro.UserSessionManager;
import com.landaria.echatsdk.utils.pub.imageloader.EChatImageLoader;

/**
 * The SDK core as the host app and the SDK's own parts use it: configuration, the visitor and its
 * user, the chat's connection and screens, unread counts and the media caches.
 */
public interface ICore {

    /**
     * The outcome of an asynchronous call.
     */
    interface StatusCallback {
        /**
         * The shape every asynchronous method here reports through; userLogin, sendTextMessage,
         * closeConnection and the rest all take it.
         */
        void onStatus(boolean result, String msg);
    }

    /**
     * Told when a user of the SDK is logged out.
     */
    interface OnUserStatusChangedListener {
        void logout(String uid, String metaData, String msg);
    }

    /**
     * OnePaces.init passes the stored Config's fields here and then calls bootService. Here
     * serverToken comes before serverAppId, while EChatSDK.init takes serverAppId first, so
     * arguments must not be copied across positionally.
     */
    void initSDKParams(String appId, String appSecret, String serverToken, String serverAppId,
                       String serverEncodingKey, Long platformCompanyId);

    String getVersion();

    String getAppId();

    String getAppSecret();

    String getSha1();

    Long getPlatformCompanyId();

    void setPlatformCompanyId(@NonNull Long companyId);

    /**
     * A primitive long, unlike getPlatformCompanyId's Long, so an unset current company cannot
     * come back as null.
     */
    long getCurrentCompanyId();

    void setCurrentCompanyId(long companyId);

    String getHostUrl();

    void setHost(@NonNull String url);

    String getApiServerHost();

    void setApiServerHost(String apiServerHost);

    MultiProcessSharedPreferences getSharedPreferences();

    String getLanguage();

    void setLan(String value);

    int getOrientation();

    /**
     * EChatSDK.setOrientation hands this boolean back to the host unchanged.
     */
    boolean setOrientation(int orientation);

    // chat screens

    void openBox(Context context, Bundle extra);

    void openChat(Context context, ChatParamConfig params, ExtraParamConfig extra);

    /**
     * The overload that names the company. EChatSDK.openChat calls only the other one, which takes
     * no company id.
     */
    void openChat(Context context, @NonNull Long companyId, ChatParamConfig params, ExtraParamConfig extra);

    ChatParamConfig getChatParamConfig();

    void setChatParamConfig(ChatParamConfig chatParamConfig);

    ExtraParamConfig getExtraParamConfig();

    void setExtraParamConfig(ExtraParamConfig extra);

    WorkOrderToken getWorkOrderToken();

    void setWorkOrderToken(WorkOrderToken workOrderToken);

    // users

    void userLogin(@NonNull String uid, @NonNull String metaData, @NonNull StatusCallback callback);

    void userLogout(@NonNull String uid, @NonNull StatusCallback callback);

    void isLogin(@NonNull String uid, @NonNull StatusCallback callback);

    void updateMetaData(@NonNull String anonymousId, @NonNull String metaData, @NonNull StatusCallback callback);

    void anonymous2Vip(@NonNull String uid, @NonNull String metaData, @NonNull StatusCallback callback);

    UserSessionManager getUserSessionManager();

    UserInfo getUserInfo();

    void setUserInfo(@NonNull UserInfo userInfo);

    void clearUserInfo();

    boolean isMigratedUserV2();

    void registerUserChangeStatus(OnUserStatusChangedListener listener);

    void unregisterUserChangeStatus(OnUserStatusChangedListener listener);

    // push

    void setPushInfo(String pushInfo);

    void remoteBind(String pushInfo, @NonNull StatusCallback callback);

    void disableDefaultNotification(boolean isDisable);

    boolean isHideStaticNotification();

    void setNonNotificationVibrate(boolean isTurnOn);

    boolean isNonNotificationVibrate();

    // connection and messages

    void bootService();

    void startCommunication(Context context, int type);

    void closeCommunication(Context context);

    void closeConnection(StatusCallback callback);

    void closeAllChats(String metaData, StatusCallback callback);

    void gotoOtherRouteChat(@NonNull String echatTag, @NonNull StatusCallback callback);

    void sendTextMessage(Long companyId, @NonNull String content, @NonNull StatusCallback callback);

    void sendVisEvt(@NonNull Long companyId, @NonNull VisEvt visEvt, @NonNull StatusCallback callback);

    void setJSConnected(boolean b);

    boolean isJSConnected();

    boolean isConnectReady();

    void timedUpdate(boolean periodPullEnabled);

    /**
     * Kept beside timedUpdate, which takes the same kind of boolean switch.
     */
    @Deprecated
    void periodPullInformation(boolean enabled);

    int getAllUnreadCount();

    int getUnreadCount(long companyId);

    /**
     * fileType must not be null while voiceDuration may be. EChatSDK.getFileUploadInfo passes both
     * straight through, so the host must not pass a null fileType.
     */
    String getFileUploadInfo(@NonNull Integer fileType, Integer voiceDuration);

    void clearAll();

    // media caches

    @Deprecated
    void setImageLoader(EChatImageLoader loader);

    Long getInternalImagesSize();

    Long getInternalVideosSize();

    boolean clearInternalImages();

    boolean clearInternalVideos();

    // debug switches

    boolean isConsoleLog();

    boolean isHttpDebug();

    /**
     * Named like a flag but returns int, unlike the boolean switches around it.
     */
    int isHttpBodyDebug();

    boolean isCometdDebug();

    boolean isConnectDebug();
}
