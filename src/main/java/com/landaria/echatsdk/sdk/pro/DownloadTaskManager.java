package com.landaria.echatsdk.sdk.pro;

import androidx.core.util.Pair;

import com.landaria.echatsdk.datalib.entity.ChatMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The file downloads the chat page asked for, until EChatDownloadService runs them.
 */
public final class DownloadTaskManager {

    private DownloadTaskManager() {
    }

    /**
     * Pending downloads keyed by the message's identity key: the url and the target path, and the
     * message whose download state is reported back to the page.
     */
    public static final class MessageStore {

        private static final MessageStore INSTANCE = new MessageStore();

        public static MessageStore getInstance() {
            return INSTANCE;
        }

        private final Map<String, Pair<String, String>> tasks = new LinkedHashMap<>();
        private final Map<String, ChatMessage> messages = new LinkedHashMap<>();

        private MessageStore() {
        }

        public synchronized void addDownloadTask(String url, String identityKey, String path) {
            tasks.put(identityKey, new Pair<>(url, path));
        }

        /**
         * A copy of the pending tasks: identity key to (url, target path).
         */
        public synchronized Map<String, Pair<String, String>> getTasks() {
            return new LinkedHashMap<>(tasks);
        }

        public synchronized void removeTask(String identityKey) {
            tasks.remove(identityKey);
        }

        public synchronized void putMessage(String identityKey, ChatMessage message) {
            messages.put(identityKey, message);
        }

        public synchronized ChatMessage getMessage(String identityKey) {
            return messages.get(identityKey);
        }

        public synchronized void removeMessage(String identityKey) {
            messages.remove(identityKey);
        }
    }
}
