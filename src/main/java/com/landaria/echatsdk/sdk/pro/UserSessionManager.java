package com.landaria.echatsdk.sdk.pro;

import android.text.TextUtils;

import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.provider.MultiProcessSharedPreferences;
import com.landaria.echatsdk.model.MetaDataBind;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The users bound to the SDK (uid, metaData, pushInfo) and the current one. A user with metaData
 * is a known (VIP) visitor; without one the visitor is anonymous. Kept in the shared preferences,
 * so every process sees the same users.
 */
public final class UserSessionManager {

    private static final String KV_USERS = "kv_session_users";
    private static final String KV_CURRENT_UID = "kv_session_current_uid";

    private UserSessionManager() {
    }

    public static UserSessionManager getInstance() {
        return Holder.INSTANCE;
    }

    private MultiProcessSharedPreferences prefs() {
        return MultiProcessSharedPreferences.getInstance("EChatSP");
    }

    private synchronized Map<String, MetaDataBind> loadUsers() {
        String json = prefs().getString(KV_USERS, null);
        Map<String, MetaDataBind> users = null;
        if (!TextUtils.isEmpty(json)) {
            Type type = GsonUtils.getMapType(String.class, MetaDataBind.class);
            users = GsonUtils.fromJson(json, type);
        }
        return users == null ? new LinkedHashMap<String, MetaDataBind>() : users;
    }

    private synchronized void storeUsers(Map<String, MetaDataBind> users, String currentUid) {
        MultiProcessSharedPreferences.Editor editor = prefs().edit().putString(KV_USERS, GsonUtils.toJson(users));
        if (currentUid == null) {
            editor.remove(KV_CURRENT_UID);
        } else {
            editor.putString(KV_CURRENT_UID, currentUid);
        }
        editor.commit();
    }

    /**
     * The current user; an empty (anonymous) one when nobody is logged in.
     */
    public CurrentUser getCurrentUser() {
        String uid = prefs().getString(KV_CURRENT_UID, null);
        MetaDataBind bind = uid == null ? null : loadUsers().get(uid);
        return new CurrentUser(bind == null ? new MetaDataBind() : bind);
    }

    /**
     * The stored user of that uid; an empty one when there is none.
     */
    public MetaDataBind getUser(String uid) {
        MetaDataBind bind = uid == null ? null : loadUsers().get(uid);
        return bind == null ? new MetaDataBind() : bind;
    }

    /**
     * Stores the user with its metaData (keeping its pushInfo) and makes it the current one.
     */
    public synchronized void saveUser(String uid, String metaData) {
        Map<String, MetaDataBind> users = loadUsers();
        MetaDataBind bind = users.get(uid);
        if (bind == null) {
            bind = new MetaDataBind();
            bind.setUid(uid);
        }
        bind.setMetaData(metaData);
        bind.setVip(!TextUtils.isEmpty(metaData));
        users.put(uid, bind);
        storeUsers(users, uid);
    }

    public synchronized void removeUser(String uid) {
        Map<String, MetaDataBind> users = loadUsers();
        users.remove(uid);
        String current = prefs().getString(KV_CURRENT_UID, null);
        storeUsers(users, uid != null && uid.equals(current) ? null : current);
    }

    /**
     * Only a stored user can be logged out.
     */
    public boolean canLogout(String uid) {
        return uid != null && loadUsers().containsKey(uid);
    }

    public boolean isVip() {
        return getCurrentUser().bind.isVip();
    }

    /**
     * The current user as the core reads it.
     */
    public static final class CurrentUser {
        private final MetaDataBind bind;

        CurrentUser(MetaDataBind bind) {
            this.bind = bind;
        }

        public String getUid() {
            return bind.getUid();
        }

        public String getMetaData() {
            return bind.getMetaData();
        }

        public boolean isCurrentUser(String uid) {
            return uid != null && uid.equals(bind.getUid());
        }
    }

    private static final class Holder {
        private static final UserSessionManager INSTANCE = new UserSessionManager();
    }
}
