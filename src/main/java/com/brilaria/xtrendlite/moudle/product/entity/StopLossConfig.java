package com.brilaria.xtrendlite.moudle.product.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The lot limits of a product for quick trading: the smallest and the largest lot, both kept as
 * text, and the lots offered in the lot picker.
 */
public class StopLossConfig implements Serializable {
    private String minLot;
    private String maxLot;
    private List<String> lotList;

    public String getMinLot() {
        return minLot;
    }

    public void setMinLot(String minLot) {
        this.minLot = minLot;
    }

    public String getMaxLot() {
        return maxLot;
    }

    public void setMaxLot(String maxLot) {
        this.maxLot = maxLot;
    }

    public List<String> getLotList() {
        return lotList;
    }

    public void setLotList(List<String> lotList) {
        this.lotList = lotList;
    }
}
