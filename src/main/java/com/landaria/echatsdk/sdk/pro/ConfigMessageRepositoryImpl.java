/*
 * Implements the config message repository on top of a ConfigDao and is shared as one lazily
 * created instance. Some methods wrap the DAO work in a DbCallable and hand it to execute() from
 * BaseRepository: loadMessages, setForwardAsync, save and deleteAll. The rest call the DAO
 * directly and return its result on the caller's thread: the queries, insert, insertAll, update,
 * delete, deleteMessages and updateForwardStatus. loadMessages turns the DAO list into an onEmpty
 * or onResult call on the caller's callback.
 */
package com.landaria.echatsdk.sdk.pro;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.ConfigMessage;

import java.util.List;

public class ConfigMessageRepositoryImpl extends BaseRepository implements ConfigMessageRepository {

    /**
     * Volatile so that a thread seeing it non-null in the unsynchronized first check also sees a
     * fully constructed repository.
     */
    public static volatile ConfigMessageRepositoryImpl instance;

    public final ConfigDao messageDao;

    public ConfigMessageRepositoryImpl(@NonNull ConfigDao dao) {
        this.messageDao = ObjectUtils.requireNonNull(dao);
    }

    /**
     * Double-checked lazy singleton: only the first call's dao is used, and later calls return
     * that same instance whatever dao they pass.
     */
    public static ConfigMessageRepositoryImpl getInstance(@NonNull ConfigDao dao) {
        if (instance == null) {
            synchronized (ConfigMessageRepositoryImpl.class) {
                if (instance == null) {
                    instance = new ConfigMessageRepositoryImpl(dao);
                }
            }
        }
        return instance;
    }

    @Override
    public void loadMessages(@NonNull MessageListCallback callback) {
        ObjectUtils.requireNonNull(callback);
        execute(new AsyncDbExecutor.DbCallable<List<ConfigMessage>>() {
            @Override
            public List<ConfigMessage> run() {
                return messageDao.getAllConfigs();
            }
        }, new AsyncDbExecutor.DbResultCallback<List<ConfigMessage>>() {
            @Override
            public void onResult(List<ConfigMessage> messages) {
                // An empty list goes to onEmpty, so onResult is only ever handed a non-empty list.
                if (messages.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onResult(messages);
                }
            }
        });
    }

    @Override
    public void setForwardAsync(final int forward, final List<Long> echatIdList) {
        // Same DAO update as updateForwardStatus, but run through execute(); the changed-row count
        // is only logged under the EChat_Db tag, never returned to the caller.
        execute(new AsyncDbExecutor.DbCallable<Integer>() {
            @Override
            public Integer run() {
                return messageDao.updateForwardByEchatIds(forward, echatIdList);
            }
        }, new AsyncDbExecutor.DbResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                Log.i("EChat_Db", "setForwardAsync result -> " + result);
            }
        });
    }

    @Override
    public int insert(ConfigMessage message) {
        return messageDao.insertConfig(message);
    }

    @Override
    public int insertAll(List<ConfigMessage> configMessageList) {
        return messageDao.insertConfigs(configMessageList);
    }

    @Override
    public LiveData<List<ConfigMessage>> observeMessages(@NonNull String vid, @NonNull Long cpid) {
        ObjectUtils.requireNonNull(vid);
        ObjectUtils.requireNonNull(cpid);
        return messageDao.getLiveConfigsByVisitorAndCompany(vid, cpid);
    }

    @Override
    public void save(@NonNull ConfigMessage message) {
        // save hands the write to execute(), while update below calls the same
        // insertOrReplaceConfig directly on the caller's thread.
        execute(new AsyncDbExecutor.DbCallable<Object>() {
            @Override
            public Object run() {
                messageDao.insertOrReplaceConfig(message);
                // No result callback is passed, so this null only satisfies the DbCallable return
                // type.
                return null;
            }
        });
    }

    @Override
    public void update(@NonNull ConfigMessage message) {
        // Unlike save, the message is null-checked here before the write.
        ObjectUtils.requireNonNull(message);
        messageDao.insertOrReplaceConfig(message);
    }

    @Override
    public void delete(@NonNull ConfigMessage message) {
        messageDao.deleteConfig(message);
    }

    @Override
    public void deleteMessages(@NonNull List<ConfigMessage> list) {
        messageDao.deleteConfigs(list);
    }

    @Override
    public void deleteAll() {
        execute(new AsyncDbExecutor.DbCallable<Object>() {
            @Override
            public Object run() {
                messageDao.deleteAllConfigs();
                return null;
            }
        });
    }

    @Override
    public List<ConfigMessage> queryMessages(@NonNull String vid, @NonNull Long cpid) {
        // Both keys are null-checked here, while queryByMessageType and queryByVisitor pass their
        // arguments straight to the DAO.
        ObjectUtils.requireNonNull(vid);
        ObjectUtils.requireNonNull(cpid);
        return messageDao.getConfigsByVisitorAndCompany(vid, cpid);
    }

    @Override
    public List<ConfigMessage> queryByMessageType(@NonNull String vid, @NonNull Long cpid, @NonNull String mt) {
        return messageDao.getConfigsByVisitorCompanyAndMt(vid, cpid, mt);
    }

    @Override
    public List<ConfigMessage> queryByVisitor(@NonNull String vid) {
        return messageDao.getConfigsByVisitor(vid);
    }

    @Override
    public Integer updateForwardStatus(int forward, List<Long> echatIdList) {
        return messageDao.updateForwardByEchatIds(forward, echatIdList);
    }

}
