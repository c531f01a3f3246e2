package com.landaria.echatsdk.connect.model.receive;

import com.landaria.echatsdk.connect.model.BaseMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * mt 611: after the chat is registered, the range of messages the server keeps for it, so a
 * visitor on a new device can roam the older ones.
 */
public class MT611RoamStatusMessage extends BaseMessage {

    private List<History> history;

    public List<History> getHistory() {
        return history == null ? new ArrayList<History>() : history;
    }

    public void setHistory(List<History> history) {
        this.history = history;
    }

    /**
     * The server's stored range of one company's chat.
     */
    public static class History {
        private Long companyId;
        private long minMid;
        private long maxMid;

        public Long getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Long companyId) {
            this.companyId = companyId;
        }

        public long getMinMid() {
            return minMid;
        }

        public void setMinMid(long minMid) {
            this.minMid = minMid;
        }

        public long getMaxMid() {
            return maxMid;
        }

        public void setMaxMid(long maxMid) {
            this.maxMid = maxMid;
        }
    }
}
