/*
 * Stand-in for the app's backend, which can't be had: what the trading part keeps for one account
 * (open positions, pending orders, closed trades and cancelled/filled orders, trade settings).
 */
package stubs.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TradingBook {

    /** An open position, or (with closePrice set) a closed trade. */
    public static class Position {
        public long id;
        public String code;
        /** 1 sell, 2 buy (the app's order type). */
        public int type;
        public BigDecimal lots;
        public BigDecimal openPrice;
        public int lever;
        public BigDecimal margin;
        /** Stop-loss and take-profit prices; null when not set. */
        public BigDecimal stopLoss;
        public BigDecimal stopProfit;
        public long openTime = System.currentTimeMillis();
        public boolean deferred;
        public BigDecimal closePrice;
        public BigDecimal profitLoss;
        public long closeTime;
        /** How it closed: "1" by hand, "2" take-profit, "3" stop-loss, "4" stop-out. */
        public String closeType;
        /** Whether a pending order opened it (else a market order). */
        public boolean fromPending;
        /** The wallet credit that paid the margin (an order with isJuan 1); null when the balance did. */
        public BigDecimal credit;
        /** What the blast detail answers for a stop-out (LossCloseDetailObj), the account as it stood then; null for another close. */
        public Map<String, Object> blast;
    }

    /** A pending (limit/stop) order; status 0 waiting, 1 filled, 2 cancelled. */
    public static class Pending {
        public long id;
        public String code;
        public int type;
        public BigDecimal lots;
        public BigDecimal price;
        /** The points it may fill away from its price. */
        public String offset;
        public int lever;
        public String stopLoss;
        public String stopProfit;
        /** Whether the order waits for the price to rise to it (buy stop, sell limit) or fall to it. */
        public boolean above;
        public long createTime = System.currentTimeMillis();
        public int status;
        public long doneTime;
        public long positionId;
    }

    public final List<Position> positions = new ArrayList<>();
    public final List<Pending> pending = new ArrayList<>();
    public final List<Position> closed = new ArrayList<>();
    public final List<Pending> pendingDone = new ArrayList<>();
    /** Trade settings saved by the settings screens, by the parameter names they send. */
    public final Map<String, String> settings = new LinkedHashMap<>();
    /** The hold-list columns, by list type. */
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** The lever the user chose per product. */
    public final Map<String, Integer> levers = new LinkedHashMap<>();
    /** The raised-margin periods (subScribeId) whose notice the user subscribed to. */
    public final java.util.Set<String> hmrNotices = new java.util.HashSet<>();
    /** Whether the user may publish orders for others to copy (AccountInfo.canPubCopy): the order screen then shows its copy row. */
    public boolean copyPublisher;
}
