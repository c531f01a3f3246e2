/*
 * Arrow tool record; its touch points live in the inherited list.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

import java.util.ArrayList;

/**
 * 箭头
 */

public class DArrowDao extends DrawTypeBaseDao {


    public DArrowDao() {
        pointsTouch = new ArrayList<>(2);
    }
}
