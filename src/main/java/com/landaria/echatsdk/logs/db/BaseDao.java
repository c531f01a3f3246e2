/*
 * Generic Room data-access contract shared by entity DAOs. Single and batch inserts replace the
 * row on a key conflict and return row ids. Delete and update match rows by primary key and report
 * how many rows they affected.
 */
package com.landaria.echatsdk.logs.db;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

public interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(T data);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<T> data);

    @Delete
    int remove(T data);

    /**
     * 删除
     *
     * @param data
     */
    @Delete
    int remove(List<T> data);

    /**
     * 更新
     *
     * @param data
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int update(T data);

    /**
     * 更新
     *
     * @param dataList
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(List<T> dataList);

}
