/*
 * Adds crash-specific queries to the shared DAO contract. One fetches a capped batch by upload
 * state, oldest update first; the other deletes every record created strictly before a cutoff
 * time.
 */
package com.landaria.echatsdk.logs.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class CrashRecordDao implements BaseDao<CrashRecord> {


    @Query("select * from crash_records where uploaded = :isUpload order by update_time asc limit :limit")
    public abstract List<CrashRecord> query(final int limit, final boolean isUpload);

    @Query("delete from crash_records where create_time < :time")
    public abstract void remove(long time);

}
