/*
 * Implements ChatDataSource on top of a ChatDao, with nearly every method a one-line call to a DAO
 * query whose name may differ from the interface method. Reads and most updates run on the calling
 * thread and return the DAO's result. clearUnreadByVisitor, updateFlag, clearUnread and clear wrap
 * their DAO call in a DbCallable passed to runAsync from BaseRepository and return nothing.
 * insertChatsAsync and countUnread also pass a DbResultCallback that forwards the DAO result to
 * the caller's callback. One shared instance is created through getInstance.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.Chat;

import java.util.List;

public class ChatLocalDataSource extends BaseRepository implements ChatDataSource {

    /**
     * Set once in the constructor after the requireNonNull check.
     */
    public final ChatDao chatDao;

    /**
     * volatile so that the double-checked read in getInstance sees a fully built instance written
     * by another thread.
     */
    public static volatile ChatLocalDataSource INSTANCE;

    public ChatLocalDataSource(@NonNull ChatDao chatDao) {
        this.chatDao = ObjectUtils.requireNonNull(chatDao);
    }

    /**
     * Static accessor for the dao, used from the callable in clearUnreadByVisitor.
     */
    public static ChatDao getDao(ChatLocalDataSource source) {
        return source.chatDao;
    }

    /**
     * Uses double-checked locking: the first call creates the instance under the class lock and
     * later calls return it unchanged, so any chatDao passed after the first call is ignored.
     */
    public static ChatLocalDataSource getInstance(@NonNull ChatDao chatDao) {
        if (INSTANCE == null) {
            synchronized (ChatLocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChatLocalDataSource(chatDao);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public long insertChat(@NonNull Chat chat) {
        // Checks the chat before the DAO call and returns the row id that upsert produces.
        ObjectUtils.requireNonNull(chat);
        return this.chatDao.upsert(chat);
    }

    @Override
    public void deleteChat(@NonNull Chat chat) {
        this.chatDao.update(chat);
    }

    @Override
    public List<Chat> getChatsByCompany(@Nullable String vId, long cId) {
        return this.chatDao.getChatsByCompany(vId, cId);
    }

    @Override
    public void updateChats(@NonNull List<Chat> chats) {
        this.chatDao.updateAll(chats);
    }

    @Override
    public Chat getChatByCompany(@Nullable String vid, long companyId) {
        return this.chatDao.getChat(vid, companyId);
    }

    @Override
    public LiveData<Integer> observeUnreadCount(String vId) {
        return chatDao.getUnreadSumLive(vId);
    }

    @Override
    public LiveData<List<Chat>> observeChatsByVisitor(@NonNull String vId) {
        return chatDao.getVisibleChatsLive(vId);
    }

    @Override
    public List<Chat> getActiveChats() {
        return chatDao.getActiveChats();
    }


    @Override
    public List<Chat> getChatsToSync() {
        return chatDao.getAllChats();
    }

    @Override
    public void saveChats(@NonNull List<Chat> chats) {
        chatDao.insertAll(chats);
    }

    /**
     * Reads through the DAO's getActiveChatsByVisitor, whereas getVisitorChats below uses the
     * DAO's getChatsByVisitor, so the two interface methods are not interchangeable.
     */
    @Override
    public List<Chat> getChatsByVisitor(@Nullable String vid) {
        return chatDao.getActiveChatsByVisitor(vid);
    }

    @Override
    public void updateCount(@Nullable String vId, long companyId, int isMainNotFirst) {
        this.chatDao.addUnread(vId, companyId, isMainNotFirst);
    }

    @Override
    public int getUnreadCount(@Nullable String vid, long mainCompanyId) {
        return this.chatDao.getUnreadCount(vid, mainCompanyId);
    }

    @Override
    public void clearUnreadByVisitor(@Nullable String vid) {
        // The callable reaches the DAO through getDao and returns null, since a DbCallable must
        // yield a value and there is nothing to report.
        runAsync(new AsyncDbExecutor.DbCallable<Object>() {
                     @Override
                     public Object run() {
                         ChatLocalDataSource.getDao(ChatLocalDataSource.this).clearUnreadByVisitor(vid);
                         return null;
                     }
                 }
        );
    }

    @Override
    public void updateFlag(@Nullable String sourceVid, long companyId, int flag) {
        // Asynchronous and fire-and-forget, like clearUnreadByVisitor. A read right after this call
        // may still see the old flag.
        runAsync(new AsyncDbExecutor.DbCallable<Object>() {
            @Override
            public Object run() {
                chatDao.updateHide(sourceVid, companyId, flag);
                return null;
            }
        });
    }

    @Override
    public void insertChatsAsync(@NonNull List<Chat> chats, @NonNull RowIdsCallback callback) {
        // upsertAll runs in the callable, and the result callback forwards its row ids unchanged
        // to the caller's RowIdsCallback.
        runAsync(new AsyncDbExecutor.DbCallable<List<Long>>() {
                     @Override
                     public List<Long> run() {
                         return chatDao.upsertAll(chats);
                     }
                 }, new AsyncDbExecutor.DbResultCallback<List<Long>>() {
                     @Override
                     public void onResult(List<Long> result) {
                         callback.onRowIds(result);
                     }
                 }
        );
    }

    @Override
    public Chat getChatById(@Nullable Integer echatId) {
        // echatId may be null and is passed to the DAO as is.
        return this.chatDao.getByEchatId(echatId);
    }

    @Override
    public List<Chat> getChatsBySync(@Nullable String vid, int needSync) {
        return this.chatDao.getChatsNeedSync(vid, needSync);
    }

    @Override
    public void updateStatus(@Nullable String vid, long companyId, int status) {
        this.chatDao.updateChatStatus(vid, companyId, status);
    }

    @Override
    public void updateChatStatus(@Nullable String vid, int needSync, int status, long mid, List<Long> skipCompanyId) {
        this.chatDao.updateSyncState(vid, needSync, status, mid, skipCompanyId);
    }

    @Override
    public void updateNeedSync(@Nullable String vid, int needSync, List<Long> skipCompanyIds) {
        this.chatDao.updateNeedSyncByCompanyIds(vid, needSync, skipCompanyIds);
    }

    @Override
    public void updateByCompanyIds(@Nullable String vid, List<Long> companyIds) {
        this.chatDao.resetChatStatus(vid, companyIds);
    }

    @Override
    public void updateMinMid(@Nullable String vid, long companyId, long mid) {
        this.chatDao.updateMinMid(vid, companyId, mid);
    }

    @Override
    public void updateLastMessage(@Nullable String vid, long companyId, int flag, String summary, long sendTime) {
        this.chatDao.incrementUnread(vid, companyId, flag, summary, sendTime);
    }

    @Override
    public void clearUnread(@Nullable String vid, long companyId) {
        // Wrapped in runAsync like clearUnreadByVisitor, but limited to one visitor and company
        // pair.
        runAsync(new AsyncDbExecutor.DbCallable<Object>() {
            @Override
            public Object run() {
                chatDao.clearUnread(vid, companyId);
                return null;
            }
        });
    }

    @Override
    public void countUnread(@Nullable String vid, @NonNull CountCallback callback) {
        // getUnreadSum runs in the callable, and onCount takes an int, so the Integer result is
        // unboxed when it is handed on.
        runAsync(new AsyncDbExecutor.DbCallable<Integer>() {
            @Override
            public Integer run() {
                return chatDao.getUnreadSum(vid);
            }
        }, new AsyncDbExecutor.DbResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                callback.onCount(result);
            }
        });
    }

    @Override
    public void clear() {
        // Deletes every chat row through the DAO inside runAsync with no result callback, so
        // callers get no signal when it finishes.
        runAsync(new AsyncDbExecutor.DbCallable<Object>() {
            @Override
            public Object run() {
                chatDao.deleteAll();
                return null;
            }
        });
    }

    @Override
    public int updateChat(@NonNull Chat chat) {
        // Narrows the long row id from upsert with intValue, so an id above Integer.MAX_VALUE
        // would wrap to a wrong value.
        return this.chatDao.upsert(chat).intValue();
    }

    @Override
    public List<Chat> getVisitorChats(@Nullable String vid) {
        return this.chatDao.getChatsByVisitor(vid);
    }

    @Override
    public int countByVisitor(@Nullable String vid) {
        // Synchronous counterpart of countUnread: both read the DAO's getUnreadSum for the
        // visitor.
        return this.chatDao.getUnreadSum(vid);
    }

    @Override
    public void deleteChats(@NonNull List<Chat> chats) {
        this.chatDao.upsertAll(chats);
    }
}
