/*
 * Announces a chosen TradeProduct, with an optional OptionTradeOrder or a guide flag. Each
 * constructor sets all three fields, and the order defaults to null and the flag to false.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.event;

import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;

/**
 * 选品事件
 */
public class ProductSelectEvent {
    public TradeProduct tradeProduct;
    public OptionTradeOrder optionTradeOrder;

    /**
     * Of the constructors, only the one taking a boolean can set this to true.
     */
    public boolean isGuidePre;

    public ProductSelectEvent(TradeProduct tradeProduct) {
        this.tradeProduct = tradeProduct;
        optionTradeOrder = null;
        isGuidePre = false;
    }

    public ProductSelectEvent(TradeProduct tradeProduct, boolean isGuidePre) {
        this.tradeProduct = tradeProduct;
        this.optionTradeOrder = null;
        this.isGuidePre = isGuidePre;
    }

    /**
     * Used when an order comes with the product; the guide flag stays false.
     */
    public ProductSelectEvent(TradeProduct tradeProduct, OptionTradeOrder optionTradeOrder) {
        this.tradeProduct = tradeProduct;
        this.optionTradeOrder = optionTradeOrder;
        isGuidePre = false;
    }
}
