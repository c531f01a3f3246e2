/*
 * Serializable data object for a failed payment: a reason text, a suggested channel id, and a
 * status saying whether that suggestion holds data. It carries no logic of its own.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity;

import java.io.Serializable;

public class PayFailSuggestion implements Serializable {

    /**
     * 失败原因
     */
    private String failContent;

    /**
     * 推荐的渠道id
     */
    private int suggestMethodId;

    /**
     * 推荐的状态 0 无数据 1推荐
     */
    private int suggestStatus;

    public String getFailContent() {
        return failContent;
    }

    public int getSuggestMethodId() {
        return suggestMethodId;
    }

    /**
     * Returns 0 when the value was never set, which matches the documented no-data status.
     */
    public int getSuggestStatus() {
        return suggestStatus;
    }

    public void setFailContent(String failContent) {
        this.failContent = failContent;
    }

    public void setSuggestMethodId(int suggestMethodId) {
        this.suggestMethodId = suggestMethodId;
    }

    public void setSuggestStatus(int suggestStatus) {
        this.suggestStatus = suggestStatus;
    }
}
