/*
 * Rectangle in time/price space: left and right are integer time positions, and top and bottom are
 * prices. contains, height and isEmpty treat top as the higher price, the opposite of screen
 * rectangles, where top is the smaller y. equals and hashCode compare by value, so instances can
 * serve as map keys as long as they are not changed while stored.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

public class RectTimePrice {
    public int left = 0;
    public double top;
    public int right=0;
    public double bottom = 0;

    public RectTimePrice() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RectTimePrice rect = (RectTimePrice) o;
        // Exact comparison of all four fields, the doubles included.
        return (left==rect.left && top==rect.top && right==rect.right && bottom==rect.bottom);
    }

    @Override
    public int hashCode() {
        // Combines the four fields with multiplier 31. Values that are equal under equals give
        // equal hashes, and zero maps to 0, so +0.0 and -0.0 agree.
        int result = left != +0.0f ? Float.floatToIntBits(left) : 0;
        double longLeftValue= top;
        result = 31 * result + (longLeftValue != +0.0f ? Float.floatToIntBits((float) longLeftValue) : 0);
        result = 31 * result + (right != +0.0f ? Float.floatToIntBits((float) right) : 0);
        result = 31 * result + (bottom != +0.0f ? Float.floatToIntBits((float) bottom) : 0);
        return result;
    }

    /**
     * 设置rect矩形值
     *
     * @param left   点一 x轴，时间
     * @param top    点一 y 轴，价格
     * @param right  点二x轴，时间
     * @param bottom 点二y 轴，价格
     */
    public void set(int left, double top, int right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * 设置rect矩形值
     *
     * @param left   点一 x轴，时间
     * @param top    点一 y 轴，价格
     * @param right  点二x轴，时间
     * @param bottom 点二y 轴，价格
     */
    public RectTimePrice(int left, double top, int right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Copies the four fields; src must not be null.
     */
    public void set(RectTimePrice src) {
        this.left = src.left;
        this.top = src.top;
        this.right = src.right;
        this.bottom = src.bottom;
    }

    public final float centerX() {
        // The result is a float, so an odd sum keeps its half: left 3 and right 8 give 5.5.
        return (this.left + this.right) * 0.5f;
    }

    public final double centerY() {
        return (this.top + this.bottom) * 0.5;
    }

    public boolean contains(int x, double y) {
        // False for empty or inverted rectangles; edges count as inside. Example: (0, 10, 5, 2)
        // contains (5, 2) but not (6, 2).
        return left < right && top > bottom && x >= left && x <= right && y >= bottom && y <= top;
    }

    public final double height() {
        // Positive only when top is above bottom.
        return this.top - this.bottom;
    }

    public final boolean isEmpty() {
        // Zero width or zero height counts as empty.
        return this.left >= this.right || this.bottom >= this.top;
    }

    @Override
    public String toString() {
        return "RectF(" + this.left + ", " + this.top + ", "
                + this.right + ", " + this.bottom + ")";
    }

    public final float width() {
        return this.right - this.left;
    }
}
