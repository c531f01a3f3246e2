/*
 * Static helpers that reshape trade data for display. Orders are grouped by product name plus
 * type, either into merge objects or into plain lists, and ordered by product name and then time.
 * Orders can also be grouped by order code in order of first appearance. Products are expanded
 * into one clone per spec, sorted by price, either as separate groups or flattened back into the
 * input list. Quotes are reordered by title keywords, and a column count is picked from the list
 * size.
 */
package com.brilaria.xtrendlite.moudle.trade.utils;

import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.Optional2;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.TradeProductSpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import model.OrderDetail;
import model.OrderMergeObj;

public class TradeOrderGrouping {


    /**
     * For the same product, the later createTime sorts after. Different products are ordered by
     * product name.
     */
    private static int compareOrderGroups(OrderMergeObj orderMerge1, OrderMergeObj orderMerge2) {
        // DateUtils.isAfter is tried in both directions, so times where neither is after the other
        // compare as 0.
        if (orderMerge1.getProductName().equals(orderMerge2.getProductName())) {
            return DateUtils.isAfter(orderMerge1.getCreateTime(), orderMerge2.getCreateTime()) ? 1
                    : (DateUtils.isAfter(orderMerge2.getCreateTime(), orderMerge1.getCreateTime()) ? -1 : 0);
        } else {
            return orderMerge1.getProductName().compareTo(orderMerge2.getProductName());
        }
    }

    /**
     * Same ordering as compareOrderGroups, but it uses the first element of each list and its
     * entrust time. The lists must be non-empty, which groupOrderListsByProductAndType guarantees
     * because every list it creates starts with one order.
     */
    private static int compareOrderListGroups(List<OrderDetail> orderList1, List<OrderDetail> orderList2) {
        if (orderList1.get(0).getProductName().equals(orderList2.get(0).getProductName())) {
            return DateUtils.isAfter(orderList1.get(0).getEntrustTime(), orderList2.get(0).getEntrustTime()) ? 1
                    : (DateUtils.isAfter(orderList2.get(0).getEntrustTime(), orderList1.get(0).getEntrustTime()) ? -1 : 0);
        } else {
            return orderList1.get(0).getProductName().compareTo(orderList2.get(0).getProductName());
        }
    }

