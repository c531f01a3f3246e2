package com.landaria.echatsdk.core;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.core.utils.provider.MultiProcessSharedPreferences;

/**
 * Holds the SDK's init configuration for every process. The process that calls EChatSDK.init
 * stores it; the SDK's services and screens, which may run in another process, receive it with
 * their intent (or load it from the shared preferences) and start the core from it.
 */
public final class OnePaces {

    private static final String KV_CONFIG = "kv_onepaces_config";

    private static volatile Config config;

    private OnePaces() {
    }

    public static Config getConfig() {
        return config;
    }

    /**
     * Keeps the configuration and stores it for the other processes.
     */
    public static void setConfig(Config newConfig) {
        config = newConfig;
        MultiProcessSharedPreferences.getInstance("EChatSP").edit()
                .putString(KV_CONFIG, GsonUtils.toJson(newConfig)).commit();
    }

    /**
     * Takes a configuration handed over from another process, without storing it again.
     */
    public static void otherProcessSetConfig(Config newConfig) {
        config = newConfig;
    }

    /**
     * Loads the stored configuration, if any.
     */
    public static void loadConfig() {
        String json = MultiProcessSharedPreferences.getInstance("EChatSP").getString(KV_CONFIG, null);
        if (!TextUtils.isEmpty(json)) {
            config = GsonUtils.fromJson(json, Config.class);
        }
    }

    /**
     * Starts the core of this process with the configuration and boots the SDK's services.
     */
    public static void init(Application application) {
        Config current = config;
        if (current == null) {
            return;
        }
        Utils.init(application);
        EChatCore core = EChatCore.getInstance();
        core.initSDKParams(current.appId, current.appSecret, current.serverToken, current.serverAppId,
                current.serverEncodingKey, current.companyId);
        core.bootService();
    }

    /**
     * The init parameters of the SDK.
     */
    public static final class Config implements Parcelable {
        private String appId;
        private String appSecret;
        private String serverToken;
        private String serverAppId;
        private String serverEncodingKey;
        private Long companyId;
        private String hostUrl;
        private Boolean debug;

        public Config(String appId, String appSecret, String serverToken, String serverAppId,
                      String serverEncodingKey, Long companyId, String hostUrl, Boolean debug) {
            this.appId = appId;
            this.appSecret = appSecret;
            this.serverToken = serverToken;
            this.serverAppId = serverAppId;
            this.serverEncodingKey = serverEncodingKey;
            this.companyId = companyId;
            this.hostUrl = hostUrl;
            this.debug = debug;
        }

        Config(Parcel in) {
            appId = in.readString();
            appSecret = in.readString();
            serverToken = in.readString();
            serverAppId = in.readString();
            serverEncodingKey = in.readString();
            companyId = (Long) in.readValue(Long.class.getClassLoader());
            hostUrl = in.readString();
            debug = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel in) {
                return new Config(in);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        public String getHostUrl() {
            return hostUrl;
        }

        public Boolean getDebug() {
            return debug;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appId);
            dest.writeString(appSecret);
            dest.writeString(serverToken);
            dest.writeString(serverAppId);
            dest.writeString(serverEncodingKey);
            dest.writeValue(companyId);
            dest.writeString(hostUrl);
            dest.writeValue(debug);
        }
    }
}
