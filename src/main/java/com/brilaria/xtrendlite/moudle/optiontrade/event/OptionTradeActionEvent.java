package com.brilaria.xtrendlite.moudle.optiontrade.event;

import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;

/**
 * An action on an option order shown in the trade page. action 1 expands the order on the chart,
 * 2 clears it and 3 closes the hold list; the order is null when no order is concerned.
 */
public class OptionTradeActionEvent {
    public int type;
    public int action;
    public OptionTradeOrder optionTradeOrder;

    public OptionTradeActionEvent(int type, int action, OptionTradeOrder optionTradeOrder) {
        this.type = type;
        this.action = action;
        this.optionTradeOrder = optionTradeOrder;
    }
}
