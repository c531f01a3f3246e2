package callbacks2;

import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderRecord;

/**
 * Steps of placing an order through the order confirmation flow: the confirmed price comes back
 * in onAskPrice, onFinish ends the waiting state. The other steps are optional.
 */
public interface OrderCreateCallback {
    void onAskPrice(TradeOrderRecord record);

    void onFinish();

    /** The user dismissed the confirmation. */
    default void onCancel() {
    }

    /** The quoted price moved; the submit button should show the new one. */
    default void onPriceChanged() {
    }

    /** The user chose to skip the confirmation frame for later orders. */
    default void onFrameUpgrade() {
    }
}
