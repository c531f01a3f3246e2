/*
 * Keeps one locally stored user record plus a static in-memory copy of it. save either updates the
 * first stored row or inserts one, caches the entity, sets the logged-in preference and passes
 * phone and uuid to StatisticsAgent. clear drops the cache, deletes the first row and blanks the
 * register-source preference. getUser reads the cache before the table, and every user check here
 * goes through it. Each database method opens the DatabaseManager, queries, and closes it in
 * finally; caught SQL and null-pointer errors are printed and turn into false or null.
 */
package com.brilaria.xtrendlite.dao;

import android.content.Context;

import app.prefs.SpUtils;
import com.j256.ormlite.dao.Dao;
import com.belrario.mobile.datastatistics.StatisticsAgent;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.sql.SQLException;
import java.util.List;

public class UserInfoDao extends BaseDao {

    public static final int LOCAL_USER_FLAG = 1;
    /**
     * Static, so every instance shares it: save sets it, clear nulls it, and getUser returns it
     * before touching the table.
     */
    private static UserInfo currentUser;
    private Context context;

    public UserInfoDao(Context context) {
        this.context = context;
    }

    /**
     * The holder is loaded only when getInstance first reads it, so the singleton is built lazily,
     * and JVM class initialization runs that construction once even with concurrent callers.
     */
    private static class InstanceHolder {

        private static final UserInfoDao instance = new UserInfoDao(MyApplication.getInstance().getApplicationContext());

    }

    private void saveAll(List<UserInfo> entities) {
        for (int i = 0; i < entities.size(); i++) {
            save(entities.get(i));
        }
    }

    private boolean deleteByUuid(UserInfo entity) {
        boolean result = false;
        int sus = -1;
        DatabaseManager.getInstance(context).open();
        try {
            Dao<UserInfo, Integer> userInfoDao = DatabaseManager.getInstance(context).getHelper().getDao();
            List<UserInfo> userInfoList = userInfoDao.queryBuilder().where().eq("uuid", entity.getUuid()).query();
            if (null != userInfoList && !userInfoList.isEmpty()) {
                sus = userInfoDao.delete(entity);
            }
        } catch (SQLException | NullPointerException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        result = sus > 0 ? true : false;
        return result;
    }

    /**
     * Returns an empty string when there is no stored user; with an empty cache, each getUser call
     * here runs its own table query.
     */
    public static String getCurrentUserId() {
        String userId = "";
        UserInfoDao dao = UserInfoDao.getInstance();
        if (dao != null && dao.getUser() != null) {
            userId = dao.getUser().getUserId();
        }
        return userId;
    }

    /**
     * Returns every row, an empty list when the table is empty, or null when the query throws.
     */
    private List<UserInfo> queryAll() {
        DatabaseManager.getInstance(context).open();
        List<UserInfo> list = null;
        try {
            Dao<UserInfo, Integer> userInfoDao = DatabaseManager.getInstance(context).getHelper().getDao();
            list = userInfoDao.queryBuilder().query();
        } catch (SQLException | NullPointerException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        return list;
    }

    public boolean save(UserInfo entity) {
        boolean result = false;
        if (entity == null) {
            return false;
        }
        // The cache is set before the write, so getUser returns this entity even if the write
        // below throws.
        currentUser = entity;
        int sus = -1;
        DatabaseManager.getInstance(context).open();
        try {
            Dao<UserInfo, Integer> userInfoDao = DatabaseManager.getInstance(context).getHelper().getDao();
            List<UserInfo> userInfoList = userInfoDao.queryBuilder().query();
            // The table is kept to one row: the entity takes the existing row's local id so update
            // overwrites it, e.g. a stored row with id 3 gives the entity id 3 and no second row
            // appears.
            if (null != userInfoList && !userInfoList.isEmpty()) {
                entity.setLocalId(userInfoList.get(0).getLocalId());
                sus = userInfoDao.update(entity);
            } else {
                sus = userInfoDao.create(entity);
            }

            //标记当前用户已登录
            SpUtils.putBoolean(context, "is_local_user_logged", true);
            // The phone is sent only when non-empty, while the uuid is sent on every save that
            // gets this far.
            if (StringUtils2.isNotEmpty(entity.getMobileNum())) {
                StatisticsAgent.setUserPhone(entity.getMobileNum());
            }
            StatisticsAgent.setUserId(entity.getUuid());
        } catch (SQLException | NullPointerException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        // ORMLite create and update return the count of rows changed, so success needs at least
        // one; sus stays -1 when an exception was caught.
        result = sus > 0 ? true : false;
        return result;
    }

    public boolean clear() {

        // Cleared before the delete, so getUser falls back to the table even if the delete fails.
        currentUser = null;
        boolean result = false;
        int sus = -1;
        DatabaseManager.getInstance(context).open();
        try {
            Dao<UserInfo, Integer> userInfoDao = DatabaseManager.getInstance(context).getHelper().getDao();
            List<UserInfo> userInfoList = userInfoDao.queryBuilder().query();
            if (null != userInfoList && !userInfoList.isEmpty()) {
                sus = userInfoDao.delete(userInfoList.get(0));
            }
        } catch (SQLException | NullPointerException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).close();
        }
        // Runs after finally, so the register-source preference is blanked whether or not a row
        // was deleted.
        SpUtils.putString(context, "key_register_source", "");
        result = sus > 0 ? true : false;
        return result;
    }

    /**
     * 获取数据库版本
     */
    public static int getDbVersion(Context context) {
        return 0;
    }

    /**
     * 获取当前用户
     */
    public UserInfo getUser() {
        if (currentUser != null) {
            return currentUser;
        }
        // A row read here is returned without filling the cache, so later calls repeat the query
        // until save sets it.
        List<UserInfo> list = queryAll();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * update user contact info
     *
     * @param email
     * @param telCode
     * @param mobileNum
     * @param emailActive
     */
    public void updateUserContact(String email, String telCode, String mobileNum, int emailActive) {
        UserInfo info = getUser();
        if (info != null) {
            // Empty arguments leave their field unchanged and an emailActive of -1 means no
            // change; a new email also sets the update status to 1 before save stores and caches
            // the record.
            if (StringUtils2.isNotEmpty(email)) {
                info.setEmail(email);
                info.setEmailUpdateStatus(1);
            }
            if (StringUtils2.isNotEmpty(telCode)) {
                info.setTelCode(telCode);
            }
            if (StringUtils2.isNotEmpty(mobileNum)) {
                info.setMobileNum(mobileNum);
            }
            if (emailActive != -1) {
                info.setEmailActive(emailActive);
            }
            save(info);
        }
    }

    public static UserInfoDao getInstance() {
        return UserInfoDao.InstanceHolder.instance;
    }

    public boolean hasUser() {
        return getUser() != null;
    }

    /**
     * getUserInfo, hasUserInfo, isLoggedIn, isLogin and isEnabled all delegate to getUser or
     * hasUser, so they share its cache-then-table lookup.
     */
    public UserInfo getUserInfo() {
        return getUser();
    }

    public boolean hasUserInfo() {
        return hasUser();
    }

    public boolean isLoggedIn() {
        return hasUser();
    }

    public boolean isLogin() {
        return hasUser();
    }

    /** Whether a user is stored, so user-only features are on. */
    public boolean isEnabled() {
        return hasUser();
    }

    /** The stored user's id, "" when none: the suffix of per-user preference keys. */
    public static String getUserKey() {
        return getCurrentUserId();
    }

    public static String getUserId() {
        return getCurrentUserId();
    }

}
