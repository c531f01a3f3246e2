/*
 * Horizontal line tool record, its list presized for one touch point.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

import java.util.ArrayList;

public class DHorizontalLineDao extends DrawTypeBaseDao {

    public DHorizontalLineDao() {
        pointsTouch = new ArrayList<>(1);
    }
}
