/*
 * Room DAO for the `wgets` table, offering bulk delete, full read, delete by echatId and bulk
 * replace-insert.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.landaria.echatsdk.datalib.entity.WaitGet;

import java.util.List;

@Dao
public interface WaitGetDao {

    @androidx.room.Delete
    int delete(List<WaitGet> waitGets);

    @Query("SELECT * FROM wgets")
    List<WaitGet> getAll();

    @Query("DELETE FROM wgets WHERE echatId = :rowId")
    int deleteByEchatId(Integer rowId);

    @Query("DELETE FROM wgets")
    int deleteAll();

    /**
     * Conflicting rows are replaced, and the returned list holds one row id per inserted item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> upsertAll(List<WaitGet> waitGetList);
}
