/*
 * Holds one mutable source string, and three constants give predefined values for it.
 */
package com.brilaria.xtrendlite.event;

public class CouponEvent {
    public static final String REG_QUERY = "reg_query";
    public static final String COUPON_HOLD_CHANGE = "coupon_hold_change";
    public static final String COUPON_HOLD_USED = "coupon_hold_used";

    /**
     * Any string is accepted here, since nothing checks it against the three constants.
     */
    private String source;

    public CouponEvent(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String couponSource) {
        this.source = couponSource;
    }
}
