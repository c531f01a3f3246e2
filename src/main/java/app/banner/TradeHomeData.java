/*
 * Carries the data for a trade home screen: a list of products, a list of title entries, a bubble
 * flag with its text, and a balance. The TYPE constants are string codes "0" to "9" kept beside
 * these fields for callers to compare against.
 */
package app.banner;

import com.brilaria.xtrendlite.trade.entity.TradeProduct;

import java.io.Serializable;
import java.util.List;

public class TradeHomeData implements Serializable {
    /**
     * Codes are strings, so compare them with equals, not ==.
     */
    public static final String TYPE_ZERO = "0";
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    /**
     * Has the same value "2" as TYPE_TWO, so a check against either one matches the same input.
     */
    public static final String TYPE_TWO_ALT = "2";
    public static final String TYPE_THREE = "3";
    public static final String TYPE_FOUR = "4";
    public static final String TYPE_FIVE = "5";
    public static final String TYPE_SIX = "6";
    public static final String TYPE_SEVEN = "7";
    public static final String TYPE_EIGHT = "8";
    public static final String TYPE_NINE = "9";

    /**
     * Both setters store the given list reference and both getters return it as is, so later
     * changes to that list show through this object.
     */
    private List<TradeProduct> productList;
    private List<TitleItem> titleList;
    private boolean showBubble;
    private String bubbleInfo;
    /**
     * Kept as text, so any number formatting is whatever the producer supplied.
     */
    private String balance;

    public String getBalance() {
        return balance;
    }

    public String getBubbleInfo() {
        return bubbleInfo;
    }

    public List<TradeProduct> getProductList() {
        return productList;
    }

    public List<TitleItem> getTitleList() {
        return titleList;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBubbleInfo(String bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }

    public void setProductList(List<TradeProduct> productList) {
        this.productList = productList;
    }

    public void setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
    }

    public void setTitleList(List<TitleItem> titleList) {
        this.titleList = titleList;
    }
}
