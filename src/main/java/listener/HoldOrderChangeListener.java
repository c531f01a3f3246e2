package listener;

import com.brilaria.xtrendlite.trade.entity.TradeOrder;

/**
 * Told by HoldOrderManager.refreshRealTimePrices when the order at this index was repriced.
 */
public interface HoldOrderChangeListener {
    void onOrderChanged(int position, TradeOrder order);
}
