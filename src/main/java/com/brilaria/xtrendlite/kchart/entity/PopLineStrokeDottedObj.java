/*
 * Pairs a line type with a stroke width and gives the pair value equality. Two instances with the
 * same numbers match in equals and hashCode, and so in sets and maps.
 */
package com.brilaria.xtrendlite.kchart.entity;

import java.io.Serializable;
import java.util.Objects;

public class PopLineStrokeDottedObj implements Serializable {
    private int lineType;
    private float lineStrokeWidth;

    public PopLineStrokeDottedObj(int lineType, float lineStrokeWidth) {
        this.lineType = lineType;
        this.lineStrokeWidth = lineStrokeWidth;
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
     * hashCode uses the same two values, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PopLineStrokeDottedObj)) return false;
        PopLineStrokeDottedObj popLineStrokeDottedObj = (PopLineStrokeDottedObj) o;
        return this.getLineType() == popLineStrokeDottedObj.getLineType() &&
                Float.compare(popLineStrokeDottedObj.getLineStrokeWidth(), getLineStrokeWidth()) == 0;
    }

    public float getLineStrokeWidth() {
        return lineStrokeWidth;
    }

    public int getLineType() {
        return lineType;
    }

    /**
     * Both fields are mutable. Changing one after the object is placed in a HashSet, or used as a
     * HashMap key, leaves it in the wrong bucket and lookups miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getLineType(), getLineStrokeWidth());
    }

    public void setLineStrokeWidth(float lineStrokeWidth) {
        this.lineStrokeWidth = lineStrokeWidth;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    @Override
    public String toString() {
        return "PopLineStrokeDottedObj{" +
                "lineType=" + lineType +
                ", lineStrokeWidth=" + lineStrokeWidth +
                '}';
    }
}
