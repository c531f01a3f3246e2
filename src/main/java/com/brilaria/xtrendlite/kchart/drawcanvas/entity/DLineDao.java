/*
 * Straight line tool record that adds a style code and a list of screen points beside the
 * time/price touch points.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直线
 */

public class DLineDao extends DrawTypeBaseDao {

    public static final int LINE_STYLE_BEELINE = 0;
    public static final int LINE_STYLE_RAY = 1;
    public static final int LINE_STYLE_LINE_SEGMENT = 2;//线段
    /**
     * Public field with a getter and setter; the setter takes any int without checking it against
     * the LINE_STYLE codes, and the default is LINE_STYLE_BEELINE.
     */
    public int lineStyle = LINE_STYLE_BEELINE;

    /**
     * Screen points, kept apart from the time/price points in pointsTouch.
     */
    private List<MyPointF> screenPoints;


    public DLineDao() {
        pointsTouch = new ArrayList<>(4);
        screenPoints = new ArrayList<>(2);
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public List<MyPointF> getScreenPoints() {
        return screenPoints;
    }

    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public void setScreenPoints(List<MyPointF> screenPoints) {
        this.screenPoints = screenPoints;
    }
}
