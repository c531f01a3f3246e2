/*
 * Mutable pair of a refresh flag and an integer isReg value; unlike most classes here, it is not
 * Serializable.
 */
package com.brilaria.xtrendlite.event;

public class RefreshState {
    /**
     * With the no-argument constructor, refresh stays false and isReg stays 0.
     */
    boolean refresh = false;
    private int isReg;

    public RefreshState() {
    }

    public RefreshState(boolean refresh, int isReg) {
        this.refresh = refresh;
        this.isReg = isReg;
    }

    public int getIsReg() {
        return isReg;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setIsReg(int isReg) {
        this.isReg = isReg;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
