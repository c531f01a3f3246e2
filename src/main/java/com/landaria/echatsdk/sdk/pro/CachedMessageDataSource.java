/*
 * Decorates another ChatMessageDao2 and answers two latest-value queries from in-memory maps:
 * getLatestMessageId per visitor and company, and getLatestCreateTime per visitor. A read that
 * misses asks the wrapped source and stores the answer. Inserts, saves and single updates can only
 * raise a value that is already cached. Deletes, deleteAllMessages and countMessages set stale
 * flags, and the next ensure call then clears the whole matching map. Every other method delegates
 * unchanged, wrapping callbacks where it takes them.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a ChatMessageDao2 and caches two per-key maxima: the latest mid per visitorId_companyId
 * and the getLatestCreateTime value per visitorId. All other calls pass straight through.
 */
public class CachedMessageDataSource implements ChatMessageDao2 {
    /**
     * Wrapped source that does all real storage; it is never null after construction because the
     * constructor checks it.
     */
    public final ChatMessageDao2 dataSource;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile CachedMessageDataSource instance;

    public Map<Integer, ChatMessage> messageCache;
    /**
     * Keys are visitorId + "_" + companyId, for example "v1_5"; values are the highest mid seen.
     * ensureMidCache creates the map on first use.
     */
    public Map<String, Long> midCache;
    /**
     * Keyed by visitorId alone. A stored null reads the same as a miss, so a visitor with no
     * create time is looked up in the wrapped source again on each call.
     */
    public Map<String, Long> createTimeCache;

    // set after bulk changes; the matching cache is cleared on next access
    public boolean midCacheStale;
    public boolean createTimeCacheStale;

    public CachedMessageDataSource(@NonNull ChatMessageDao2 localDataSource) {
        dataSource = ObjectUtils.requireNonNull(localDataSource);
    }

    /**
     * Only the first call's argument is used; later calls return the existing instance and ignore
     * the source passed in.
     */
    public static CachedMessageDataSource getInstance(ChatMessageDao2 dataSource) {
        if (instance == null) {
            synchronized (CachedMessageDataSource.class) {
                if (instance == null) {
                    instance = new CachedMessageDataSource(dataSource);
                }
            }
        }
        return instance;
    }

    /**
     * The bulk update passes through without touching the caches, so a higher mid or create time
     * in this list shows only after a stale reload of that key.
     */
    @Override
    public void updateMessages(@NonNull final List<ChatMessage> messages) {
        ObjectUtils.requireNonNull(messages);
        dataSource.updateMessages(messages);
    }

    @Override
    public void saveMessage(@NonNull final ChatMessage message) {
        ObjectUtils.requireNonNull(message);
        // Same cache update as insert. A saved message can raise a cached maximum. It
        // never lowers one.
        updateCaches(message);
        dataSource.saveMessage(message);
    }

    /**
     * Shared by insertMessage, saveMessage and updateMessage; each calls it before delegating the
     * write.
     */
    public final void updateCaches(@NonNull final ChatMessage message) {
        updateMidCache(message);
        updateCreateTimeCache(message);
    }

    public final void updateCreateTimeCache(final ChatMessage message) {
        ensureCreateTimeCache();
        final Long max = createTimeCache.get(message.getVisitorId());
        // Only an entry that already exists is raised; a visitor not yet cached stays absent so
        // the next getLatestCreateTime loads it. Example: cached 100, message 150 stores 150;
        // message 90 or 0 leaves 100.
        if(max != null && message.getCreateTime() > max && message.getCreateTime() > 0) {
            createTimeCache.put(message.getVisitorId(), message.getCreateTime());
        }
    }

    public final void updateMidCache(final ChatMessage message) {
        ensureMidCache();
        // Must build the key exactly as getLatestMessageId does, or updates and reads would use
        // different entries.
        final String key = message.getVisitorId() + "_" + message.getCompanyId();
        final Long max = midCache.get(key);
        // Same rule as the create-time cache: existing entries only, and a null, non-positive or
        // not larger mid is ignored. Example: cached 10, mid 12 stores 12; mid 8 keeps 10.
        if(max != null && message.getMid() != null
                && message.getMid() > max && message.getMid() > 0) {
            midCache.put(key, Long.valueOf(message.getMid()));
        }
    }

