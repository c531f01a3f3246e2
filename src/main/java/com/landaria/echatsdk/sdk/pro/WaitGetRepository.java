/*
 * Caches all WaitGet rows in memory on top of WaitGetLocalDataSource. Writes go straight to the
 * data source and mark the cache dirty when they changed something. getAllWaitGets reloads the
 * whole list only when the cache is dirty or empty.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.WaitGet;

import java.util.ArrayList;
import java.util.List;

public class WaitGetRepository implements WaitGetDao3 {

    public final WaitGetLocalDataSource localDataSource;

    /**
     * Set by an insert that returned at least one row id or a delete that removed at least one
     * row, and cleared after a reload.
     */
    public boolean dirty = false;

    /**
     * Created lazily by ensureCache, which each public method calls first.
     */
    public List<WaitGet> cache;

    public static volatile WaitGetRepository INSTANCE;

    public WaitGetRepository(@NonNull WaitGetLocalDataSource dataSource) {
        this.localDataSource = ObjectUtils.requireNonNull(dataSource);
    }

    public static WaitGetRepository getInstance(WaitGetLocalDataSource waitGetDataSource) {
        if (INSTANCE == null) {
            synchronized (WaitGetRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WaitGetRepository(waitGetDataSource);
                }
            }
        }
        return INSTANCE;
    }

    public final void ensureCache() {
        if (cache == null) {
            cache = new ArrayList<>();
        }
    }

    @Override
    public List<Long> insertWaitGets(List<WaitGet> waitGets) {
        ensureCache();
        List<Long> rowIds = this.localDataSource.insertWaitGets(waitGets);
        if (rowIds.size() > 0) {
            LogUtils.iTag("DEBUG", "rowIds", rowIds);
            dirty = true;
        }
        return rowIds;
    }

    @Override
    public List<WaitGet> getAllWaitGets() {
        ensureCache();
        // An empty cache is always reloaded, so with no rows stored every call queries the data
        // source. The returned list is the cache itself and is refilled in place on the next
        // reload.
        if (dirty || cache.isEmpty()) {
            cache.clear();
            List<WaitGet> waitGets = this.localDataSource.getAllWaitGets();
            cache.addAll(waitGets);
            dirty = false;
        }
        return cache;
    }

    @Override
    public int deleteById(Integer echatId) {
        ensureCache();
        int count = this.localDataSource.deleteById(echatId);
        if (count > 0) {
            dirty = true;
        }
        return count;
    }

    @Override
    public int deleteWaitGets(List<WaitGet> waitGets) {
        ensureCache();
        int count = this.localDataSource.deleteWaitGets(waitGets);
        if (count > 0) {
            dirty = true;
        }
        return count;
    }
}
