/*
 * Implements WaitGetDao3 by passing each call straight to a WaitGetDao and returning its row ids,
 * lists and counts unchanged; WaitGetRepository adds a cache on top of it.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.WaitGet;

import java.util.List;

public class WaitGetLocalDataSource implements WaitGetDao3 {

    public final WaitGetDao waitGetDao;

    /**
     * volatile for the double-checked creation in getInstance.
     */
    public static volatile WaitGetLocalDataSource INSTANCE;

    public WaitGetLocalDataSource(@NonNull WaitGetDao waitGetDao) {
        this.waitGetDao = ObjectUtils.requireNonNull(waitGetDao);
    }

    /**
     * The first call builds the shared instance, and later calls return it and ignore their
     * argument.
     */
    public static WaitGetLocalDataSource getInstance(@NonNull WaitGetDao waitGetDao) {
        if (INSTANCE == null) {
            synchronized (WaitGetLocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WaitGetLocalDataSource(waitGetDao);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public List<Long> insertWaitGets(List<WaitGet> waitGets) {
        // Upserts rather than plain inserts, and returns the DAO's row id list.
        return this.waitGetDao.upsertAll(waitGets);
    }

    @Override
    public List<WaitGet> getAllWaitGets() {
        return this.waitGetDao.getAll();
    }

    @Override
    public int deleteById(Integer echatId) {
        return this.waitGetDao.deleteByEchatId(echatId);
    }

    @Override
    public int deleteWaitGets(List<WaitGet> waitGets) {
        return this.waitGetDao.delete(waitGets);
    }
}
