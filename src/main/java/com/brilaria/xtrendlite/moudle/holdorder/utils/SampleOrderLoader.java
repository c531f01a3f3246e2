/*
 * Feeds one hard-coded sample held order into the profit and loss calculation. submitSampleOrder
 * parses the embedded JSON into a TradeOrder and hands it to HoldOrderManager.calculateProfitLoss.
 */
package com.brilaria.xtrendlite.moudle.holdorder.utils;

import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;

public class SampleOrderLoader {
    private static final String logTag = "e";

    private SampleOrderLoader() {}

    /**
     * INSTANCE is created once, when getInstance first initialises the holder class.
     */
    private static class SampleOrderLoaderHolder {
        private static final SampleOrderLoader INSTANCE = new SampleOrderLoader();
    }

    public static SampleOrderLoader getInstance() {
        return SampleOrderLoaderHolder.INSTANCE;
    }

    /**
     * Each call parses the string anew, so repeated calls submit separate TradeOrder objects.
     */
    public void submitSampleOrder() {
        // 示例持仓订单数据
        String json = "{\"bizType\":3,\"buy\":\"2054.32\",\"buyMoney\":\"94.12\",\"calculatePoint\":1.0,\"changePoint\":\"-63.0\",\"closeRel\":null,\"code\":\"US2000\",\"copyId\":0,\"copyIsClose\":0,\"cowUserName\":\"\",\"createPrice\":\"2054.33\",\"createTime\":1722942420890,\"dayDeferred\":\"0.075\",\"days\":0,\"deferred\":\"0\",\"deferredFeeDay\":10,\"editStatus\":0,\"exchangeId\":7,\"exchangeName\":\"DEMOEX\",\"excode\":\"DEMOEX\",\"fee\":\"0\",\"fullName\":\"\",\"isClosed\":\"1\",\"isDeferred\":1,\"isEntrust\":0,\"isJuan\":0,\"isRegisterGive\":0,\"isSelf\":0,\"isSelfOrder\":1,\"isVip\":0,\"lever\":\"100\",\"margin\":\"8.30\",\"maxStopLoss\":\"100000\",\"maxStopProfit\":\"100000\",\"minMovePoint\":1.0,\"minStopLoss\":\"2\",\"minStopProfit\":\"2\",\"mp\":\"0.41%\",\"orderId\":51180587,\"orderNum\":\"24080610050683\",\"orderNumber\":\"0.10\",\"overdueStatus\":false,\"plFeeAmount\":\"-2.89\",\"plFormula\":{\"buy\":\"\",\"litePl\":{\"buy\":\"1.09115\",\"plSymbol\":\"EURUSD\",\"reverse\":1,\"sell\":\"1.09115\"},\"multiplyNum\":\"100\",\"plSymbol\":\"\",\"reverse\":0,\"sell\":\"\"},\"pointStep\":\"0.01\",\"productIcon\":\"http://test-cdn.example/app/icon/contact/US2000.png\",\"productId\":\"US2000\",\"productName\":\"US2000\",\"realTimeProfitLoss\":\"-2.89\",\"regFreebie\":\"0\",\"regVoucher\":0,\"regVoucherCloseTime\":-1,\"regVoucherLiveMin\":null,\"rewardGoldText\":\"\",\"sell\":\"2053.70\",\"settingId\":\"\",\"showHorn\":0,\"slType\":1,\"splits\":null,\"stopLoss\":\"-\",\"stopLossPoint\":\"0\",\"stopPlRange\":[\"4000\",\"20000\",\"40000\",\"60000\",\"100000\"],\"stopProfit\":\"-\",\"stopProfitPoint\":\"0\",\"type\":\"2\",\"typeId\":5,\"typeName\":\"买涨\",\"unit\":\"US2000\",\"unitPrice\":\"0\",\"voucherMaxStopLoss\":\"1882\",\"voucherMaxStopProfit\":\"1882\",\"voucherType\":0,\"weight\":\"0.5\",\"yk\":\"0.005\",\"ykUnit\":\"美元\"}";
        TradeOrder order = JsonUtils2.fromJson3(json, TradeOrder.class);
        // Only a parsed order reaches the calculation; a null result means nothing is submitted.
        if (order != null) {
            // The order goes straight to HoldOrderManager's calculation; nothing else is done with
            // it here.
            HoldOrderManager.getInstance().calculateProfitLoss(order);
        }
    }

}
