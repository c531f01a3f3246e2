/*
 * Rectangle tool record defined by the touch points in the inherited list.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

import java.util.ArrayList;

/**
 * 画矩形
 */

public class DRectDao extends DrawTypeBaseDao {


    public DRectDao() {
        pointsTouch = new ArrayList<>(2);
    }
}
