/*
 * Gathers string constants for guide settings: two values and the key of the first-trade guide.
 */
package trade.guide;

public class GuideConfig {
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
    private static final String DEFAULT_KEY = "a";
    /**
     * 首次产品交易的guide
     * */
    public static final String TRADE_FIRST_GUIDE_KEY = "tradeFirstGuide";
}