    @Override
    public List<ChatMessage> getMessagesByVisitor(@NonNull final String visitorId) {
        ObjectUtils.requireNonNull(visitorId);
        return dataSource.getMessagesByVisitor(visitorId);
    }

    @Override
    public void updateMessage(@NonNull final ChatMessage message) {
        ObjectUtils.requireNonNull(message);
        updateCaches(message);
        dataSource.updateMessage(message);
    }

    @Override
    public LiveData<List<ChatMessage>> observeMessages(final String visitorId, final Long companyId) {
        return dataSource.observeMessages(visitorId, companyId);
    }

    @Override
    public void deleteMessages(@NonNull final List<ChatMessage> message) {
        ObjectUtils.requireNonNull(message);
        // A delete can remove the current maximum, which the raise-only updates cannot undo, so
        // both maps are dropped on the next access instead.
        midCacheStale = true;
        createTimeCacheStale = true;
        dataSource.deleteMessages(message);
    }

    @Override
    public int deleteMessagesByMt(final String visitorId, final Long companyId, String messageKey) {
        ObjectUtils.requireNonNulls(visitorId, companyId, messageKey);
        // Deleting marks both caches stale, costing a reload on the next read.
        midCacheStale = true;
        createTimeCacheStale = true;
        return dataSource.deleteMessagesByMt(visitorId, companyId, messageKey);
    }

    @Override
    public ChatMessage findLastMessage(final String visitorId, final Long companyId, final String op_mt) {
        return dataSource.findLastMessage(visitorId, companyId, op_mt);
    }

    @Override
    public void setForwardAsync(int isForward, List<Long> forwardIds) {
        dataSource.setForwardAsync(isForward, forwardIds);
    }

    @Override
    public void insertMessage(@NonNull final ChatMessage message) {
        ObjectUtils.requireNonNull(message);
        updateCaches(message);
        dataSource.insertMessage(message);
    }

    @Override
    public ChatMessage getMessageById(final Integer messageId) {
        ObjectUtils.requireNonNull(messageId);
        return dataSource.getMessageById(messageId);
    }

    @Override
    public ChatMessage getMessageAt(final String visitorId, final Long companyId, final Integer mid) {
        return dataSource.getMessageAt(visitorId, companyId, mid);
    }

    @Override
    public Long getFirstMessageId(final String visitorId, final Long companyId, final Long maxMid, final Integer minMid) {
        return dataSource.getFirstMessageId(visitorId, companyId, maxMid, minMid);
    }

    @Override
    public LiveData<Integer> observeUnreadCount(final String visitorId, final Long companyId) {
        return dataSource.observeUnreadCount(visitorId, companyId);
    }

    @Override
    public Integer updateForwardStatus(int isForward, List<Long> forwardIds) {
        return dataSource.updateForwardStatus(isForward, forwardIds);
    }

    @Override
    public ChatMessage getMessageByMid(final String visitorId, final Long companyId, final Integer type) {
        return dataSource.getMessageByMid(visitorId, companyId, type);
    }

    /**
     * Called at the start of every cache read and write, so a pending stale flag takes effect
     * before the map is used. Clearing also resets the flag, so each invalidation costs one clear.
     */
    public final void ensureMidCache() {
        if(midCache == null) {
            midCache = new LinkedHashMap<>();
        }

        if(midCacheStale) {
            midCacheStale = false;
            midCache.clear();
        }
    }

    @Override
    public List<ChatMessage> findRecentMessages(String visitorId, Long companyId, Long lastReadMessageMid, Integer type) {
        return dataSource.findRecentMessages(visitorId, companyId, lastReadMessageMid, type);
    }

    @Override
    public ChatMessage getMessageByStringKey(String visitorId, Long companyId, String messageKey) {
        return dataSource.getMessageByStringKey(visitorId, companyId, messageKey);
    }

    @Override
    public List<ChatMessage> findMessagesPage(Long minMid, String visitorId, Long companyId, Integer limit) {
        return dataSource.findMessagesPage(minMid, visitorId, companyId, limit);
    }

    @Override
    public List<ChatMessage> getMessages(String visitorId, Long companyId) {
        return dataSource.getMessages(visitorId, companyId);
    }

    @Override
    public List<ChatMessage> getMessagesBetween(String visitorId, Long companyId, Long minMid, Long maxMid) {
        return dataSource.getMessagesBetween(visitorId, companyId, minMid, maxMid);
    }

