/*
 * Polyline tool record whose touch points use the inherited base list.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

import java.util.ArrayList;

/**
 * 多画线
 */

public class DPolylineDao extends DrawTypeBaseDao {

    public DPolylineDao(int polylineNumber) {
        pointsTouch = new ArrayList<>(4);

    }
}
