package listener;

import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;

import java.util.List;

/**
 * Receives the option-trade positions from HoldPositionManager.
 */
public interface DelayedRunner {
    void onHoldListChanged(List<OptionTradeOrder> holdOrders, String reason);

    void onOrderUpdated(int position, OptionTradeOrder order);

    /** Names this listener in logs. */
    default String getCallbackId() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