    public final void ensureCreateTimeCache() {
        if(createTimeCache == null) {
            createTimeCache = new LinkedHashMap<>();
        }

        if(createTimeCacheStale) {
            createTimeCacheStale = false;
            createTimeCache.clear();
        }
    }

    @Override
    public List<ChatMessage> findMessagesByEts(String... ets) {
        return dataSource.findMessagesByEts(ets);
    }

    @Override
    public void loadMessage(final String visitorId, final Long companyId, final String messageKey,
                            @Nullable final ChatMessageCallback chatMessageCallback) {
        ObjectUtils.requireNonNull(chatMessageCallback);
        // The anonymous wrapper forwards each onMessage and the final onComplete unchanged to the
        // caller's callback.
        dataSource.loadMessage(visitorId, companyId, messageKey, new ChatMessageCallback() {
            @Override
            public void onMessage(ChatMessage message) {
                chatMessageCallback.onMessage(message);
            }

            @Override
            public void onComplete() {
                chatMessageCallback.onComplete();
            }
        });
    }

    @Override
    public ChatMessage findMessageByKey(final String visitorId, final Long companyId, final String identy) {
        return dataSource.findMessageByKey(visitorId, companyId, identy);
    }

    @Override
    public void loadMessages(@NonNull final ChatMessageListCallback chatMessageCallback) {
        ObjectUtils.requireNonNull(chatMessageCallback);
        dataSource.loadMessages(new ChatMessageListCallback() {
            @Override
            public void onMessages(List<ChatMessage> message) {
                chatMessageCallback.onMessages(message);
            }

            @Override
            public void onComplete() {
                chatMessageCallback.onComplete();
            }
        });
    }

    @Override
    public Integer countUnreadMessages(String visitorId, Long companyId, Integer lastReadMessageMid) {
        return dataSource.countUnreadMessages(visitorId, companyId, lastReadMessageMid);
    }

    @Override
    public long getLatestMessageId(final String visitorId, final Long companyId) {
        // On a miss the wrapped source's result is stored even when it is 0. Later calls for the
        // key are then served from memory until a stale flag clears the map.
        ensureMidCache();
        final String key = visitorId + "_" + companyId;
        Long mid = midCache.get(key);
        if(mid == null) {
            mid = dataSource.getLatestMessageId(visitorId, companyId);
            midCache.put(key, mid);
        }
        return mid;
    }

    @Override
    public Long getLatestCreateTime(final String visitorId) {
        ensureCreateTimeCache();
        Long createTime = createTimeCache.get(visitorId);
        if(createTime == null) {
            // Stores whatever the wrapped source returns, including null.
            createTime = dataSource.getLatestCreateTime(visitorId);
            createTimeCache.put(visitorId, createTime);
        }
        return createTime;
    }

    @Override
    public int countMessages(Integer maxMid, String visitorId, Long companyId) {
        // Counting also marks both caches stale, so the next latest-id or create-time read reloads
        // from the wrapped source.
        midCacheStale = true;
        createTimeCacheStale = true;
        return dataSource.countMessages(maxMid, visitorId, companyId);
    }

    @Override
    public void deleteAllMessages() {
        // Every message is removed, so both maps are cleared on the next access.
        midCacheStale = true;
        createTimeCacheStale = true;
        dataSource.deleteAllMessages();
    }

    @Override
    public Integer countMessagesInRange(String visitorId, Long companyId, Long minMid, Long maxMid) {
        return dataSource.countMessagesInRange(visitorId, companyId, minMid, maxMid);
    }

    @Override
    public void loadMessagesPage(Integer limit, String visitorId, Long companyId, Integer offset, @NonNull final ChatMessageListCallback chatMessageCallback) {
        ObjectUtils.requireNonNull(chatMessageCallback);
        // Same pass-through wrapping as loadMessages; the page arguments go unchanged to the
        // wrapped source.
        dataSource.loadMessagesPage(limit, visitorId, companyId, offset, new ChatMessageListCallback() {
            @Override
            public void onMessages(List<ChatMessage> message) {
                chatMessageCallback.onMessages(message);
            }

            @Override
            public void onComplete() {
                chatMessageCallback.onComplete();
            }
        });
    }
}
