/*
 * Holds a pair of integer x and y coordinates, set by the constructor and read through getters.
 */
package com.brilaria.xtrendlite.moudle.cashin.event;

public class TouchPoint {
    int x;
    int y;

    public TouchPoint(int x, int y) {
        this.y = y;
        this.x = x;
    }

    public int getX() {
        return x;
    }


    public int getY() {
        return y;
    }


}
