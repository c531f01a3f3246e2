package com.brilaria.xtrendlite.trade.entity;

import java.io.Serializable;

/**
 * <p>交易下单-仓位选项</p>
 * One quick position choice of the order screen: type "1" is a share of the free margin (value
 * 0.25 is a quarter), type "0" a number of lots. selected and cannotClick are the screen's state.
 */
public class TradePositionItemObj implements Serializable {

    //类型(1:比例 0:手数)
    private String type;

    //比例或手数
    private String value;

    private boolean selected;

    //不可点击(超出可用手数)
    private boolean cannotClick;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCannotClick() {
        return cannotClick;
    }

    public void setCannotClick(boolean cannotClick) {
        this.cannotClick = cannotClick;
    }
}
