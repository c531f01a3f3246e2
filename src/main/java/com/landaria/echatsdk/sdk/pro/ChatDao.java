package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.IntRange;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.landaria.echatsdk.datalib.entity.Chat;

import java.util.List;

/**
 * Room access to the chats table; most queries are scoped by visitorId, often also by companyId.
 */
@Dao
public interface ChatDao {

    @androidx.room.Insert
    int insert(Chat chat);

    @Query("delete from chats")
    void deleteAll();

    /**
     * hide is limited to 0 or 1 and applies to one visitor and company.
     */
    @Query("UPDATE chats SET hide = :hide WHERE visitorId = :visitorId AND companyId = :companyId")
    void updateHide(@androidx.annotation.Nullable String visitorId, long companyId, @IntRange(from = 0, to = 1) int hide);

    /**
     * Visitor-wide form; returns the number of rows changed.
     */
    @Query("UPDATE chats SET hide = :hide WHERE visitorId = :visitorId")
    int updateHide(@androidx.annotation.Nullable String visitorId, @IntRange(from = 0, to = 1) int hide);

    @Query("UPDATE chats SET chatStatus = CASE WHEN chatStatus != 0 THEN 0 END")
    void resetAllChatStatus();

    /**
     * 更新同步的状态（chatStatus、needSync、minMid），排除指定的公司
     *
     * @param visitorId 游客id
     * @param chatStatus 服务状态
     * @param needSync 同步状态
     * @param minMid minMid
     * @param excludeCompanyIdList 要排除的公司
     */
    @Query("UPDATE chats SET chatStatus = :chatStatus, need_sync = :needSync, min_mid = :minMid " +
            "WHERE visitorId = :visitorId AND companyId not in (:excludeCompanyIdList) ")
    void updateSyncState(@androidx.annotation.Nullable String visitorId, int chatStatus, int needSync, long minMid, List<Long> excludeCompanyIdList);

    /**
     * An empty companyIds list matches no rows.
     */
    @Query("UPDATE chats SET need_sync = :needSync WHERE visitorId = :visitorId AND companyId in (:companyIds) ")
    void updateNeedSyncByCompanyIds(@androidx.annotation.Nullable String visitorId, int needSync, List<Long> companyIds);

    @Query("UPDATE chats SET unreadCount = CASE WHEN unreadCount >= 0 THEN 0 END where visitorId = :visitorId")
    void clearUnreadByVisitor(@androidx.annotation.Nullable String visitorId);

    @Query("UPDATE chats SET unreadCount = 0 WHERE visitorId = :visitorId AND companyId = :companyId")
    void clearUnread(@androidx.annotation.Nullable String visitorId, long companyId);

    // update 此处可能需要判断至少更新了条目
    @Query("UPDATE chats SET chatStatus = :chatStatus  WHERE visitorId = :visitorId AND companyId = :companyId")
    void updateChatStatus(@androidx.annotation.Nullable String visitorId, long companyId, int chatStatus);

    // update 此处可能需要判断至少更新了条目
    @Query("UPDATE chats SET unreadCount = unreadCount + :count, lastMessage = :message, updateTime = :timestamp WHERE visitorId = :visitorId AND companyId = :companyId")
    void incrementUnread(@androidx.annotation.Nullable String visitorId, long companyId, int count, String message, long timestamp);

    // update 此处可能需要判断至少更新了条目
    @Query("UPDATE chats SET min_mid = :minMid WHERE visitorId = :visitorId AND companyId = :companyId")
    void updateMinMid(@androidx.annotation.Nullable String visitorId, long companyId, long minMid);

    /**
     * Unlike incrementUnread, this leaves lastMessage and updateTime unchanged.
     */
    @Query("UPDATE chats SET unreadCount = unreadCount + :count WHERE visitorId = :visitorId AND companyId = :companyId")
    void addUnread(@androidx.annotation.Nullable String visitorId, long companyId, int count);

    /**
     * An empty list excludes nothing, so every chat of the visitor is reset.
     */
    @Query("UPDATE chats SET chatStatus = 0 WHERE visitorId = :visitorId AND companyId not in (:companyIds) ")
    void resetChatStatus(@androidx.annotation.Nullable String visitorId, List<Long> companyIds);

    @Query("SELECT unreadCount from chats WHERE companyId = :companyId and visitorId = :visitorId")
    int getUnreadCount(@androidx.annotation.Nullable String visitorId, long companyId);

    @Query("SELECT * FROM chats ")
    List<Chat> getAllChats();

    @Deprecated
    @Query("SELECT * FROM chats WHERE chatStatus != 0 ")
    List<Chat> getActiveChats();

    @Query("SELECT * FROM chats WHERE chatStatus != 0 and visitorId = :visitorId ")
    List<Chat> getActiveChatsByVisitor(@androidx.annotation.Nullable String visitorId);

    @Query("SELECT * FROM chats WHERE visitorId = :visitorId ")
    List<Chat> getChatsByVisitor(@androidx.annotation.Nullable String visitorId);

    /**
     * Newest createTime first; ties are ordered by updateTime.
     */
    @Query("SELECT * FROM chats WHERE visitorId = :visitorId and need_sync = :needSync ORDER BY createTime DESC, updateTime DESC")
    List<Chat> getChatsNeedSync(@androidx.annotation.Nullable String visitorId, @IntRange(from = 0, to = 1) int needSync);

    @Query("SELECT * FROM chats WHERE visitorId = :visitorId and companyId = :companyId ORDER BY createTime DESC")
    List<Chat> getChatsByCompany(@androidx.annotation.Nullable String visitorId, long companyId);

    /**
     * If several rows share visitor and company, the first by createTime, then updateTime, both
     * descending, is returned.
     */
    @Query("SELECT * FROM chats WHERE visitorId = :visitorId and companyId = :companyId ORDER BY createTime DESC, updateTime DESC")
    Chat getChat(@androidx.annotation.Nullable String visitorId, long companyId);

    @Query("SELECT * FROM chats WHERE echatId = :echatId")
    Chat getByEchatId(Integer echatId);

    /**
     * Only rows with hide 0; higher top values come first, then the most recently updated.
     */
    @Query("SELECT * FROM chats WHERE hide == 0 and visitorId = :visitorId ORDER BY top DESC, updateTime DESC")
    LiveData<List<Chat>> getVisibleChatsLive(@androidx.annotation.Nullable String visitorId);

    @Query("SELECT sum(unreadCount) FROM chats WHERE visitorId = :visitorId")
    int getUnreadSum(@androidx.annotation.Nullable String visitorId);

    /**
     * The LiveData emits again whenever the chats table changes.
     */
    @Query("SELECT sum(unreadCount) FROM chats WHERE visitorId = :visitorId")
    LiveData<Integer> getUnreadSumLive(@androidx.annotation.Nullable String visitorId);

    @androidx.room.Update
    void update(Chat chat);

    @androidx.room.Update
    void updateAll(List<Chat> chats);

    /**
     * REPLACE deletes a conflicting row and inserts this one; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long upsert(Chat chat);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> upsertAll(List<Chat> insertOrUpdateList);

    @androidx.room.Insert
    void insertAll(List<Chat> chats);
}
