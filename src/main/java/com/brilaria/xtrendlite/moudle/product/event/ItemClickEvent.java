package com.brilaria.xtrendlite.moudle.product.event;

import android.view.View;

import com.brilaria.xtrendlite.entity.HomeInformation;

/**
 * Reports a click on a view bound to a HomeInformation, with a click type and the item's index;
 * all fields are public and mutable.
 */
public class ItemClickEvent {
    public static final int CLICK_TYPE_ONE = 1;
    public static final int CLICK_TYPE_TWO = 2;

    public View contentView;
    public HomeInformation homeInformation;
    public int clickType;
    public int index;
    /**
     * The last argument is stored in index.
     */
    public ItemClickEvent(View contentView, HomeInformation homeInformation, int clickType,int idnex) {
        this.contentView = contentView;
        this.homeInformation = homeInformation;
        this.clickType = clickType;
        this.index = idnex;
    }
}
