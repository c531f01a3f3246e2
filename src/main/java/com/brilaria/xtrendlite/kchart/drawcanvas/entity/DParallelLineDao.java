/*
 * Parallel line tool record: the base touch list plus a separate list of points for the parallel
 * line.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 平行线
 */

public class DParallelLineDao extends DrawTypeBaseDao {

    /**
     * The setter replaces this list by reference.
     */
    private List<MyPointF> parallelPoints;

    public DParallelLineDao() {
        pointsTouch = new ArrayList<>(3);
        parallelPoints = new ArrayList<>(2);
    }

    public List<MyPointF> getParallelPoints() {
        return parallelPoints;
    }

    public void setParallelPoints(List<MyPointF> parallelPoints) {
        this.parallelPoints = parallelPoints;
    }
}
