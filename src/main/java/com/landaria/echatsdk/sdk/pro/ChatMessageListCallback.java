package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.datalib.entity.ChatMessage;

import java.util.List;

/**
 * Hears messages loaded in the background: onMessages with a non-empty list, onComplete when
 * there were none.
 */
public interface ChatMessageListCallback {

    void onMessages(List<ChatMessage> messages);

    void onComplete();
}
