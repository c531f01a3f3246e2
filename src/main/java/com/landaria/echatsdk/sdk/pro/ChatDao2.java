/*
 * Forwards every ChatDataSource call to one wrapped data source and keeps a single shared wrapper
 * created through getInstance. Most methods first pass their reference arguments through
 * ObjectUtils null checks, then delegate with the arguments unchanged. Several methods taking a
 * companyId also screen it before delegating, and they react in three ways. clearUnread,
 * getUnreadCount, updateLastMessage and updateCount throw IllegalArgumentException,
 * getChatByCompany returns null, and updateStatus returns without doing anything. The two callback
 * methods wrap the caller's callback in an anonymous one that relays the result unchanged.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import java.util.List;

public class ChatDao2 implements ChatDataSource {

    /**
     * Volatile, so the unlocked first check in getInstance sees either null or a fully constructed
     * wrapper.
     */
    public volatile static ChatDao2 instance = null;

    /**
     * Set once in the constructor; every overridden method ends in a call on this source.
     */
    public final ChatDataSource dataSource;

    public ChatDao2(@NonNull ChatDataSource chatDataSource) {
        dataSource = ObjectUtils.requireNonNull(chatDataSource);
    }

    /**
     * Only the argument of the call that creates the instance is used. After getInstance(a) then
     * getInstance(b), both calls return the wrapper around a.
     */
    public static ChatDao2 getInstance(ChatDataSource localDataSource) {
        if (instance == null) {
            synchronized (ChatDao2.class) {
                // Second check under the lock, so two threads that both saw null on the first
                // check build only one wrapper.
                if (instance == null) {
                    instance = new ChatDao2(localDataSource);
                }
            }
        }
        return instance;
    }

    @Override
    public void updateChats(@NonNull List<Chat> chats) {
        ObjectUtils.requireNonNull(chats);
        dataSource.updateChats(chats);
    }

    /**
     * The row id comes straight from the wrapped source; the annotation tells lint to expect a
     * background-thread caller.
     */
    @Override
    @androidx.annotation.WorkerThread
    public long insertChat(@NonNull Chat chat) {
        ObjectUtils.requireNonNull(chat);
        return dataSource.insertChat(chat);
    }

    @Override
    public int updateChat(@NonNull Chat chat) {
        ObjectUtils.requireNonNull(chat);
        return dataSource.updateChat(chat);
    }

    @Override
    public void deleteChat(@NonNull Chat chat) {
        ObjectUtils.requireNonNull(chat);
        dataSource.deleteChat(chat);
    }

    @Override
    public void deleteChats(@NonNull List<Chat> chats) {
        dataSource.deleteChats(chats);
    }

    @Override
    public void clearUnreadByVisitor(@androidx.annotation.Nullable String visitorId) {
        ObjectUtils.requireNonNull(visitorId);
        dataSource.clearUnreadByVisitor(visitorId);
    }

    /**
     * companyId must be positive: 0 or -3 throw IllegalArgumentException before the data source is
     * touched, while 5 is passed on.
     */
    @Override
    public void clearUnread(@androidx.annotation.Nullable String visitorId, long companyId) {
        ObjectUtils.requireNonNulls(visitorId);
        if (companyId <= 0) {
            throw new IllegalArgumentException("The companyId must be greater than 0");
        }
        dataSource.clearUnread(visitorId, companyId);
    }

    @Override
    public List<Chat> getChatsByVisitor(@androidx.annotation.Nullable String visitorId) {
        return dataSource.getChatsByVisitor(visitorId);
    }

    @Override
    public List<Chat> getVisitorChats(@androidx.annotation.Nullable String visitorId) {
        return dataSource.getVisitorChats(visitorId);
    }

    @Override
    public LiveData<List<Chat>> observeChatsByVisitor(@NonNull String visitorId) {
        return dataSource.observeChatsByVisitor(visitorId);
    }

    @Override
    public LiveData<Integer> observeUnreadCount(String visitorId) {
        return dataSource.observeUnreadCount(visitorId);
    }

    @Override
    public int countByVisitor(@androidx.annotation.Nullable String visitorId) {
        return dataSource.countByVisitor(visitorId);
    }

    @Override
    public void clear() {
        dataSource.clear();
    }

    @Override
    public void saveChats(@NonNull List<Chat> chats) {
        dataSource.saveChats(chats);
    }

    /**
     * chats and callback are both null-checked; the anonymous callback hands the rowIds list to
     * the caller's callback as it arrives.
     */
    @Override
    public void insertChatsAsync(@NonNull List<Chat> chats, @NonNull RowIdsCallback callback) {
        ObjectUtils.requireNonNulls(chats, callback);
        dataSource.insertChatsAsync(chats, new RowIdsCallback() {
            @Override
            public void onRowIds(List<Long> rowIds) {
                callback.onRowIds(rowIds);
            }
        });
    }

    /**
     * Only the callback is null-checked here, so visitorId is passed on even when null.
     */
    @Override
    public void countUnread(@androidx.annotation.Nullable String visitorId, @NonNull CountCallback callback) {
        ObjectUtils.requireNonNulls(callback);
        dataSource.countUnread(visitorId, new CountCallback() {
            @Override
            public void onCount(int count) {
                callback.onCount(count);
            }
        });
    }

    /**
     * A non-positive companyId yields null with no query, the same result as a lookup that finds
     * no chat.
     */
    @Override
    public Chat getChatByCompany(@androidx.annotation.Nullable String visitorId, long companyId) {
        ObjectUtils.requireNonNull(visitorId);
        if (companyId <= 0) return null;
        return dataSource.getChatByCompany(visitorId, companyId);
    }

    /**
     * Throws for a non-positive companyId, unlike getChatByCompany; visitorId is passed on without
     * a null check.
     */
    @Override
    public int getUnreadCount(@androidx.annotation.Nullable String visitorId, long companyId) {
        if (companyId <= 0) {
            throw new IllegalArgumentException("The companyId must be greater than 0");
        }
        return dataSource.getUnreadCount(visitorId, companyId);
    }

    /**
     * A non-positive companyId is ignored silently: no update and no exception.
     */
    @Override
    public void updateStatus(@androidx.annotation.Nullable String visitorId, long companyId, int chatStatus) {
        ObjectUtils.requireNonNull(visitorId);
        if (companyId <= 0) {
            return;
        }
        dataSource.updateStatus(visitorId, companyId, chatStatus);
    }

    /**
     * Both the visitor id and the company id list pass the null check before delegation.
     */
    @Override
    public void updateNeedSync(@androidx.annotation.Nullable String visitorId, int needSync, List<Long> companyId) {
        ObjectUtils.requireNonNulls(visitorId, companyId);
        dataSource.updateNeedSync(visitorId, needSync, companyId);
    }

    @Override
    public void updateByCompanyIds(@androidx.annotation.Nullable String visitorId, List<Long> companyIds) {
        ObjectUtils.requireNonNulls(visitorId, companyIds);
        dataSource.updateByCompanyIds(visitorId, companyIds);
    }

    /**
     * Same companyId rule as clearUnread; lastMsg is forwarded without a null check.
     */
    @Override
    public void updateLastMessage(
            @androidx.annotation.Nullable String visitorId, long companyId, int status, String lastMsg, long createTime
    ) {
        ObjectUtils.requireNonNulls(visitorId);
        if (companyId <= 0) {
            throw new IllegalArgumentException("The companyId must be greater than 0");
        }
        dataSource.updateLastMessage(visitorId, companyId, status, lastMsg, createTime);
    }

    @Override
    public List<Chat> getChatsToSync() {
        return dataSource.getChatsToSync();
    }

    /**
     * Throws IllegalArgumentException for companyId 0 or below, like updateLastMessage.
     */
    @Override
    public void updateCount(@androidx.annotation.Nullable String visitorId, long companyId, int count) {
        ObjectUtils.requireNonNulls(visitorId);
        if (companyId <= 0) {
            throw new IllegalArgumentException("The companyId must be greater than 0");
        }
        dataSource.updateCount(visitorId, companyId, count);
    }

    /**
     * companyId is not range-checked here and reaches the data source as given.
     */
    @Override
    public List<Chat> getChatsByCompany(@androidx.annotation.Nullable String visitorId, long companyId) {
        ObjectUtils.requireNonNull(visitorId);
        return dataSource.getChatsByCompany(visitorId, companyId);
    }

    @Override
    public List<Chat> getActiveChats() {
        return dataSource.getActiveChats();
    }

    /**
     * Both visitorId and exculdeCompanyIdList pass the null check; the other values are forwarded
     * unchanged.
     */
    @Override
    public void updateChatStatus(
            @androidx.annotation.Nullable String visitorId, int chatStatus, int needSync, long minMid,
            List<Long> exculdeCompanyIdList
    ) {
        ObjectUtils.requireNonNulls(visitorId, exculdeCompanyIdList);
        dataSource.updateChatStatus(visitorId, chatStatus, needSync, minMid, exculdeCompanyIdList);
    }

    /**
     * Only visitorId is checked; companyId and hide go through as given.
     */
    @Override
    public void updateFlag(@androidx.annotation.Nullable String visitorId, long companyId, int hide) {
        ObjectUtils.requireNonNulls(visitorId);
        dataSource.updateFlag(visitorId, companyId, hide);
    }

    /**
     * Only visitorId is checked; companyId is not range-checked, unlike clearUnread.
     */
    @Override
    public void updateMinMid(@androidx.annotation.Nullable String visitorId, long companyId, long minMid) {
        ObjectUtils.requireNonNulls(visitorId);
        dataSource.updateMinMid(visitorId, companyId, minMid);
    }

    @Override
    public List<Chat> getChatsBySync(@androidx.annotation.Nullable String visitorId, int needSync) {
        ObjectUtils.requireNonNull(visitorId);
        return dataSource.getChatsBySync(visitorId, needSync);
    }

    /**
     * The boxed id is null-checked before it reaches the data source.
     */
    @Override
    public Chat getChatById(@androidx.annotation.Nullable Integer echatId) {
        ObjectUtils.requireNonNull(echatId);
        return dataSource.getChatById(echatId);
    }
}
