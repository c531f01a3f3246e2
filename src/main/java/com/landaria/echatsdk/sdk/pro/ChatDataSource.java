/*
 * Declares the chat store used by the SDK, where chats are addressed mostly by a nullable visitor
 * id plus a company id. Its methods cover inserts and upserts, lookups, sync flags, status, unread
 * counters and last-message fields. Most calls return their result directly. countUnread and
 * insertChatsAsync instead hand results to the nested callback interfaces, and the observe methods
 * return LiveData that a screen can watch. ChatLocalDataSource is the implementation shown, backed
 * by a ChatDao.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.landaria.echatsdk.datalib.entity.Chat;

import java.util.List;

public interface ChatDataSource {

    int updateChat(@NonNull Chat chat);

    Chat getChatById(@Nullable Integer echatId);

    /**
     * needSync is limited to 0 or 1 by the annotation.
     */
    List<Chat> getChatsBySync(@Nullable String vid, @IntRange(from = 0L, to = 1L) int needSync);

    void clear();

    void updateChatStatus(@Nullable String vid, int companyId, int status, long mid, List<Long> exceptCompanyIds);

    void updateNeedSync(@Nullable String vid, int needSync, List<Long> skipCompanyIds);

    void clearUnread(@Nullable String vid, long companyId);

    void updateStatus(@Nullable String vid, long companyId, int status);

    void updateLastMessage(@Nullable String vid, long companyId, int needSync, String summary, long sendTime);

    void updateMinMid(@Nullable String vid, long companyId, long mid);

    /**
     * The result comes through CountCallback rather than as a return value.
     */
    void countUnread(@Nullable String vid, @NonNull CountCallback callback);

    void updateByCompanyIds(@Nullable String vid, List<Long> companyIds);

    /**
     * Row ids come back through RowIdsCallback as one list per call.
     */
    void insertChatsAsync(@NonNull List<Chat> chats, @NonNull RowIdsCallback callback);

    int getUnreadCount(@Nullable String vid, long companyId);

    long insertChat(@NonNull Chat chat);

    List<Chat> getActiveChats();

    List<Chat> getChatsByVisitor(@Nullable String vid);

    /**
     * flag is restricted to 0 or 1 by the annotation.
     */
    void updateFlag(@Nullable String sourceVid, long companyId, @IntRange(from = 0L, to = 1L) int flag);

    Chat getChatByCompany(@Nullable String vid, long companyId);

    List<Chat> getChatsToSync();

    void deleteChat(@NonNull Chat chat);

    void clearUnreadByVisitor(@Nullable String vid);

    void updateCount(@Nullable String sourceVid, long companyId, int count);

    LiveData<Integer> observeUnreadCount(String vid);

    List<Chat> getChatsByCompany(@Nullable String vid, long companyId);

    void saveChats(@NonNull List<Chat> chats);

    LiveData<List<Chat>> observeChatsByVisitor(@NonNull String vid);

    void updateChats(@NonNull List<Chat> chats);

    List<Chat> getVisitorChats(@Nullable String vid);

    int countByVisitor(@Nullable String vid);

    void deleteChats(@NonNull List<Chat> chats);

    interface ChatCallback {
        void onChat(Chat chat);

        void onComplete();
    }

    interface ChatListCallback {
        void onChats(List<Chat> chats);

        void onComplete();
    }

    /**
     * Receives the row ids produced by insertChatsAsync.
     */
    interface RowIdsCallback {
        void onRowIds(List<Long> rowIds);
    }

    interface CountCallback {
        void onCount(int count);
    }
}
