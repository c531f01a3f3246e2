/*
 * Holds an int type and a submitBtnClick flag that starts false; both setters return this, so a
 * state can be built in one chained expression.
 */
package com.brilaria.xtrendlite.moudle.cashout.event;

public class CashOutSubmitState {
    private int type;

    private boolean submitBtnClick=false;

    public int getType() {
        return type;
    }

    public boolean isSubmitBtnClick() {
        return submitBtnClick;
    }

    public CashOutSubmitState setSubmitBtnClick(boolean submitBtnClick) {
        this.submitBtnClick = submitBtnClick;
        return this;
    }

    public CashOutSubmitState setType(int type) {
        this.type = type;
        return this;
    }
}
