/*
 * Keeps one process-wide manager that holds the ORMLite database helper for the DAO classes. Each
 * getInstance call replaces the stored context, open acquires the helper through OpenHelperManager
 * only when none is held, and release hands it back and clears the field.
 */
package com.brilaria.xtrendlite.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

/**
 * <b>功能描述：</b>数据库helper单例管理<br>
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private Context context;
    private DatabaseHelper helper;
    private static final String syncKey = "SYNC_KEY";

    private DatabaseManager(Context context) {
        this.context = context;
    }

    /**
     * <b>功能描述：</b>获取单例并更新context<br>
     */
    public static DatabaseManager getInstance(Context context) {
        // Locking on a string constant serializes creation, so concurrent first calls still
        // produce a single instance.
        synchronized (syncKey) {
            if (instance == null) {
                instance = new DatabaseManager(context);
            } else {
                // The newest caller's context replaces the stored one, and open uses it the next
                // time it acquires a helper.
                instance.context = context;
            }
            return instance;
        }
    }

    public void release() {
        if (helper != null) {
            OpenHelperManager.releaseHelper();
            helper = null;
        }
    }

    public void open() {
        // A held helper is reused, so repeated open calls acquire it from OpenHelperManager only
        // once until release runs.
        if (helper == null) {
            if (context != null) {
                helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            }
        }
    }

    // The helper stays open; release() frees it.
    public void close() {
    }

    public DatabaseHelper getHelper() {
        return helper;
    }
}
