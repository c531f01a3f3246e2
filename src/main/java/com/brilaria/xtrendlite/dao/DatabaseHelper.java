/*
 * Opens the app's SQLite file through ORMLite and hands out one typed Dao per entity table, each
 * built on first request and then cached in a field. onCreate and onUpgrade run the same table
 * creation, so a version change only adds tables that are new to TABLES. close drops every cached
 * Dao, so getters called after the database is reopened build fresh ones. DataCacheDao reaches
 * this helper through DatabaseManager, opening it before each operation and closing it afterwards.
 */
package com.brilaria.xtrendlite.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.cache.DataCacheObj;
import com.brilaria.xtrendlite.moudle.ping.entity.PingRecord;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import app.h5.model.LocalH5Object;

/**
 * The app's ORMLite database: the stored user, the watch list (Optional), ping records, cached
 * responses and local H5 packages. Tables are created when missing, so an upgrade keeps the rows
 * already stored.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public static final String DATABASE_NAME = "xtrendlite.db";
    /**
     * Raising this makes Android call onUpgrade, which only creates missing tables; columns added
     * to an existing entity are not added by it.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * Adding an ORMLite entity class here is how its table gets created, on fresh installs and on
     * upgrades alike.
     */
    private static final Class<?>[] TABLES = {
            UserInfo.class, Optional.class, PingRecord.class, DataCacheObj.class, LocalH5Object.class};

    private Dao<UserInfo, Integer> userInfoDao;
    private Dao<Optional, Integer> optionalDao;
    private Dao<PingRecord, Integer> pingUploadDao;
    private Dao<DataCacheObj, Integer> dataCacheDao;
    private Dao<LocalH5Object, Integer> h5DataDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        createTables(connectionSource);
    }

    /**
     * Stops at the first table that cannot be created and rethrows unchecked, since the
     * open-helper callbacks cannot throw SQLException; tables created before it remain.
     */
    private static void createTables(ConnectionSource connectionSource) {
        for (Class<?> table : TABLES) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, table);
            } catch (SQLException e) {
                throw new IllegalStateException("cannot create table for " + table.getSimpleName(), e);
            }
        }
    }

    /** The stored user table. */
    public synchronized Dao<UserInfo, Integer> getDao() throws SQLException {
        // Synchronized, so concurrent first callers share one Dao instead of each building their
        // own.
        if (userInfoDao == null) {
            userInfoDao = getDao(UserInfo.class);
        }
        return userInfoDao;
    }

    public synchronized Dao<Optional, Integer> getOptionalDao() throws SQLException {
        if (optionalDao == null) {
            optionalDao = getDao(Optional.class);
        }
        return optionalDao;
    }

    public synchronized Dao<PingRecord, Integer> getPingUploadDao() throws SQLException {
        if (pingUploadDao == null) {
            pingUploadDao = getDao(PingRecord.class);
        }
        return pingUploadDao;
    }

    public synchronized Dao<DataCacheObj, Integer> getDataCacheDao() throws SQLException {
        if (dataCacheDao == null) {
            dataCacheDao = getDao(DataCacheObj.class);
        }
        return dataCacheDao;
    }

    public synchronized Dao<LocalH5Object, Integer> getH5DataDao() throws SQLException {
        if (h5DataDao == null) {
            h5DataDao = getDao(LocalH5Object.class);
        }
        return h5DataDao;
    }

    @Override
    public void close() {
        // Cleared so Daos bound to the closed connection are not handed out again.
        super.close();
        userInfoDao = null;
        optionalDao = null;
        pingUploadDao = null;
        dataCacheDao = null;
        h5DataDao = null;
    }
}
