/*
 * Holds three boolean reminder flags and three text contents in a serializable object. The flags
 * default to false and the strings to null.
 */
package com.brilaria.xtrendlite.entity.trade;

import java.io.Serializable;

public class OrderBeforeMsgObj implements Serializable {

    private boolean countRemind;
    private boolean lossRemind; // 亏损提醒
    private boolean lossCountRemind;
    /**
     * Each content string is stored as given, and this class does not link it to the flags above.
     */
    private String limitContent;
    private String missingContent;
    private String sensitiveContent;

    public String getLimitContent() {
        return limitContent;
    }

    public String getMissingContent() {
        return missingContent;
    }

    public String getSensitiveContent() {
        return sensitiveContent;
    }

    public boolean isCountRemind() {
        return countRemind;
    }

    public boolean isLossCountRemind() {
        return lossCountRemind;
    }

    public boolean isLossRemind() {
        return lossRemind;
    }

    /**
     * Plain setters with no side effects; setting one flag never changes another.
     */
    public void setCountRemind(boolean countRemind) {
        this.countRemind = countRemind;
    }

    public void setLimitContent(String limitContent) {
        this.limitContent = limitContent;
    }

    public void setLossCountRemind(boolean lossCountRemind) {
        this.lossCountRemind = lossCountRemind;
    }

    public void setLossRemind(boolean lossRemind) {
        this.lossRemind = lossRemind;
    }

    public void setMissingContent(String missingContent) {
        this.missingContent = missingContent;
    }

    public void setSensitiveContent(String sensitiveContent) {
        this.sensitiveContent = sensitiveContent;
    }

    @Override
    public String toString() {
        // Prints only the three flags and leaves the three content strings out of the output.
        return "OrderBeforeMsgObj{" +
                "countRemind=" + countRemind +
                ", lossRemind=" + lossRemind +
                ", lossCountRemind=" + lossCountRemind +
                '}';
    }
}
