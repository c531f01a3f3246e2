/*
 * Keeps per-company summary rows and chat messages in the Room database EDatabase, through one
 * process-wide instance created lazily from the application context. Each company lookup tries the
 * in-memory map first and falls back to companyDao().findByCompanyId, while writes go straight to
 * the DAOs. saveMessage, getMessages and deleteMessage run on the caller's thread and are marked
 * for worker threads. markRead and updateHistorySetting wrap their work in a BackgroundTask handed
 * to ThreadUtils.executeByCpu and return at once. ensureCache must run before any cache read,
 * since it creates the map and applies a pending invalidation.
 */
package com.brilaria.xtrendlite.moudle.echat.entity;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.landaria.echatsdk.core.model.SDKMessage;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.brilaria.xtrendlite.app.MyApplication;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EChatCompanyInfoManager {
    public static final String TAG = "EChatInfo";


    /**
     * Null until the first ensureCache call, so every read goes through ensureCache first.
     */
    Map<Integer, com.brilaria.xtrendlite.moudle.echat.entity.Company> cache;

    /**
     * Set to ask the next ensureCache call to empty the map; ensureCache resets it afterwards.
     */
    boolean cacheInvalidated = false;


    private final EDatabase database;

    /**
     * Private so instances come only from getInstance; the database is opened with the application
     * instance as context.
     */
    private EChatCompanyInfoManager() {
        database = EDatabase.getInstance(MyApplication.instance);
    }

    /**
     * Creates the map on first call, and if cacheInvalidated is set, empties it and clears the
     * flag, so callers never read entries from before an invalidation.
     */
    private void ensureCache() {
        if (cache == null) {
            // bounded cache: drops the eldest entry beyond 500
            cache = new LinkedHashMap<Integer, com.brilaria.xtrendlite.moudle.echat.entity.Company>() {
                @Override
                protected boolean removeEldestEntry(Map.Entry<Integer, com.brilaria.xtrendlite.moudle.echat.entity.Company> eldest) {
                    // Checked after each put: when a 501st entry is added, the earliest inserted
                    // one is removed, keeping the size at 500 or less.
                    return size() > 500;
                }
            };
        }
        if (cacheInvalidated) {
            cache.clear();
            cacheInvalidated = false;
        }
    }

    private static EChatCompanyInfoManager instance;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each constructing one.
     */
    public static EChatCompanyInfoManager getInstance() {
        if (instance == null) {
            synchronized (EChatCompanyInfoManager.class) {
                if (instance == null) {
                    instance = new EChatCompanyInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached company or else the stored row, and null when neither has it; unlike
     * saveMessage it creates nothing.
     */
    @WorkerThread
    public Company getCompanyInfo(int companyId) {
        ensureCache();
        com.brilaria.xtrendlite.moudle.echat.entity.Company company = cache.get(companyId);
        if (company == null) {
            company = database.companyDao().findByCompanyId(companyId);
        }
        return company;
    }

    @WorkerThread
    public void saveMessage(SDKMessage sdkMessage) {
        // A null message or a company id of 0 or below, for example -1, returns before anything is
        // read or written.
        if (sdkMessage == null) return;
        if (sdkMessage.getCompanyId() <= 0) return;

        ensureCache();

        int companyId = sdkMessage.getCompanyId();

        com.brilaria.xtrendlite.moudle.echat.entity.Company company = cache.get(companyId);
        if(company == null) {
            company = database.companyDao().findByCompanyId(companyId);
        }

        // First message from an unknown company: a new row is started with just its id, and name
        // and icon stay unset unless the message supplies them.
        if (company == null) {
            company = new com.brilaria.xtrendlite.moudle.echat.entity.Company();
            company.setCompanyId(sdkMessage.getCompanyId());
        }

        // A null or empty name or icon in the message keeps the stored value instead of erasing
        // it.
        if (!TextUtils.isEmpty(sdkMessage.getCompanyName())) {
            company.setCompanyName(sdkMessage.getCompanyName());
        }

        if (!TextUtils.isEmpty(sdkMessage.getBigIconPath())) {
            company.setBigIconPath(sdkMessage.getBigIconPath());
        }

        // Content and timestamp are always overwritten from the message passed in.
        company.setLastContent(sdkMessage.getContent());
        company.setTimestamp(sdkMessage.getTimestamp());


        // The message row gets no id here, so the DAO insert binds id as NULL.
        com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2 message = new com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2();
        message.setCompanyId(sdkMessage.getCompanyId());
        message.setTitle(sdkMessage.getTitle());
        message.setContent(sdkMessage.getContent());
        message.setMsgType(sdkMessage.getMsgType());
        message.setTimestamp(sdkMessage.getTimestamp());


        // The company row is written first, then the message, as two separate DAO calls.
        database.companyDao().insert(company);
        database.messageDao().insertMessage(message);
    }

    @WorkerThread
    public List<com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2> getMessages(int companyId) {
        // Newest first, since the DAO query orders by timestamp descending.
        return database.messageDao().getMessagesByCompany(companyId);
    }

    /**
     * Returns immediately; the unread count is zeroed later on a CPU pool thread, and a company
     * with no row yet gets a new one holding its id and a count of 0.
     */
    public void markRead(final int companyId) {
        final ThreadUtils.Task<Object> task = new BackgroundTask<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                ensureCache();
                com.brilaria.xtrendlite.moudle.echat.entity.Company company = cache.get(companyId);
                if (company == null) {
                    company = database.companyDao().findByCompanyId(companyId);
                }

                if(company == null){
                    company = new Company();
                    company.setCompanyId(companyId);
                }
                company.setUnreadCount(0);
                database.companyDao().insert(company);

                return null;
            }
        };

        ThreadUtils.executeByCpu(task);

    }


    @WorkerThread
    public void deleteMessage(com.brilaria.xtrendlite.moudle.echat.entity.ChatMessage2 message) {
        database.messageDao().deleteMessage(message);
    }


    /**
     * Runs asynchronously like markRead: it writes historySetting through setUnreadCount on the
     * company row, creating the row if absent, and a value of 0 also deletes that company's
     * messages.
     */
    public void updateHistorySetting(final int historySetting, final int companyId) {

        final ThreadUtils.Task<Object> task = new BackgroundTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                ensureCache();
                com.brilaria.xtrendlite.moudle.echat.entity.Company company = cache.get(companyId);
                if (company == null) {
                    company = database.companyDao().findByCompanyId(companyId);
                }

                if(company == null){
                    company = new Company();
                    company.setCompanyId(companyId);
                    // A newly created row sets the invalidation flag, so the next ensureCache
                    // empties the whole map.
                    cacheInvalidated = true;
                }

                company.setUnreadCount(historySetting);

                database.companyDao().insert(company);

                // a setting of 0 also drops the stored messages of the company
                if (historySetting == 0) {
                    Log.i(TAG, "The company -> " + companyId +", clear history info");
                    database.messageDao().remove(companyId);
                }

                return null;
            }
        };

        ThreadUtils.executeByCpu(task);
    }


    /**
     * Base class for this class's tasks, leaving only doInBackground to subclasses; cancel,
     * failure and success are only logged, so a failed write shows up only in the log.
     */
    public abstract static class BackgroundTask<T> extends ThreadUtils.Task<T> {

        @Override
        public void onCancel() {
            Log.e(TAG, "onCancel: " + Thread.currentThread());
        }

        @Override
        public void onFail(Throwable t) {
            Log.e(TAG, "onFail: ", t);
        }

        @Override
        public void onSuccess(T result) {
            Log.i(TAG, "onSuccess: ");
        }
    }
}