    /**
     * Prices are compared numerically. A price that fails to parse yields -1.
     */
    private static int compareProductPrice(TradeProduct product1, TradeProduct product2) {
        try {
            // A null or non-numeric price throws inside the try and falls through to -1. For
            // example, "12.5" against "9.8" gives 1.
            double sp1 = Double.parseDouble(product1.getPrice());
            double sp2 = Double.parseDouble(product2.getPrice());
            return Double.compare(sp1, sp2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same numeric price comparison as compareProductPrice, used by expandProductSpecsInPlace.
     */
    private static int compareSpecProductPrice(TradeProduct spec1, TradeProduct spec2) {
        try {
            double sp1 = Double.parseDouble(spec1.getPrice());
            double sp2 = Double.parseDouble(spec2.getPrice());
            return Double.compare(sp1, sp2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static List<OrderMergeObj> groupOrdersByProductAndType(List<TradeOrder> tradeOrders) {
        List<OrderMergeObj> orderMergeList = new ArrayList<>();
        if (ListUtils.isNotEmpty(tradeOrders)) {
            Map<String, OrderMergeObj> map = new HashMap<>();
            for (int i = 0; i < tradeOrders .size(); i++) {
                TradeOrder TradeOrder = tradeOrders.get(i);
                // The group key is the product name joined directly to the type, so name "Gold"
                // with type 1 gives "Gold1".
                OrderMergeObj orderMerge = map.get((TradeOrder.getProductName() + TradeOrder.getType()));
                if (orderMerge == null) {
                    List<TradeOrder> tradeOrderList = new ArrayList<>();
                    tradeOrderList.add(TradeOrder);
                    // The first order seen for a key sets the group's code, self-order flag, type
                    // and create time, and later orders are only appended.
                    orderMerge = new OrderMergeObj(TradeOrder.getProductName(), TradeOrder.getCode(), TradeOrder.isSelfOrder(), TradeOrder.getType(), TradeOrder.getCreateTime(), tradeOrderList);
                } else {
                    List<TradeOrder> tradeOrderList = orderMerge.getOrders();
                    tradeOrderList.add(TradeOrder);
                    orderMerge.setOrders(tradeOrderList);
                }
                map.put((TradeOrder.getProductName() + TradeOrder.getType()), orderMerge);
            }
            {
                // 将map 转化为值集合按key排序 转化为list集合
                Object[] key = map.keySet().toArray();
                // Sorting the keys first makes the starting order fixed. Collections.sort is
                // stable, so groups that compare equal by name and create time stay in key order.
                Arrays.sort(key);
                for (int i = 0; i < key.length; i++) {
                    orderMergeList.add(map.get(key[i]));
                }
            }
            // Final order is by product name, then by the group's create time taken from its first
            // order.
            Collections.sort(orderMergeList, (o1, o2) -> compareOrderGroups(o1, o2));
        }
        return orderMergeList;
    }

    public static List<List<OrderDetail>> groupOrderListsByProductAndType(List<OrderDetail> tradeOrders) {
        List<List<OrderDetail>> grouped = new ArrayList<>();
        if (ListUtils.isNotEmpty(tradeOrders)) {
            Map<String, List<OrderDetail>> map = new HashMap<>();
            for (int i = 0; i < tradeOrders.size(); i++) {
                OrderDetail tradeOrder = tradeOrders.get(i);
                // Same key as groupOrdersByProductAndType. Each list keeps orders in input order,
                // and its first element drives the sort.
                List<OrderDetail> orderMerge = map.get((tradeOrder.getProductName() + tradeOrder.getType()));
                if (orderMerge == null) {
                    orderMerge = new ArrayList<>();
                }
                orderMerge.add(tradeOrder);
                map.put((tradeOrder.getProductName() + tradeOrder.getType()), orderMerge);
            }
            {
                // 将map 转化为值集合按key排序 转化为list集合
                Object[] key = map.keySet().toArray();
                Arrays.sort(key);
                for (int i = 0; i < key.length; i++) {
                    grouped.add(map.get(key[i]));
                }
            }
            // Ordered by the first order's product name and entrust time, with key order breaking
            // ties.
            Collections.sort(grouped, (o1, o2) -> compareOrderListGroups(o1, o2));
        }
        return grouped;
    }

    /**
     * For each distinct non-blank code, in order of first appearance, the inner scan collects
     * every order with that code in input order. For example, codes A, B, A, blank give [[first A,
     * second A], [B]], and blank-code orders are dropped. A null or empty list yields an empty
     * result.
     */
    public static List<List<TradeOrder>> groupOrdersByCode(List<? extends TradeOrder> orderList) {
        List<List<TradeOrder>> groupedList = new ArrayList<>();
        // 当前第几组
        List<TradeOrder> currGroup = new ArrayList<>();
        if (null != orderList && orderList.size() > 0) {
            Map<String, String> orderCodeMap = new HashMap<>();
            for (int i = 0; i < orderList.size(); i++) {
                String orderCode = orderList.get(i).getCode();
                // Skipping codes already in the map ensures each code forms exactly one group.
                if (StringUtils2.isBlank(orderCode) || orderCodeMap.containsKey(orderCode)) {
                    continue;
                }
                currGroup = new ArrayList<>();
                groupedList.add(currGroup);
                orderCodeMap.put(orderCode, orderCode);

                // 找到code相同的分为一组。
                for (int j = 0; j < orderList.size(); j++) {
                    if (orderCode.equals(orderList.get(j).getCode())) {
                        currGroup.add((TradeOrder) orderList.get(j));
                    }
                }
            }
        }
        // Returns the same list it is given.
        return asGroupList(groupedList);
    }

    public static List<List<TradeOrder>> asGroupList(List<List<TradeOrder>> groupedList) {
        return groupedList;
    }

    /**
     * Null input returns null. Products with no specs are left out of the result. Each remaining
     * product becomes one group holding one clone per spec, with setSpecIndexToProduct applied and
     * the group sorted by price. A clone that comes back null is skipped, so a product whose
     * clones all fail still adds an empty group.
     */
    public static List<List<TradeProduct>> expandProductSpecs(List<TradeProduct> products) {
        if (products == null) {
            return null;
        }
        List<List<TradeProduct>> groupedList = new ArrayList<>();

        for (TradeProduct product : products) {
            if (product.getSpecs() == null || product.getSpecs().size() <= 0) {
                continue;
            }
            List<TradeProduct> specs = new ArrayList<>();
            for (TradeProductSpec spec : product.getSpecs()) {
                TradeProduct specProduct = product.clone();
                if (null == specProduct) {
                    continue;
                }
                specProduct.setSpecIndexToProduct(spec);
                specs.add(specProduct);
            }

            Collections.sort(specs, (TradeProduct o1, TradeProduct o2) -> compareProductPrice(o1, o2));

            groupedList.add(specs);
        }

        return groupedList;
    }

    /**
     * Removes every product from the given list, then appends the spec clones of all products,
     * each product's clones sorted by price. Products without specs therefore disappear. For
     * example, [P with two specs, Q with none] becomes [cheaper P spec, dearer P spec]. The same
     * list object is returned, so it must support removal. Null input returns null.
     */
    public static List<TradeProduct> expandProductSpecsInPlace(List<TradeProduct> products) {
        if (products == null) {
            return null;
        }
        List<TradeProduct> newProxyThing = null;
        List<TradeProduct> expanded = new ArrayList<>();
        Iterator<TradeProduct> iterator = products.iterator();
        while (iterator.hasNext()) {
            TradeProduct product = iterator.next();
            // Reset for each product so a product without specs adds nothing from the previous
            // one.
            newProxyThing = null;
            if (product.getSpecs() != null && product.getSpecs().size() > 0) {
                newProxyThing = new ArrayList<>();
                for (TradeProductSpec spec : product.getSpecs()) {
                    TradeProduct specProduct = product.clone();
                    if (null == specProduct) {
                        continue;
                    }
                    specProduct.setSpecIndexToProduct(spec);
                    newProxyThing.add(specProduct);
                }
                Collections.sort(newProxyThing, (o1, o2) -> compareSpecProductPrice(o1, o2));
            }
            iterator.remove();
            if (newProxyThing != null && !newProxyThing.isEmpty()) {
                expanded.addAll(newProxyThing);
            }
        }
        // Clones are appended only after the iteration ends, so the iterator never sees the list
        // change under it.
        products.addAll(expanded);
        return products;
    }

    public static List<Optional> sortOptionalsByCategory(List<Optional> optionals) {
        List<Optional> reOrderOptionals = new ArrayList<>();
        if (optionals == null) {
            return reOrderOptionals;
        }

        // 含“油”或“尿素”的依次插到最前，含“银”的排在其后，其余品种按原顺序排在最后
        List<Optional> exceptOptionals = new ArrayList<>();
        for (int i = 0, size = optionals.size(); i < size; i++) {
            if (optionals.get(i).getTitle().contains("油") || optionals.get(i).getTitle().contains("尿素")) {
                // Inserting at index 0 reverses the input order among oil and urea items. For
                // example, titles A油, B银, C油, D become C油, A油, B银, D. A title containing both
                // keywords goes to the front.
                reOrderOptionals.add(0, optionals.get(i));
            } else if (optionals.get(i).getTitle().contains("银")) {
                reOrderOptionals.add(optionals.get(i));
            } else {
                exceptOptionals.add(optionals.get(i));
            }
        }
        reOrderOptionals.addAll(exceptOptionals);

        return reOrderOptionals;
    }

    /**
     * A null list or one with more than 8 items gives 7 columns, and 8 or fewer items, including
     * none, give 8. For example, 8 items give 8 and 9 items give 7.
     */
    public static int getColumnCount(List<Optional2> reOrderOptionals) {
        int columnCount;
        if (reOrderOptionals != null && reOrderOptionals.size() <= 8) {
            columnCount = 8;
        } else {
            columnCount = 7;
        }
        return columnCount;
    }
}
