package com.brilaria.xtrendlite.dao;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.entity.cache.DataCacheObj;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * Keeps the last response of a request so a screen can show it before (or instead of) a fresh
 * one. A row is identified by its URL plus, where given, its type, user and language; saving a row
 * with the same identity replaces it. Lookups return the newest matching row or null.
 */
public class DataCacheDao extends BaseDao {

    private static final class Holder {
        private static final DataCacheDao INSTANCE = new DataCacheDao();
    }

    public static DataCacheDao getInstance() {
        return Holder.INSTANCE;
    }

    private DataCacheDao() {
    }

    private Context context() {
        return MyApplication.getInstance();
    }

    private Dao<DataCacheObj, Integer> dao() throws SQLException {
        DatabaseManager manager = DatabaseManager.getInstance(context());
        manager.open();
        DatabaseHelper helper = manager.getHelper();
        if (helper == null) {
            throw new SQLException("database not open");
        }
        return helper.getDataCacheDao();
    }

    private static void match(Where<DataCacheObj, Integer> where, String column, @Nullable String value) throws SQLException {
        if (value == null) {
            where.isNull(column);
        } else {
            where.eq(column, value);
        }
    }

    /** Saves the row, replacing the stored one with the same URL, type, user and language. */
    public synchronized boolean save(@Nullable DataCacheObj obj) {
        if (obj == null || obj.getUrlAddress() == null) {
            return false;
        }
        if (obj.getUpdateTime() == null) {
            obj.setUpdateTime(System.currentTimeMillis());
        }
        try {
            Dao<DataCacheObj, Integer> dao = dao();
            QueryBuilder<DataCacheObj, Integer> qb = dao.queryBuilder();
            Where<DataCacheObj, Integer> where = qb.where();
            where.eq("urlAddress", obj.getUrlAddress());
            where.and();
            match(where, "type", obj.getType());
            where.and();
            match(where, "userId", obj.getUserId());
            where.and();
            match(where, "language", obj.getLanguage());
            List<DataCacheObj> old = qb.query();
            if (old != null && !old.isEmpty()) {
                obj.setLocalId(old.get(0).getLocalId());
                for (int i = 1; i < old.size(); i++) {
                    dao.delete(old.get(i));
                }
                return dao.update(obj) > 0;
            }
            return dao.create(obj) > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            DatabaseManager.getInstance(context()).close();
        }
    }

    /**
     * The newest row for the URL whose other fields match the given ones; a null argument places
     * no condition on its field.
     */
    @Nullable
    private synchronized DataCacheObj newest(String url, @Nullable String type, @Nullable String userId,
                                             @Nullable String language) {
        if (url == null) {
            return null;
        }
        try {
            QueryBuilder<DataCacheObj, Integer> qb = dao().queryBuilder();
            Where<DataCacheObj, Integer> where = qb.where();
            where.eq("urlAddress", url);
            if (type != null) {
                where.and().eq("type", type);
            }
            if (userId != null) {
                where.and().eq("userId", userId);
            }
            if (language != null) {
                where.and().eq("language", language);
            }
            qb.orderBy("updateTime", false);
            return qb.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        } finally {
            DatabaseManager.getInstance(context()).close();
        }
    }

    @Nullable
    public DataCacheObj query(String url) {
        return newest(url, null, null, null);
    }

    @Nullable
    public DataCacheObj findByUrl(String url) {
        return query(url);
    }

    @Nullable
    public DataCacheObj query(String url, String type, String userId) {
        return newest(url, type, userId, null);
    }

    @Nullable
    public DataCacheObj find(String url, String userId) {
        return newest(url, null, userId, null);
    }

    @Nullable
    public DataCacheObj getCache(String url, String userId) {
        return find(url, userId);
    }

    /** The row for URL, user, type and language; an empty language places no condition. */
    @Nullable
    public DataCacheObj getCache(String url, String userId, String type, String language) {
        return newest(url, type, userId, language == null || language.isEmpty() ? null : language);
    }

    /** The user's row for the URL when it is at most maxAgeMillis old, else null. */
    @Nullable
    public DataCacheObj get(String url, String userId, long maxAgeMillis) {
        DataCacheObj obj = find(url, userId);
        if (obj == null || obj.getUpdateTime() == null
                || System.currentTimeMillis() - obj.getUpdateTime() > maxAgeMillis) {
            return null;
        }
        return obj;
    }

    /** Deletes every row of the URL. */
    public boolean delete(String url) {
        return delete(url, null);
    }

    /** Deletes the user's rows of the URL (all rows of the URL for a null user). */
    public synchronized boolean delete(String url, @Nullable String userId) {
        if (url == null) {
            return false;
        }
        try {
            DeleteBuilder<DataCacheObj, Integer> db = dao().deleteBuilder();
            Where<DataCacheObj, Integer> where = db.where();
            where.eq("urlAddress", url);
            if (userId != null) {
                where.and().eq("userId", userId);
            }
            return db.delete() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            DatabaseManager.getInstance(context()).close();
        }
    }
}
