package listener;

import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import platform.device.TradeOrderAccountInfo;

/**
 * Receives what HoldOrderManager learns about the account and its open positions.
 */
public interface AccountInfoListener2 {
    void onAccountInfo(AccountInfoObj accountInfo);

    /** The position list was (re)loaded; tag tells which request caused it. */
    void onHoldOrders(TradeOrderAccountInfo accountInfo, List<TradeOrder> holdOrders, String tag);

    /** One position at this index changed, for example its live profit. */
    void onOrderChanged(int position, TradeOrder order);

    /** Codes of the products currently held; only listeners that subscribe quotes need it. */
    default void onHoldList(CopyOnWriteArrayList<String> holdCodes) {
    }
}
