/*
 * Acts as a process-wide message store in front of ChatMessageDao. Most methods forward to a
 * single DAO query. insertMessage, deleteAllMessages, setForwardAsync and the load methods instead
 * queue work through the BaseRepository async helpers and report through callbacks. Paging is the
 * non-obvious part: findMessagesPage and getFirstMessageId run a raw SQL subquery to find the
 * lowest mid of the requested page, and findMessagesPage then loads the rows from that boundary.
 * ChatHistoryCallable calls findMessagesPage and updateForwardStatus inside a transaction.
 */
package com.landaria.echatsdk.sdk.pro;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageRepository extends BaseRepository implements ChatMessageDao2 {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * repository to other threads.
     */
    public volatile static MessageRepository instance;

    public final ChatMessageDao messageDao;

    public MessageRepository(@NonNull ChatMessageDao messageDao) {
        this.messageDao = ObjectUtils.requireNonNull(messageDao);
    }

    /**
     * Only the first call's messageDao is used; later calls return the same instance and ignore
     * their argument.
     */
    public static MessageRepository getInstance(@NonNull ChatMessageDao messageDao) {
        if (instance == null) {
            synchronized (MessageRepository.class) {
                if (instance == null) {
                    instance = new MessageRepository(messageDao);
                }
            }
        }
        return instance;
    }

    @Override
    public void insertMessage(@NonNull final ChatMessage message) {
        ObjectUtils.requireNonNull(message);
        // Queued asynchronously, so the row may not be stored yet when this returns; saveMessage
        // does the same insert synchronously.
        this.<Object>runAsync(new AsyncDbExecutor.DbCallable<Object>() {
            @Override
            public Object run() {
                messageDao.insertMessage(message);
                return null;
            }
        });
    }

    @Override
    public void updateMessage(@NonNull ChatMessage message) {
        ObjectUtils.requireNonNull(message);
        // Runs on the caller's thread, unlike insertMessage.
        messageDao.updateMessage(message);
    }

    @Override
    public void updateMessages(@NonNull List<ChatMessage> messages) {
        ObjectUtils.requireNonNull(messages);
        messageDao.updateMessages(messages);
    }

    @Override
    public ChatMessage getMessageById(Integer rowId) {
        return messageDao.getMessageByRowId(rowId);
    }

    @Override
    public ChatMessage getMessageAt(String visitorId, Long companyId, Integer rowId) {
        return messageDao.getMessageByEchatId(visitorId, companyId, rowId);
    }

    @Override
    public LiveData<List<ChatMessage>> observeMessages(String visitorId, Long companyId) {
        return messageDao.observeVisibleMessages(visitorId, companyId);
    }

    @Override
    public ChatMessage getMessageByStringKey(String visitorId, Long companyId, String identityKey) {
        return messageDao.getMessageByIdentityKey(visitorId, companyId, identityKey);
    }

    @Override
    public int deleteMessagesByMt(String visitorId, Long companyId, String mt) {
        return messageDao.deleteMessagesByVisitorAndMt(visitorId, companyId, mt);
    }

    @Override
    public List<ChatMessage> getMessages(String visitorId, Long companyId) {
        return messageDao.getVisibleForwardFreeMessages(visitorId, companyId);
    }

    @Override
    public List<ChatMessage> getMessagesBetween(String visitorId, Long companyId, Long minMid, Long maxMid) {
        return messageDao.getMessagesBetweenMids(visitorId, companyId, minMid, maxMid);
    }


    @Override
    public void loadMessagesPage(
            final Integer size,
            final String visitorId,
            final Long companyId,
            final Integer offset,
            @NonNull final ChatMessageListCallback callback) {
        ObjectUtils.requireNonNull(callback);
        // The query runs through the async helper, and its result is delivered to the
        // DbResultCallback below.
        runAsyncWithCallback(new AsyncDbExecutor.DbCallable<List<ChatMessage>>() {
                                  @Override
                                  public List<ChatMessage> run() {
                                      // A null size selects the getRecentMessages query with only
                                      // the offset; otherwise size and offset both go to
                                      // getMessagesBeforeMid.
                                      if (null == size) {
                                          return messageDao.getRecentMessages(visitorId, companyId, offset);
                                      } else {
                                          return messageDao.getMessagesBeforeMid(size, visitorId, companyId, offset);
                                      }
                                  }
                              }, new AsyncDbExecutor.DbResultCallback<List<ChatMessage>>() {
                                  @Override
                                  public void onResult(List<ChatMessage> dataList) {
                                      // An empty result is reported as onComplete instead of
                                      // onMessages, so onMessages never receives an empty list.
                                      if (dataList.isEmpty()) {
                                          callback.onComplete();
                                      } else {
                                          callback.onMessages(dataList);
                                      }
                                  }
                              }
        );
    }

    @Override
    public ChatMessage findMessageByKey(String visitorId, Long companyId, String clientFileId) {
        return messageDao.getLatestByClientFileId(visitorId, companyId, clientFileId);
    }

    @Override
    public void saveMessage(@NonNull final ChatMessage message) {
        ObjectUtils.requireNonNull(message);
        // Synchronous counterpart of insertMessage.
        messageDao.insertMessage(message);
    }

    @Override
    public void deleteMessages(@NonNull List<ChatMessage> message) {
        messageDao.deleteMessages(message);
    }

    @Override
    public Integer updateForwardStatus(int isForward, List<Long> echatIdList) {
        // Sets isForward on the given echatIds and returns the DAO's result; ChatHistoryCallable
        // passes 1 to mark messages as forwarded.
        return messageDao.updateForwardStatus(isForward, echatIdList);
    }

    @Override
    public List<ChatMessage> findMessagesByEts(String... ets) {
        return messageDao.getMessagesByEts(ets);
    }

    @Override
    public ChatMessage getMessageByMid(String visitorId, Long companyId, Integer mid) {
        return messageDao.getMessageByMid(visitorId, companyId, mid);
    }

    @Override
    public ChatMessage findLastMessage(String visitorId, Long companyId, String bridgeMsgId) {
        return messageDao.getMessageByBridgeMsgId(visitorId, companyId, bridgeMsgId);
    }

    @Override
    public Integer countUnreadMessages(String visitorId, Long companyId, Integer rowId) {
        return messageDao.countVisibleMessagesAfter(visitorId, companyId, rowId);
    }

    @Override
    public LiveData<Integer> observeUnreadCount(String visitorId, Long companyId) {
        return messageDao.observeUnforwardedCount(visitorId, companyId);
    }

    @Override
    public int countMessages(Integer rowId, String visitorId, Long companyId) {
        // A null rowId is passed on as null, and the DAO's Long result is narrowed to an int.
        return messageDao.countMessagesBeforeMid(rowId == null ? null : rowId.longValue(), visitorId, companyId).intValue();
    }

    @Override
    public void setForwardAsync(int status, List<Long> ids) {
        // Fire-and-forget: the result is only logged under the EChat_Db tag.
        this.<Integer>runAsyncWithCallback(new AsyncDbExecutor.DbCallable<Integer>() {
            @Override
            public Integer run() {
                return messageDao.updateForwardStatus(status, ids);
            }
        }, new AsyncDbExecutor.DbResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                Log.i("EChat_Db", "setForwardAsync result -> " + result);
            }
        });
    }

    @Override
    public void deleteAllMessages() {
        // Queued, so rows may still exist for a moment after the call returns.
        this.<Object>runAsync(new AsyncDbExecutor.DbCallable<Object>() {
            @Override
            public Object run() {
                messageDao.deleteAllMessages();
                return null;
            }
        });
    }

    @Override
    public List<ChatMessage> getMessagesByVisitor(@NonNull String visitorId) {
        return messageDao.getMessagesByVisitor(visitorId);
    }

    @Override
    public List<ChatMessage> findRecentMessages(String visitorId, Long companyId, Long startMid, Integer limit) {
        // A null, zero or negative limit means no limit, and every message since startMid is
        // returned.
        if (limit != null && limit > 0) {
            return messageDao.getRecentMessagesFromMid(visitorId, companyId, startMid, limit);
        }
        return messageDao.getMessagesSinceMid(visitorId, companyId, startMid);
    }

    @Override
    public List<ChatMessage> findMessagesPage(Long mid, String visitorId, Long companyId, Integer selectCount) {
        // Works in two steps. Step one finds startMid, the smallest mid among the page's rows.
        // Step two loads the rows from startMid up to the cursor mid, or onward when there is no
        // cursor. Example with shown mids 1 to 50 and selectCount 20: mid 30 gives inner rows 29
        // down to 10, so startMid is 10 and the range query runs between 10 and 30. Mid 0 gives
        // rows 50 down to 31, so getMessagesFromMid(31) runs.
        List<Object> args = new ArrayList<>();
        // Only shown rows that have a mid count toward the page size, and only for the given
        // company and visitor. The values are bound as placeholders rather than written into the
        // SQL text.
        StringBuilder querySql = new StringBuilder("select MIN(mid) from (select mid from messages where mid not null and show == 1 and companyId == ? and visitorId == ?");
        args.add(companyId);
        args.add(visitorId);
        // A null or 0 mid means no cursor, so the page ends at the newest message.
        if (mid != null && mid != 0) {
            querySql.append(" and mid < ?");
            args.add(mid);
        }
        // Ties on mid are broken by createTime and then echatId. The limit is bound last, so the
        // order of args must match the order of the placeholders.
        querySql.append(" order by mid DESC, createTime DESC, echatId DESC limit ?)");
        if (selectCount != null) {
            args.add(selectCount);
        } else {
            // Defaults to 20 rows when no count is given.
            args.add(20);
        }
        Long startMid = messageDao.queryForLong(
                new QueryStatements.RawQuery(querySql.toString(), args.toArray(new Object[args.size()]))
        );
        // MIN over no rows yields NULL in SQL, so a null here means no shown messages lie before
        // the cursor, and an empty list is returned.
        if (startMid == null) {
            return new ArrayList<ChatMessage>();
        } else {
            if (mid != null && mid != 0) {
                return messageDao.getMessagesInMidRange(startMid, mid, visitorId, companyId);
            }
            return messageDao.getMessagesFromMid(startMid, visitorId, companyId);
        }
    }

    @Override
    public Long getFirstMessageId(String visitorId, Long companyId, Long mid, Integer selectCount) {
        // Runs the same boundary query as findMessagesPage, with two differences: the mid < ?
        // bound is always applied, and rows without a mid are not filtered out. All four values
        // are bound in placeholder order.
        List<Object> args = new ArrayList<>();
        args.add(companyId);
        args.add(visitorId);
        args.add(mid);
        args.add(selectCount);
        return messageDao.queryForLong(new QueryStatements.RawQuery("select MIN(mid) from (select mid from messages where show == 1 and companyId == ? and visitorId == ? and mid < ?  order by mid DESC, createTime DESC, echatId DESC limit ?)",
                args.toArray(new Object[args.size()])));
    }


    @Override
    public long getLatestMessageId(String visitorId, Long companyId) {
        return messageDao.getMaxMid(visitorId, companyId);
    }

    @Override
    public Long getLatestCreateTime(String visitorId) {
        return messageDao.getLatestCreateTime(visitorId);
    }

    @Override
    public void loadMessages(@NonNull final ChatMessageListCallback callback) {
        ObjectUtils.requireNonNull(callback);
        // Takes no visitor or company filter. The result is reported like loadMessagesPage: empty
        // as onComplete, otherwise onMessages.
        runAsyncWithCallback(new AsyncDbExecutor.DbCallable<List<ChatMessage>>() {
                    @Override
                    public List<ChatMessage> run() {
                        return messageDao.getAllMessages();
                    }
                }, new AsyncDbExecutor.DbResultCallback<List<ChatMessage>>() {
                    @Override
                    public void onResult(List<ChatMessage> dataList) {
                        if (dataList.isEmpty()) {
                            callback.onComplete();
                        } else {
                            callback.onMessages(dataList);
                        }
                    }
                }
        );
    }

    @Override
    public void loadMessage(final String visitorId, final Long companyId, final String bridgeMsgId,
                            @androidx.annotation.Nullable final ChatMessageCallback callback) {
        // The callback is checked before the lookup is queued. A found message goes to onMessage;
        // a missing one goes to onComplete.
        ObjectUtils.requireNonNull(callback);
        runAsyncWithCallback(new AsyncDbExecutor.DbCallable<ChatMessage>() {
                    @Override
                    public ChatMessage run() {
                        return messageDao.getMessageByBridgeMsgId(visitorId, companyId, bridgeMsgId);
                    }
                }, new AsyncDbExecutor.DbResultCallback<ChatMessage>() {
                    @Override
                    public void onResult(ChatMessage data) {
                        if (data != null) {
                            callback.onMessage(data);
                        } else {
                            callback.onComplete();
                        }
                    }
                }
        );
    }

    @Override
    public Integer countMessagesInRange(String visitorId, Long companyId, Long minMid, Long upperLimit) {
        return messageDao.countMessagesInMidRange(visitorId, companyId, minMid, upperLimit);
    }
}
