/*
 * Builds a product tab's data from the currently held orders. Orders are grouped by code into one
 * TradeProduct each, carrying the first order's prices plus a hold count, trade status and closed
 * flag from the other managers. Products are then sorted newest first. The sub-type tabs are a
 * fixed first tab followed by one tab per known type id found among the orders.
 */
package com.brilaria.xtrendlite.moudle.holdorder.utils;

import android.content.Context;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.entity.ThreeTabProductList;
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HoldOrderTabBuilder {

    private HoldOrderTabBuilder() {}

    /**
     * The holder class, and with it INSTANCE, is initialised on the first getInstance call.
     */
    private static class HoldOrderTabBuilderHolder {
        private static final HoldOrderTabBuilder INSTANCE = new HoldOrderTabBuilder();
    }

    public static HoldOrderTabBuilder getInstance() {
        return HoldOrderTabBuilderHolder.INSTANCE;
    }

    /** 构建品类Tab数据列表 */
    public ThreeTabProductList buildTabList(Context context) {
        // Returns null for a missing context and also when no orders are held, so callers must
        // handle null either way.
        if (context == null) {
            return null;
        }
        List<TradeOrder> orders = HoldOrderManager.getInstance().getHoldOrders();
        if (ListUtils.isNotEmpty(orders)) {
            ThreeTabProductList tabProductList = new ThreeTabProductList(null, null, null, null, null, 0, null, null);
            Set<String> typeIds = new HashSet<>();
            Map<String, TradeProduct> map = new HashMap<>();
            for (TradeOrder tradeOrder : orders) {
                String orderCode = tradeOrder.getCode();
                // Ids are collected in a set, so each id yields at most one sub-tab however many
                // orders share it.
                typeIds.add(tradeOrder.getTypeId());
                // Orders with one code merge into one product. Only the first order seen sets
                // prices and sort time; each later one only increments holdCount. Example: three
                // orders for one code give one product whose count was raised three times.
                if (map.containsKey(orderCode)) {
                    TradeProduct obj = map.get(orderCode);
                    if (obj != null) {
                        obj.setHoldCount(obj.getHoldCount() + 1);
                    }
                } else {
                    TradeProduct tradeProduct = new TradeProduct();
                    tradeProduct.setSortTime(tradeOrder.getCreateTime());
                    tradeProduct.setPointStep(tradeOrder.getPointStep());
                    tradeProduct.setCalculatePoint(tradeOrder.getCalculatePoint());
                    tradeProduct.setBuy(tradeOrder.getBuy());
                    tradeProduct.setSell(tradeOrder.getSell());
                    tradeProduct.setContract(orderCode);
                    tradeProduct.setExcode(BakSourceConfig.EXCODE);
                    tradeProduct.setName(tradeOrder.getCode());
                    tradeProduct.setFullName(tradeOrder.getFullName());
                    tradeProduct.setTypeId(tradeOrder.getTypeId());
                    tradeProduct.setHoldCount(tradeProduct.getHoldCount() + 1);
                    // Trade status and the closed flag are looked up once per code, when its
                    // product is created.
                    tradeProduct.setTradeStatus(TradeStatusManager.getInstance().checkStatus(orderCode) == 1);
                    // "2" while now lies inside one of the code's close windows, otherwise "1",
                    // including when no close times are loaded.
                    tradeProduct.setIsClosed(HoldOrderTimeManager.getInstance().isInCloseWindow(orderCode) ? "2" : "1");
                    map.put(orderCode, tradeProduct);
                }
            }
            ArrayList<TradeProduct> list = new ArrayList<>(map.values());
            // Descending by the first order's creation time, so the newest code comes first;
            // sortTime must be non-null for compareTo.
            Collections.sort(list, new Comparator<TradeProduct>() {
                @Override
                public int compare(TradeProduct o1, TradeProduct o2) {
                    return o2.getSortTime().compareTo(o1.getSortTime());
                }
            });
            tabProductList.setProductList(list);

            // 子品类Tab
            List<ThreeTabSubTypes> subTypes = new ArrayList<>();
            // This fixed tab always leads, even when no order's type id gets a tab of its own.
            subTypes.add(new ThreeTabSubTypes(
                    context.getResources().getString(R.string.s22_55),
                    "104", 0, 0, 1, 1, "0"
            ));
            // 各子品类
            for (String t : typeIds) {
                if ("2".equals(t)) {
                    subTypes.add(new ThreeTabSubTypes(
                            context.getResources().getString(R.string.s22_56),
                            t, 0, 0, 0, 2, "0"
                    ));
                } else if ("4".equals(t)) {
                    subTypes.add(new ThreeTabSubTypes(
                            context.getResources().getString(R.string.s22_57),
                            t, 0, 0, 0, 2, "0"
                    ));
                } else if ("5".equals(t)) {
                    subTypes.add(new ThreeTabSubTypes(
                            context.getResources().getString(R.string.s6_502),
                            t, 0, 0, 0, 2, "0"
                    ));
                } else if ("3".equals(t)) {
                    subTypes.add(new ThreeTabSubTypes(
                            context.getResources().getString(R.string.s22_58),
                            t, 0, 0, 0, 2, "0"
                    ));
                } else if ("6".equals(t)) {
                    subTypes.add(new ThreeTabSubTypes(
                            context.getResources().getString(R.string.s6_501),
                            t, 0, 0, 0, 2, "0"
                    ));
                }
            }

            tabProductList.setSubTypes(subTypes);
            return tabProductList;
        }

        return null;
    }
}
