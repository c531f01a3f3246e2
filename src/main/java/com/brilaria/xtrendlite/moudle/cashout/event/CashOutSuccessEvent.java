/*
 * Wraps a CashoutPopup passed at construction in a public field that readers access directly.
 */
package com.brilaria.xtrendlite.moudle.cashout.event;

import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutPopup;

public class CashOutSuccessEvent {
    public CashoutPopup cashOutSuccessPackage;
    public CashOutSuccessEvent(CashoutPopup cashOutSuccShowPackageObj){
        cashOutSuccessPackage=cashOutSuccShowPackageObj;
    }
}
