/*
 * Holds option-trade state for the whole process: a selected product, an economic product, the
 * latest order list split by contract, and, for each product, the orders whose stop price is
 * nearest the live sell-one price. updateAllOrders rebuilds the per-product lists and may post
 * RefreshProductOrderNumEvent. updateNearOrders then recomputes the nearest orders from a quote.
 * Products must be set before orders arrive, otherwise the split lists stay empty until the next
 * updateAllOrders. Getters hand out the live lists, and nothing here is synchronized.
 */
package com.brilaria.xtrendlite.moudle.optiontrade;

import android.content.Context;

import app.prefs.SpUtils;

import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;
import com.brilaria.xtrendlite.moudle.optiontrade.event.RefreshProductOrderNumEvent;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OptionTradeManager {

    /**
     * Public, so it can be read directly and is null until getInstance first runs.
     */
    public static OptionTradeManager instance;
    private TradeProduct currentProduct;//当前选中的产品

    public TradeProduct getCurrentProduct() {
        return currentProduct;
    }

    public void setCurrentProduct(TradeProduct currentProduct) {
        this.currentProduct = currentProduct;
    }

    //    所有的产品，或者所有的商品
    private List<TradeProduct> productList = new ArrayList<>();

    public List<TradeProduct> getProductList() {
        return productList;
    }

    /**
     * The second tracked product; its hold orders and near orders are kept apart from the current
     * product's.
     */
    private TradeProduct economicProduct;

    public TradeProduct getEconomicProduct() {
        return economicProduct;
    }

    public void setEconomicProduct(TradeProduct economicProduct) {
        this.economicProduct = economicProduct;
    }

    /**
     * A copy of the last non-empty list passed to updateAllOrders.
     */
    private List<OptionTradeOrder> allOrders = new ArrayList<>();
    /**
     * The joined ids from the last isOrderListChanged call. reset sets it to null, after which the
     * next call reports a change even for an empty list, because "" does not equal null.
     */
    String lastOrderSignature = "";


    //      虚拟、模拟交易数量
    private String selectedAmount;
//    持仓信息
// 当前产品的持仓（可能有多个）
    private List<OptionTradeOrder> currentProductBuyOrders = new ArrayList<>();

    // 经济体的持仓
    private List<OptionTradeOrder> economicHoldOrders = new ArrayList<>();

    /**
     * This class only clears and returns this list; it never adds to it.
     */
    private List<OptionTradeOrder> pendingOrders = new ArrayList<>();

    // 某个产品的最近的持仓（可能有多个）
    private List<OptionTradeOrder> currentProductNearOrders = new ArrayList<>();

    //经济体的最近的持仓（可能有多个）
    private List<OptionTradeOrder> economicNearOrders = new ArrayList<>();

//获取单例
    public static OptionTradeManager getInstance() {
        // Lazy creation without a lock.
        if (instance == null) {
            instance = new OptionTradeManager();
        }
        return instance;
    }

    /**
     * Lists are cleared in place, so callers holding references see them become empty. productList
     * is not touched.
     */
    public void reset() {
        currentProduct = null;
        economicProduct = null;
        selectedAmount = null;
        allOrders.clear();
        lastOrderSignature = null;
        currentProductBuyOrders.clear();
        economicHoldOrders.clear();
        pendingOrders.clear();
        currentProductNearOrders.clear();
        economicNearOrders.clear();
    }

    /**
     * 构造函数
     */
    private OptionTradeManager() {
    }


    /**
     * Matches by contract. The current product is checked first, so if both products share a
     * contract, the current list is returned. An unknown or null target gets a new empty list that
     * is detached from this state.
     */
    public List<OptionTradeOrder> getNearOrders(TradeProduct targetProduct) {
        if (targetProduct != null && currentProduct != null && targetProduct.getContract().equals(currentProduct.getContract())) {
            return currentProductNearOrders;
        } else if (targetProduct != null && economicProduct != null && targetProduct.getContract().equals(economicProduct.getContract())) {
            return economicNearOrders;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * 实时数据更新，此时分析筛选最近的订单
     */
    public void updateNearOrders(Optional optional) {
        if(optional==null){
            return;
        }
        //1. 对于当前品种
        if (currentProduct!=null&&optional.getProductCode().equals(currentProduct.getContract())) {
            currentProductNearOrders.clear();//清空上次临近的订单
            if (currentProductBuyOrders.isEmpty()) {
                // Returning here also skips step 2, so an economic product with the same contract
                // keeps its previous near orders.
                return;//没有持仓单，啥也不用显示,避免空指针
            }
            // Double.parseDouble throws on a null or non-numeric sell-one value. A missing stop
            // price falls back to "0", so its distance equals the sell-one price itself, for
            // example 100 at sell-one 100.
            double sellOnePrice = Double.parseDouble(optional.getSellone());//当前行情的卖一价
            double minDifference = 0;//临近价格差值
            for (OptionTradeOrder orderObj : currentProductBuyOrders) {
                //计算止盈和卖一价的临近之
                double stopProfitPriceDifference = Math.abs(sellOnePrice
                        - Double.parseDouble(NumberUtils.defaultIfEmpty(orderObj.getStopProfitPrice(), "0")));
                //计算止损和卖一价的临近之
                double stopLossPriceDifference = Math.abs(sellOnePrice
                        - Double.parseDouble(NumberUtils.defaultIfEmpty(orderObj.getStopLossPrice(), "0")));
                // An empty near-order list means "not set yet". For example, with sell-one at 100,
                // order A (stops 105/95) gives 5. Order B (102/90) gives 2 and replaces A. Order C
                // with 2 is added alongside B. An order exactly at a stop gives 0, so only equally
                // near orders are added after it.
                if (currentProductNearOrders.isEmpty()) {
                    //初始化值，还没和其他的订单做比较
                    minDifference = Math.min(stopProfitPriceDifference, stopLossPriceDifference);
                    //上面是单个单子的计算，不需要单个单子，取最小值
                    currentProductNearOrders.add(orderObj);
                    //添加这个订单
                    continue;
                }
                double difference = Math.min(stopProfitPriceDifference, stopLossPriceDifference);
                // Comparison is strict and exact on doubles, so only a bit-equal distance counts
                // as a tie and is kept alongside.
                if (minDifference > difference) {
                    //发现一个更靠近的,情况集合，添加这个点
                    minDifference = difference;
                    currentProductNearOrders.clear();
                    currentProductNearOrders.add(orderObj);
                } else if (minDifference == difference) {
                    //一样的接近，值不必更新，添加这个订单就好了
                    currentProductNearOrders.add(orderObj);
                }
            }

        }


        //2. 对于经济体品种
        if (economicProduct!=null&&optional.getProductCode().equals(economicProduct.getContract())) {

            // Cleared before the empty check, so with no hold orders the list ends up empty rather
            // than stale.
            economicNearOrders.clear();//清空上次临近的订单

            if (economicHoldOrders.isEmpty()) {
                return;//没有持仓单，啥也不用显示
            }


            double sellOnePrice = Double.parseDouble(optional.getSellone());//当前行情的卖一价
            double minDifference = 0;//临近价格差值
            for (OptionTradeOrder orderObj : economicHoldOrders) {

                //计算止盈和卖一价的临近之
                double stopProfitPriceDifference = Math.abs(sellOnePrice
                        - Double.parseDouble(NumberUtils.defaultIfEmpty(orderObj.getStopProfitPrice(), "0")));
                //计算止损和卖一价的临近之
                double stopLossPriceDifference = Math.abs(sellOnePrice
                        - Double.parseDouble(NumberUtils.defaultIfEmpty(orderObj.getStopLossPrice(), "0")));

                if (economicNearOrders.isEmpty()) {
                    //初始化值，还没和其他的订单做比较
                    minDifference = Math.min(stopProfitPriceDifference, stopLossPriceDifference);//上面是单个单子的计算，不需要单个单子，取最小值
                    economicNearOrders.add(orderObj);
                    //添加这个订单
                    continue;
                }
                double difference = Math.min(stopProfitPriceDifference, stopLossPriceDifference);
                if (minDifference > difference) {
                    //发现一个更靠近的,情况集合，添加这个点
                    minDifference = difference;
                    economicNearOrders.clear();
                    economicNearOrders.add(orderObj);
                } else if (minDifference == difference) {
                    //一样的接近，值不必更新，添加这个订单就好了
                    economicNearOrders.add(orderObj);
                }
            }
        }
    }


    /**
     * Has a side effect: a true result stores the new signature, so calling twice with the same
     * list returns true and then false. The ids are joined in list order, so the same orders in a
     * different order count as changed.
     */
    public boolean isOrderListChanged(List<OptionTradeOrder> newOrders){
        String tempSignature = joinOrderKeys(newOrders);
        if(!tempSignature.equals(lastOrderSignature)){
            lastOrderSignature = tempSignature;
            return true;
        }else{
          return false;
        }
    }

    private String joinOrderKeys(List<OptionTradeOrder> orderList){
        // A null or empty list gives "", which matches the initial signature, so the first empty
        // check reports no change.
        if(orderList==null||orderList.isEmpty()){
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for(OptionTradeOrder order:orderList){
            builder.append(order.getId());
        }
        return builder.toString();
    }


    /**
     * Reports an update only when a non-empty list differs in size from the stored one, or when an
     * empty or null list arrives while the current product had buy orders. For example, replacing
     * three orders with three different ones returns false and posts nothing.
     */
    public boolean updateAllOrders(List<OptionTradeOrder> orderList) {
        boolean hasUpdated = false;
        if (orderList != null && orderList.size() > 0) {
            if(allOrders.size()!=orderList.size()){
                hasUpdated = true;
            }
            allOrders.clear();
            allOrders.addAll(orderList);

            // The per-product lists are rebuilt from scratch, using whichever products are set at
            // this moment.
            currentProductBuyOrders.clear();
            economicHoldOrders.clear();

            collectCurrentProductOrders(orderList);
            collectEconomicProductOrders(orderList);

        } else {
            if(currentProductBuyOrders.size()>0){
                hasUpdated = true;
            }
            currentProductBuyOrders.clear();
            economicHoldOrders.clear();
            allOrders.clear();
        }

        // The refresh event is posted only on the same condition that the method returns true.
        if(hasUpdated){
            EventBus.getDefault().post(new RefreshProductOrderNumEvent());
        }

        return hasUpdated;
    }

    /**
     * Without a current product, nothing is collected and the buy-order list stays empty.
     */
    private void collectCurrentProductOrders(List<OptionTradeOrder> orderList) {
        if(currentProduct==null){
            return;
        }
        for(OptionTradeOrder order:orderList){
            if(currentProduct.getContract().equals(order.getContract())){
                currentProductBuyOrders.add(order);
            }
        }
    }

    private void collectEconomicProductOrders(List<OptionTradeOrder> orderList) {
        if(economicProduct==null){
            return;
        }
        for(OptionTradeOrder order:orderList){
            if(economicProduct.getContract().equals(order.getContract())){
                economicHoldOrders.add(order);
            }
        }
    }

    /**
     * The key is a fixed prefix plus the user id, so each user has a separate stored time. It
     * depends on UserInfoDao returning a non-null user.
     */
    public long getCanTestRequestTime(Context context) {
        return SpUtils.getLong(context,"OptionTradeCanTestObjRequestTime"+UserInfoDao.getInstance().getUser().getUserId());
    }


    public void saveCanTestRequestTime(Context context) {
        // Stores the current wall-clock time in milliseconds under the same per-user key that the
        // getter reads.
        SpUtils.putLong(context,"OptionTradeCanTestObjRequestTime"+UserInfoDao.getInstance().getUser().getUserId(), System.currentTimeMillis());
    }

    public void setSelectedAmount(String selectAmount) {
        this.selectedAmount = selectAmount;
    }


    /**
     * Only the current product's near orders are searched, and the match is by order id.
     */
    public boolean containsOrder(OptionTradeOrder newOrder) {

        for (OptionTradeOrder order:currentProductNearOrders) {
            if(order.getId().equals(newOrder.getId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Only the cached near orders are dropped; the next matching updateNearOrders fills them
     * again.
     */
    public void clearNearOrders() {
        currentProductNearOrders.clear();
    }
    public void clearEconomicNearOrders() {
        economicNearOrders.clear();
    }

    public void clearPendingOrders() {
        pendingOrders.clear();
    }



    public List<OptionTradeOrder> getEconomicHoldOrders() {
        return economicHoldOrders;
    }

    /**
     * Replaces the list object. Later calls to updateAllOrders and reset then clear and refill
     * this caller-supplied list.
     */
    public void setEconomicHoldOrders(List<OptionTradeOrder> economicHoldList4CurrentProduct) {
        this.economicHoldOrders = economicHoldList4CurrentProduct;
    }

    public List<OptionTradeOrder> getAllOrders() {
        return allOrders;
    }

    public List<OptionTradeOrder> getCurrentProductBuyOrders() {
        return currentProductBuyOrders;
    }



    public List<OptionTradeOrder> getPendingOrders() {
        return pendingOrders;
    }


    /**
     * The offset from DecimalUtils.multiply2, computed from the product's point step and
     * stop-profit points, is added above the buy price.
     */
    public double calcStopProfitPrice(double buyPirce,TradeProduct product) {
        return buyPirce + DecimalUtils.multiply2(product.getCalPointStep(), product.getStopProfitPoint());
    }

    /**
     * Mirrors calcStopProfitPrice, but subtracts the offset computed from the stop-loss points.
     */
    public double calcStopLossPrice(double buyPirce,TradeProduct product) {
        return buyPirce - DecimalUtils.multiply2(product.getCalPointStep(), product.getStopLossPoint());
    }

    public String getSelectedAmount() {
        return selectedAmount;
    }


}
