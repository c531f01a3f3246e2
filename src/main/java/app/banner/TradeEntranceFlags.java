/*
 * Bundles boolean visibility switches and an integer UI type for a trade entrance into one
 * serializable object. Readers use the is/get accessors. Three setters return the instance so they
 * can be chained, while the rest return void, so a chain can only link those three.
 */
package app.banner;

import java.io.Serializable;

public class TradeEntranceFlags implements Serializable {
    /**
     * Every flag starts false until a setter turns it on.
     */
    private boolean creditShow;
    private boolean optionTrade;
    private boolean optionTradeShow;
    private boolean voucherRed;
    private boolean limitGiftShow;
    private boolean regularFlagShow;
    private boolean aboutMe;
    private boolean signShow;
    /**
     * Starts at 0 when nothing assigns it.
     */
    private int uiType;

    public int getUiType() {
        return uiType;
    }

    public boolean isAboutMe() {
        return aboutMe;
    }

    public boolean isCreditShow() {
        return creditShow;
    }

    public boolean isLimitGiftShow() {
        return limitGiftShow;
    }

    public boolean isOptionTrade() {
        return optionTrade;
    }

    public boolean isOptionTradeShow() {
        return optionTradeShow;
    }

    public boolean isRegularFlagShow() {
        return regularFlagShow;
    }

    public boolean isSignShow() {
        return signShow;
    }

    public boolean isVoucherRed() {
        return voucherRed;
    }

    public void setAboutMe(boolean aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setCreditShow(boolean creditShow) {
        this.creditShow = creditShow;
    }

    /**
     * Returns this so calls chain, for example
     * flags.setLimitGiftShow(true).setOptionTrade(false).setOptionTradeShow(true).
     */
    public TradeEntranceFlags setLimitGiftShow(boolean limitGiftShow) {
        this.limitGiftShow = limitGiftShow;
        return this;
    }

    public TradeEntranceFlags setOptionTrade(boolean optionTrade) {
        this.optionTrade = optionTrade;
        return this;
    }

    public TradeEntranceFlags setOptionTradeShow(boolean optionTradeShow) {
        this.optionTradeShow = optionTradeShow;
        return this;
    }

    /**
     * Returns void like setAboutMe, so it cannot follow a chained setter in the same expression.
     */
    public void setRegularFlagShow(boolean regularFlagShow) {
        this.regularFlagShow = regularFlagShow;
    }

    public void setSignShow(boolean signShow) {
        this.signShow = signShow;
    }
}
