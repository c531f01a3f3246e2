package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.datalib.entity.ChatMessage;

/**
 * Hears a message loaded in the background: onMessage when found, onComplete when not.
 */
public interface ChatMessageCallback {

    void onMessage(ChatMessage message);

    void onComplete();
}
