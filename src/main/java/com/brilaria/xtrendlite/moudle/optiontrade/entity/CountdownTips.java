/*
 * Serializable carrier for the texts of countdown popups. Both countdown times are kept as strings
 * and are not parsed here, so their format is whatever the sender supplies.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity;

import java.io.Serializable;

public class CountdownTips implements Serializable {
    // 砸单提示
    private String fluctuationCountdownTime;
    // 无法开仓提示
    private String pauseCountdownTime;
    // 倒计时弹窗内容
    private String tipsContent;

    /**
     * Returns the raw string as stored; callers that need a number must parse it and handle a
     * null.
     */
    public String getFluctuationCountdownTime() {
        return fluctuationCountdownTime;
    }

    public String getPauseCountdownTime() {
        return pauseCountdownTime;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    public void setFluctuationCountdownTime(String fluctuationCountdownTime) {
        this.fluctuationCountdownTime = fluctuationCountdownTime;
    }

    public void setPauseCountdownTime(String pauseCountdownTime) {
        this.pauseCountdownTime = pauseCountdownTime;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }
}
