package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.utils.SPUtils;
import com.landaria.echatsdk.model.local.LocalMsg;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The upload side of the chat's media: the largest file the server accepts (sent with each upload
 * answer and kept) and the queue of media messages waiting for the upload service.
 */
public final class MaxSizeConfig {

    private static final String KV_MAX_FILE_SIZE = "kv_max_file_size";

    private final ConcurrentLinkedQueue<LocalMsg> messages = new ConcurrentLinkedQueue<>();
    private volatile long maxSize = -1;

    private MaxSizeConfig() {
    }

    /**
     * The largest file in bytes; 0 while the server has not told one.
     */
    public long getMaxSize() {
        if (maxSize < 0) {
            maxSize = SPUtils.getInstance("EChatSP").getLong(KV_MAX_FILE_SIZE, 0L);
        }
        return maxSize;
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxSize = maxFileSize;
        SPUtils.getInstance("EChatSP").put(KV_MAX_FILE_SIZE, maxFileSize);
    }

    /**
     * Queues a media message for upload (once).
     */
    public void addMessage(LocalMsg msg) {
        if (msg != null && !messages.contains(msg)) {
            messages.offer(msg);
        }
    }

    public int getMessageCount() {
        return messages.size();
    }

    /**
     * The oldest queued message, or null.
     */
    public LocalMsg pollMessage() {
        return messages.poll();
    }

    public static final class Holder {
        private static final MaxSizeConfig INSTANCE = new MaxSizeConfig();

        private Holder() {
        }

        public static MaxSizeConfig getInstance() {
            return INSTANCE;
        }
    }
}
