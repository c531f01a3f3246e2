/*
 * Mutable float point with value equality, so points saved with drawings can be compared or used
 * as hash keys.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

import java.io.Serializable;

/**
 * A point on the chart canvas. It is saved with the drawings, so unlike android.graphics.PointF it
 * is Serializable.
 */
public class MyPointF implements Serializable {

    public float x;
    public float y;

    public MyPointF() {
    }

    public MyPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MyPointF)) {
            return false;
        }
        MyPointF other = (MyPointF) o;
        // Float.compare counts NaN as equal to NaN and tells -0.0f from 0.0f, matching
        // floatToIntBits in hashCode; a point changed through set while in a hash set is no longer
        // found.
        return Float.compare(other.x, x) == 0 && Float.compare(other.y, y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "MyPointF(" + x + ", " + y + ")";
    }
}
