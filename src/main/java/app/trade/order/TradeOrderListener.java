/*
 * Callback reporting which TradeOrder was selected, along with an integer type code.
 */
package app.trade.order;

import com.brilaria.xtrendlite.trade.entity.TradeOrder;

public interface TradeOrderListener {
    public void onOrderSelected(TradeOrder order, int type);
}
