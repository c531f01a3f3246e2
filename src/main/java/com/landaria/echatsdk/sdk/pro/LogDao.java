/*
 * Room queries for the logs table: single-row insert, delete and update, a total row count, and a
 * filter on the isUpload flag.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.landaria.echatsdk.datalib.entity.LogModel;

import java.util.List;

@Dao
public interface LogDao {
    /**
     * REPLACE swaps out any row whose primary key clashes; Room returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertLog(LogModel log);

    @Delete
    int deleteLog(LogModel log);

    @Query("SELECT count(id) from logs")
    int getCount();

    @Query("SELECT * from logs WHERE isUpload = :isUpload")
    List<LogModel> getLogs(boolean isUpload);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateLog(LogModel log);
}
