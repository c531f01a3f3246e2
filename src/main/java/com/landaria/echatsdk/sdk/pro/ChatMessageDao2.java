/*
 * Declares the message store as a set of operations. Most writes and lookups take a visitor id and
 * a company id together, and many narrow the result further by mid, by a mid range or by a page
 * size. The declaration also offers LiveData for watching the message list and the unread count.
 * Its three load methods hand results back through ChatMessageCallback or ChatMessageListCallback
 * rather than returning them.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.landaria.echatsdk.datalib.entity.ChatMessage;

import java.util.List;

/**
 * The store of chat messages as the SDK uses it: MessageRepository over the Room DAO, and
 * CachedMessageDataSource in front of it.
 */
public interface ChatMessageDao2 {

    void insertMessage(@NonNull ChatMessage message);

    void updateMessage(@NonNull ChatMessage message);

    void updateMessages(@NonNull List<ChatMessage> messages);

    void saveMessage(@NonNull ChatMessage message);

    void deleteMessages(@NonNull List<ChatMessage> messages);

    /**
     * Same arguments as updateForwardStatus, but this method returns nothing.
     */
    void setForwardAsync(int isForward, List<Long> echatIds);

    void deleteAllMessages();

    ChatMessage getMessageById(Integer echatId);

    ChatMessage getMessageAt(String visitorId, Long companyId, Integer mid);

    ChatMessage getMessageByMid(String visitorId, Long companyId, Integer mid);

    /** The message with this identityKey. */
    ChatMessage getMessageByStringKey(String visitorId, Long companyId, String identityKey);

    /** The message with this clientFileId. */
    ChatMessage findMessageByKey(String visitorId, Long companyId, String clientFileId);

    /** The last message with this bridgeMsgId. */
    ChatMessage findLastMessage(String visitorId, Long companyId, String bridgeMsgId);

    /**
     * Returns an int, the number of rows it removed for that mt.
     */
    int deleteMessagesByMt(String visitorId, Long companyId, String mt);

    Integer updateForwardStatus(int isForward, List<Long> echatIds);

    Integer countUnreadMessages(String visitorId, Long companyId, Integer mid);

    /**
     * The mid comes first here, unlike countUnreadMessages, so check the argument order at each
     * call.
     */
    int countMessages(Integer mid, String visitorId, Long companyId);

    Integer countMessagesInRange(String visitorId, Long companyId, Long minMid, Long maxMid);

    List<ChatMessage> getMessages(String visitorId, Long companyId);

    /**
     * The mid bounds are Long here, while the single-mid lookups take Integer.
     */
    List<ChatMessage> getMessagesBetween(String visitorId, Long companyId, Long minMid, Long maxMid);

    List<ChatMessage> getMessagesByVisitor(@NonNull String visitorId);

    /**
     * Takes any number of ets values in one call.
     */
    List<ChatMessage> findMessagesByEts(String... ets);

    List<ChatMessage> findRecentMessages(String visitorId, Long companyId, Long startMid, Integer limit);

    /**
     * The mid comes first and the page size last, in a different order from findRecentMessages.
     */
    List<ChatMessage> findMessagesPage(Long mid, String visitorId, Long companyId, Integer selectCount);

    Long getFirstMessageId(String visitorId, Long companyId, Long mid, Integer selectCount);

    /**
     * Returns a primitive long, while getLatestCreateTime returns a boxed Long.
     */
    long getLatestMessageId(String visitorId, Long companyId);

    Long getLatestCreateTime(String visitorId);

    LiveData<List<ChatMessage>> observeMessages(String visitorId, Long companyId);

    LiveData<Integer> observeUnreadCount(String visitorId, Long companyId);

    void loadMessage(String visitorId, Long companyId, String bridgeMsgId, ChatMessageCallback callback);

    void loadMessages(@NonNull ChatMessageListCallback callback);

    /**
     * The limit comes first and the offset after the company id.
     */
    void loadMessagesPage(Integer limit, String visitorId, Long companyId, Integer offset,
                          @NonNull ChatMessageListCallback callback);
}
