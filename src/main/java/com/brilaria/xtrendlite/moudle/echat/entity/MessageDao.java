/*
 * Room DAO for the messages table, implemented by MessageDaoImpl. Inserts replace any row with the
 * same primary key, deleteMessage matches by id, and the two queries select or delete by
 * companyId.
 */
package com.brilaria.xtrendlite.moudle.echat.entity;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessages(List<com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2> messages);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertMessage(com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2 message);

    @Delete
    int deleteMessage(com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2 message);

    /**
     * Returns an empty list, not null, when the company has no messages.
     */
    @Query("SELECT * FROM messages where companyId = :companyId ORDER BY timestamp DESC")
    List<com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2> getMessagesByCompany(int companyId);

    @Query("DELETE FROM messages where companyId = :companyId")
    int remove(int companyId);
}
