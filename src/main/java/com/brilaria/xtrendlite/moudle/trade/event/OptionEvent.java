/*
 * Carries an option type and a post tag as plain ints, and each has two named constants.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

public class OptionEvent {
    public static final int OPTION_TYPE_1 = 1;
    public static final int OPTION_TYPE_2 = 2;
    public static final int POST_TAG_1 = 1;//全平
    public static final int POST_TAG_2 = 2;//默认平仓
    /**
     * This field is public, so it can be changed directly as well as through the setter.
     */
    public int optionType;
    public int getOptionType() {
        return optionType;
    }
    /**
     * Stays 0 when the one-argument constructor is used, and 0 matches neither POST_TAG_1 nor
     * POST_TAG_2.
     */
    private int postTag;

    public int getPostTag() {
        return postTag;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void setPostTag(int postTag) {
        this.postTag = postTag;
    }

    public OptionEvent(int optionType){
        this.optionType =optionType;
    }
    public OptionEvent(int optionType, int postTag){
        this.optionType =optionType;
        this.postTag =postTag;
    }


}
