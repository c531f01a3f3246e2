/*
 * Order record built on TradeOrder that adds entrust and history times, an offset, an entrust
 * price, an expiry, a failure reason, a status and a body. The stop-profit and stop-loss prices
 * are recomputed from entrustPrice and the inherited stop points through TradeFormulaCalc. The
 * display price falls back to entrustPrice. The int status is mapped to a string resource id for
 * display.
 */
package model;

import android.text.TextUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.utils.TradeFormulaCalc;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

/**
 * 描述：委托单详情
 */

public class OrderDetail extends TradeOrder {

    /**
     * These match the "1" and "2" strings that getDisplayPrice compares against the String
     * returned by getType().
     */
    public static final int TYPE_BUY = 1;
    public static final int TYPE_SELL = 2;

    public static final int MODE_NONE = 0;

    /**
     * STATUS_5 has no branch of its own in getStatusText, so it falls to the default text.
     */
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    public static final int TYPE_NONE = 0;

    private String entrustTime;         //委托时间
    private String historyTime;         //历史委托时间
    private String offset;              //区间
    private String entrustPrice;        //委托价
    private String expireTime;          //截至时间

    private String failReason;          //失败原因
    private int status;                 //状态
    private String body;                //描述

    /**
     * Parses the side from getType() and passes it to calcSpreadPrice together with entrustPrice
     * and a stop point. The last argument is 0 for stop profit and 1 for stop loss. The results
     * are written through the inherited setters.
     */
    public void refreshStopPrices() {
        try {
            // A null or non-numeric type throws NumberFormatException here, which is caught below,
            // so both stops stay unchanged.
            int openType = Integer.parseInt(getType());
            //重计算止盈
            String stopProfitPrice = TradeFormulaCalc.calcSpreadPrice(this, entrustPrice, "" + getStopProfitPoint(), openType, 0);
            // Stop profit is stored before stop loss is computed, so an exception in the second
            // call leaves only the profit side updated.
            setStopProfit(stopProfitPrice);
            //重计算止损
            String stopLossPrice = TradeFormulaCalc.calcSpreadPrice(this, entrustPrice, "" + getStopLossPoint(), openType, 1);
            setStopLoss(stopLossPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same steps as refreshStopPrices: it writes new stop prices from the stop points and
     * does not change the points.
     */
    public void refreshStopPoints() {
        try {
            int openType = Integer.parseInt(getType());
            //重计算止盈
            String stopProfitPrice = TradeFormulaCalc.calcSpreadPrice(this, entrustPrice, "" + getStopProfitPoint(), openType, 0);
            setStopProfit(stopProfitPrice);
            //重计算止损
            String stopLossPrice = TradeFormulaCalc.calcSpreadPrice(this, entrustPrice, "" + getStopLossPoint(), openType, 1);
            setStopLoss(stopLossPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type "1" shows the inherited buy price and type "2" the sell price. Any other type starts
     * from an empty string.
     */
    public String getDisplayPrice() {

        String displayPrice = "";
        if ("1".equals(getType())) {
            displayPrice = getBuy();
        } else if ("2".equals(getType())) {
            displayPrice = getSell();
        }
        // TextUtils.isEmpty covers both null and "". For example, type "2" with a null sell price
        // returns entrustPrice.
        if (TextUtils.isEmpty(displayPrice)) {
            displayPrice = entrustPrice;
        }
        return displayPrice;
    }

    public String getBody() {
        return body;
    }

    public String getEntrustPrice() {
        return entrustPrice;
    }

    public String getEntrustTime() {
        return entrustTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getHistoryTime() {
        return historyTime;
    }

    public String getOffset() {
        return offset;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns a string resource id, not text. Callers must resolve it through a Context.
     */
    public int getStatusText() {
        int statusRes;
        // A new object has status 0, the int default, so it takes this branch until setStatus is
        // called.
        if (status == 0) {
            statusRes = R.string.s6_540;
        } else if (status == STATUS_1) {
            statusRes = R.string.s29_79;
        } else if (status == STATUS_2) {
            statusRes = R.string.s29_80;
        } else if (status == STATUS_3) {
            statusRes = R.string.s29_82;
        } else if (status == STATUS_4) {
            statusRes = R.string.s29_81;
        } else if (status == STATUS_6) {
            // STATUS_3 and STATUS_6 map to the same resource.
            statusRes = R.string.s29_82;
        } else {
            // Covers STATUS_5 and any value outside 0 to 6, such as a negative status.
            statusRes = R.string.s8_61;
        }
        return statusRes;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setEntrustPrice(String entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public void setEntrustTime(String entrustTime) {
        this.entrustTime = entrustTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setHistoryTime(String historyTime) {
        this.historyTime = historyTime;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    /**
     * Serializable bag of string criteria: a voucher flag, a buy type, an order type, a contact
     * code and a start and end time. Every field is null until set. Nothing here parses or checks
     * the values, so an end time earlier than the start time is kept as given.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
