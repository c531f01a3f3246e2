/*
 * Declares the Room queries on the messages table, and Room generates the implementation. Almost
 * every query is scoped to one visitorId and companyId pair, and most readers keep only rows with
 * show = 1. Result lists are ordered newest first by mid, then createTime, then echatId, so rows
 * that share a mid are ranked by time and then by row id. Bounds on mid let callers page through a
 * conversation. The LiveData methods re-run their query when Room sees the messages table change.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.room.Update;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.landaria.echatsdk.datalib.entity.ChatMessage;

import java.util.List;

@Dao
public interface ChatMessageDao {

    /**
     * Runs a query built at run time by the caller and returns the single value it selects, boxed
     * as Long.
     */
    @RawQuery
    Long queryForLong(SupportSQLiteQuery query);

    /**
     * With REPLACE, a row that clashes on the primary key or a unique column is removed and the
     * new row is inserted in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessage(ChatMessage message);

    /**
     * Insert messages into the database, replacing those that already exist.
     *
     * @param messages the messages to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessages(List<ChatMessage> messages);

    /**
     * Update a message.
     *
     * @param message message to be updated
     */
    @Update
    void updateMessage(ChatMessage message);

    /**
     * Update messages.
     *
     * @param messages list of messages
     */
    @Update
    void updateMessages(List<ChatMessage> messages);

    /**
     * Delete the given messages.
     *
     * @param messages the messages to delete.
     * @return the number of messages deleted.
     */
    @Delete
    int deleteMessages(List<ChatMessage> messages);

    /**
     * Delete a message by row id.
     *
     * @return the number of messages deleted.
     */
    @Query("DELETE FROM messages WHERE echatId = :rowId and visitorId = :visitorId and companyId = :companyId")
    int deleteMessageById(Integer rowId, String visitorId, Long companyId);

    /**
     * Delete messages by mt.
     *
     * @return the number of messages deleted.
     */
    @Query("DELETE FROM messages WHERE visitorId = :visitorId and companyId = :companyId and mt = :mt")
    int deleteMessagesByVisitorAndMt(String visitorId, Long companyId, String mt);

    /**
     * Removes rows for every visitor and company, not just one conversation.
     */
    @Query("delete from messages")
    void deleteAllMessages();

    /**
     * Query all messages.
     *
     * @return all the messages from the database.
     */
    @Query("select * from messages")
    List<ChatMessage> getAllMessages();

    /**
     * Query all messages of a visitor.
     *
     * @return the messages of the visitor from the database.
     */
    @Query("select * from messages where visitorId = :visitorId")
    List<ChatMessage> getMessagesByVisitor(String visitorId);

    /**
     * Query the visitor ids of a company.
     *
     * @return the visitor ids from the database.
     */
    @Query("SELECT DISTINCT visitorId FROM messages where companyId = :companyId")
    List<String> getVisitorIds(Long companyId);


    /**
     * Rows with a null mid are left out. Without ORDER BY, SQLite makes no promise about row
     * order.
     */
    @Query("select * from messages where mid not null and visitorId = :visitorId and companyId = :companyId and isForward == 0 and show == 1")
    LiveData<List<ChatMessage>> observeVisibleMessages(String visitorId, Long companyId);

    /**
     * Counts with the same filters as observeVisibleMessages except the mid check, so rows without
     * a mid are counted too.
     */
    @Query("select count(echatId) from messages where visitorId = :visitorId and companyId = :companyId and isForward = 0 and show = 1")
    LiveData<Integer> observeUnforwardedCount(String visitorId, Long companyId);

    /**
     * Query the latest message.
     *
     * @return the latest message.
     */
    @Query("SELECT * FROM messages where visitorId = :visitorId and companyId = :companyId and ( mt not null or sendStatus = 1 ) order by mid DESC, createTime DESC, echatId DESC limit 1")
    ChatMessage getLatestVisibleMessage(String visitorId, Long companyId);

    /**
     * Same rows as observeVisibleMessages as a one-off list, oldest first by mid, with echatId
     * breaking ties.
     */
    @Query("select * from messages where mid not null and visitorId = :visitorId and companyId = :companyId and isForward == 0 and show == 1 order by mid ASC, echatId ASC")
    List<ChatMessage> getVisibleForwardFreeMessages(String visitorId, Long companyId);

    /**
     * Newest page: with selectCount 20 it returns the 20 visible rows with the highest mids.
     */
    @Query("select * from messages where mid not null and visitorId = :visitorId and companyId = :companyId and show == 1 order by mid DESC, createTime DESC, echatId DESC limit :selectCount")
    List<ChatMessage> getRecentMessages(String visitorId, Long companyId, Integer selectCount);

    /**
     * Older page: with mid 50 and selectCount 20 it returns up to 20 rows from mid 49 downward,
     * nearest first.
     */
    @Query("select * from messages where mid not null and mid < :mid and visitorId = :visitorId and companyId = :companyId and show == 1 order by mid DESC, createTime DESC, echatId DESC limit :selectCount")
    List<ChatMessage> getMessagesBeforeMid(Integer mid, String visitorId, Long companyId, Integer selectCount);

    /**
     * Half-open range: minLimit 10 and upperLimit 20 cover mids 10 through 19, with no row limit.
     */
    @Query("select * from messages where mid < :upperLimit and mid >= :minLimit and visitorId = :visitorId and companyId = :companyId and show == 1 order by mid DESC, createTime DESC, echatId DESC")
    List<ChatMessage> getMessagesInMidRange(Long minLimit, Long upperLimit, String visitorId, Long companyId);

    /**
     * Inclusive at both ends: minMid 10 and maxMid 20 include the row with mid 20.
     */
    @Query("select * from messages where mid <= :maxMid and mid >= :minMid and visitorId = :visitorId and companyId = :companyId and show == 1 order by mid DESC, createTime DESC, echatId DESC")
    List<ChatMessage> getMessagesBetweenMids(String visitorId, Long companyId, Long minMid, Long maxMid);

    /**
     * Not scoped to a visitor or company; it spans the whole table.
     */
    @Query("SELECT * from messages where et not null and show == 0")
    List<ChatMessage> getUnshownMessages();

    /**
     * Returns the number of rows changed; an empty id list matches nothing.
     */
    @Query("UPDATE messages SET isForward = :isForward WHERE echatId in (:echatIdList)")
    int updateForwardStatus(int isForward, List<Long> echatIdList);

    /**
     * echatId pins down a single row; the visitor and company conditions make a row from another
     * conversation come back as null.
     */
    @Query("select * from messages where visitorId = :visitorId and companyId = :companyId and echatId = :rowId order by echatId DESC limit 1")
    ChatMessage getMessageByEchatId(String visitorId, Long companyId, Integer rowId);

    @Query("select * from messages where visitorId = :visitorId and companyId = :companyId and clientFileId = :clientFileId order by echatId DESC limit 1")
    ChatMessage getLatestByClientFileId(String visitorId, Long companyId, String clientFileId);

    @Query("select * from messages where visitorId = :visitorId and companyId = :companyId and bridgeMsgId = :bridgeMsgId order by echatId DESC limit 1")
    ChatMessage getMessageByBridgeMsgId(String visitorId, Long companyId, String bridgeMsgId);

    /**
     * A row with that mid that has show = 0 is not found.
     */
    @Query("select * from messages where mid = :mid and visitorId = :visitorId and companyId = :companyId and show == 1 order by mid DESC, createTime DESC, echatId DESC limit 1")
    ChatMessage getMessageByMid(String visitorId, Long companyId, Integer mid);

    @Query("select * from messages where visitorId = :visitorId and companyId = :companyId and identityKey = :identityKey order by echatId DESC limit 1")
    ChatMessage getMessageByIdentityKey(String visitorId, Long companyId, String identityKey);

    @Query("SELECT * FROM messages where mid >= :startMid and visitorId = :visitorId and companyId = :companyId and show == 1 order by mid DESC, createTime DESC, echatId DESC")
    List<ChatMessage> getMessagesSinceMid(String visitorId, Long companyId, Long startMid);

    /**
     * Same bound as getMessagesSinceMid, trimmed to the selectCount rows with the highest mids.
     */
    @Query("SELECT * FROM messages where mid >= :startMid and visitorId = :visitorId and companyId = :companyId and show == 1 order by mid DESC, createTime DESC, echatId DESC limit :selectCount")
    List<ChatMessage> getRecentMessagesFromMid(String visitorId, Long companyId, Long startMid, Integer selectCount);

    /**
     * Same as getMessagesSinceMid, with the bound passed first and an explicit mid not null
     * condition.
     */
    @Query("select * from messages where mid not null and mid >= :startMid and visitorId = :visitorId and companyId = :companyId and show == 1 order by mid DESC, createTime DESC, echatId DESC")
    List<ChatMessage> getMessagesFromMid(Long startMid, String visitorId, Long companyId);

    /**
     * Strictly after: mid 30 yields rows from mid 31 up that have et set and sendStatus other than
     * 1, regardless of show.
     */
    @Query("SELECT * FROM messages where visitorId = :visitorId and companyId = :companyId and et not null and sendStatus != 1 and mid > :mid order by mid DESC, createTime DESC, echatId DESC")
    List<ChatMessage> getMessagesAfterMid(String visitorId, Long companyId, Integer mid);

    /**
     * Room expands the varargs into the IN list; the sendStatus filter applies to every et.
     */
    @Query("SELECT * FROM messages where sendStatus in (2,3) and et in (:ets)")
    List<ChatMessage> getMessagesByEts(String... ets);

    @Query("SELECT * FROM messages where echatId = :rowId")
    ChatMessage getMessageByRowId(Integer rowId);

    /**
     * Scoped by visitor only, across all companies; no matching row gives null.
     */
    @Query("select createTime from messages where visitorId = :visitorId and mid not null order by createTime desc limit 1")
    Long getLatestCreateTime(String visitorId);

    /**
     * Highest stored mid for the visitor and company pair; rows with a null mid are skipped.
     */
    @Query("select mid from messages where visitorId = :visitorId and companyId = :companyId and mid not null order by mid desc limit 1")
    long getMaxMid(String visitorId, Long companyId);

    /**
     * Counts rows whose echatId is greater than rowId, with the same filters as
     * observeUnforwardedCount.
     */
    @Query("select count(echatId) from messages where visitorId = :visitorId and companyId = :companyId and isForward = 0 and show = 1 and echatId > :rowId")
    Integer countVisibleMessagesAfter(String visitorId, Long companyId, Integer rowId);

    /**
     * Uses the same half-open range as getMessagesInMidRange, so it equals that list's size.
     */
    @Query("select count(echatId) from messages where visitorId = :visitorId and companyId = :companyId and mid < :upperLimit and mid >= :minMid and show = 1 order by mid DESC, createTime DESC, echatId DESC")
    Integer countMessagesInMidRange(String visitorId, Long companyId, Long minMid, Long upperLimit);

    /**
     * Number of rows that getMessagesBeforeMid could page through, without the page limit.
     */
    @Query("select count(*) from messages where mid < :mid and visitorId = :visitorId and companyId = :companyId and show == 1 order by mid DESC, createTime DESC, echatId DESC")
    Long countMessagesBeforeMid(Long mid, String visitorId, Long companyId);
}
