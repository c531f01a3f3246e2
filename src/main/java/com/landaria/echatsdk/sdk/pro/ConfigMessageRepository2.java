/*
 * Wraps another ConfigMessageRepository and forwards every call to it. Most methods that take
 * arguments check them with ObjectUtils.requireNonNull first. getInstance keeps one shared
 * wrapper, and the data source is fixed by whichever call creates it.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.datalib.entity.ConfigMessage;

import java.util.List;

public class ConfigMessageRepository2 implements ConfigMessageRepository {

    /**
     * The field is volatile so that the double-checked lock in getInstance publishes a fully
     * constructed wrapper to other threads.
     */
    public volatile static ConfigMessageRepository2 INSTANCE = null;

    public final ConfigMessageRepository dataSource;

    public ConfigMessageRepository2(@NonNull ConfigMessageRepository dataSource) {
        // The source goes through ObjectUtils.requireNonNull before it is stored in the final
        // field, so the wrapper stays bound to it for its whole life.
        this.dataSource = ObjectUtils.requireNonNull(dataSource);
    }

    /**
     * The argument is used only by the call that creates INSTANCE. Later calls return the existing
     * wrapper and ignore their argument, even when it is a different source.
     */
    public static ConfigMessageRepository2 getInstance(ConfigMessageRepository dataSource) {
        if (INSTANCE == null) {
            synchronized (ConfigMessageRepository2.class) {
                // This second check, made under the lock, stops two threads that both saw null
                // from each building a wrapper.
                if (INSTANCE == null) {
                    INSTANCE = new ConfigMessageRepository2(dataSource);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void save(@NonNull ConfigMessage configMessage) {
        dataSource.save(configMessage);
    }

    @Override
    public void update(@NonNull ConfigMessage configMessage) {
        ObjectUtils.requireNonNull(configMessage);
        dataSource.update(configMessage);
    }

    @Override
    public void delete(@NonNull ConfigMessage configMessage) {
        ObjectUtils.requireNonNull(configMessage);
        dataSource.delete(configMessage);
    }

    @Override
    public LiveData<List<ConfigMessage>> observeMessages(@NonNull String visitorId, @NonNull Long companyId) {
        ObjectUtils.requireNonNull(visitorId);
        ObjectUtils.requireNonNull(companyId);
        return dataSource.observeMessages(visitorId, companyId);
    }

    @Override
    public List<ConfigMessage> queryMessages(@NonNull String visitorId, @NonNull Long companyId) {
        ObjectUtils.requireNonNull(visitorId);
        ObjectUtils.requireNonNull(companyId);
        return dataSource.queryMessages(visitorId, companyId);
    }

    @Override
    public void deleteMessages(@NonNull List<ConfigMessage> configMessageList) {
        ObjectUtils.requireNonNull(configMessageList);
        dataSource.deleteMessages(configMessageList);
    }

    @Override
    public List<ConfigMessage> queryByVisitor(@NonNull String visitorId) {
        ObjectUtils.requireNonNull(visitorId);
        return dataSource.queryByVisitor(visitorId);
    }

    /**
     * isForward and idList are passed through without a null check. The async variant returns
     * nothing, and updateForwardStatus returns the source's Integer unchanged.
     */
    @Override
    public void setForwardAsync(int isForward, List<Long> idList) {
        dataSource.setForwardAsync(isForward, idList);
    }

    @Override
    public List<ConfigMessage> queryByMessageType(@NonNull String visitorId, @NonNull Long companyId, @NonNull String messageType) {
        ObjectUtils.requireNonNull(visitorId);
        ObjectUtils.requireNonNull(companyId);
        ObjectUtils.requireNonNull(messageType);
        return dataSource.queryByMessageType(visitorId, companyId, messageType);
    }

    @Override
    public Integer updateForwardStatus(int isForward, List<Long> idList) {
        return dataSource.updateForwardStatus(isForward, idList);
    }

    @Override
    public void loadMessages(@NonNull MessageListCallback callback) {
        ObjectUtils.requireNonNull(callback);
        // The caller's callback is wrapped in a new MessageListCallback that relays onResult and
        // onEmpty unchanged, so the source only ever holds the wrapper.
        dataSource.loadMessages(new MessageListCallback() {
            @Override
            public void onResult(List<ConfigMessage> messages) {
                callback.onResult(messages);
            }

            @Override
            public void onEmpty() {
                callback.onEmpty();
            }
        });
    }

    @Override
    public void deleteAll() {
        dataSource.deleteAll();
    }

    /**
     * insert and insertAll skip the null check and return the source's int result as is.
     */
    @Override
    public int insert(ConfigMessage message) {
        return dataSource.insert(message);
    }

    @Override
    public int insertAll(List<ConfigMessage> messages) {
        return dataSource.insertAll(messages);
    }
}
