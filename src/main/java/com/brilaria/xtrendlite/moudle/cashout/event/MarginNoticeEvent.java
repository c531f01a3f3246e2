/*
 * Carries a show-notice flag and a margin ratio kept as a String, both in public mutable fields.
 */
package com.brilaria.xtrendlite.moudle.cashout.event;

public class MarginNoticeEvent {
    public boolean shouldShowNotice;
    public String marginRatio;

    public MarginNoticeEvent(boolean shouldShowNotice, String marginRatio) {
        this.shouldShowNotice = shouldShowNotice;
        this.marginRatio = marginRatio;
    }
}
