package com.landaria.echatsdk.logs.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

/**
 * Room access to log_records.
 */
@Dao
public abstract class LogRecordDao implements BaseDao<LogRecord> {

    /**
     * At most max records, oldest update first.
     */
    @Query("select * from log_records order by update_time asc limit :max")
    public abstract List<LogRecord> query(int max);

    @Query("select * from log_records where log_type = :type order by update_time ASC limit :max")
    public abstract List<LogRecord> query(int max, LogType type);

    @Query("select * from log_records where log_type in (:type) order by log_type ASC, update_time ASC ")
    public abstract List<LogRecord> query(LogType... type);

    /**
     * The oldest record of the action and type, or null.
     */
    @Query("select * from log_records where action = :action and log_type = :type order by update_time ASC limit 1")
    public abstract LogRecord query(LogAction action, LogType type);

    @Query("delete from log_records")
    public abstract void removeAll();
}
