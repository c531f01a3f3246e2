/*
 * Serializable pair of trade flags, with a no-argument constructor and another that sets both
 * flags. stopProfitLossChange defaults to true but tradeStatus defaults to false, so a
 * default-constructed object differs from new TradeSettings(false, false).
 */
package app.settings;

import java.io.Serializable;

public class TradeSettings implements Serializable {

    private boolean stopProfitLossChange = true, tradeStatus;

    public TradeSettings() {

    }

    public TradeSettings(boolean stopProfitLossChange, boolean tradeStatus) {
        this.stopProfitLossChange = stopProfitLossChange;
        this.tradeStatus = tradeStatus;
    }

    public boolean isStopProfitLossChange() {
        return stopProfitLossChange;
    }

    public boolean isTradeStatus() {
        return tradeStatus;
    }

    public void setStopProfitLossChange(boolean stopProfitLossChange) {
        this.stopProfitLossChange = stopProfitLossChange;
    }

    public void setTradeStatus(boolean tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
