/*
 * Contract for storing and reading ConfigMessage records, mostly keyed by a visitor id and a
 * company id. Callers can load all records through a callback, observe a filtered list as
 * LiveData, or query it directly. Forward status can be updated for a batch of echat ids, either
 * returning the changed count or in the background.
 */
package com.landaria.echatsdk.sdk.pro;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.landaria.echatsdk.datalib.entity.ConfigMessage;

import java.util.List;

public interface ConfigMessageRepository {

    void loadMessages(@NonNull MessageListCallback callback);

    LiveData<List<ConfigMessage>> observeMessages(@NonNull String vid, @NonNull Long cpid);

    void save(@NonNull ConfigMessage message);

    void update(@NonNull ConfigMessage message);

    void deleteMessages(@NonNull List<ConfigMessage> list);

    void deleteAll();

    void delete(@NonNull ConfigMessage message);

    List<ConfigMessage> queryMessages(@NonNull String vid, @NonNull Long cpid);

    List<ConfigMessage> queryByMessageType(@NonNull String vid, @NonNull Long cpid, @NonNull String mt);

    Integer updateForwardStatus(int i, List<Long> echatIdList);

    void setForwardAsync(int forward, List<Long> echatIdList);

    int insert(ConfigMessage message);

    int insertAll(List<ConfigMessage> list);

    List<ConfigMessage> queryByVisitor(@NonNull String vid);

    /**
     * Receives the outcome of loadMessages; the implementation here calls onEmpty for an empty
     * list and onResult otherwise.
     */
    interface MessageListCallback {
        void onResult(List<ConfigMessage> messages);

        void onEmpty();
    }

    interface SingleMessageCallback {
        void onResult(ConfigMessage message);

        void onEmpty();
    }
}
