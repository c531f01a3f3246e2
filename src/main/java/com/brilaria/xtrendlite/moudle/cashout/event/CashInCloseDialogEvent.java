/*
 * Holds a RechargePackage given at construction, which can be read and replaced through getDialog
 * and setDialog; it holds null if null was passed.
 */
package com.brilaria.xtrendlite.moudle.cashout.event;

import com.brilaria.xtrendlite.moudle.cashout.entiy.RechargePackage;

public class CashInCloseDialogEvent {

    RechargePackage dialog;

    public CashInCloseDialogEvent(RechargePackage dialog4CashInCloseObj){
        dialog=dialog4CashInCloseObj;
    }

    public RechargePackage getDialog() {
        return dialog;
    }

    public void setDialog(RechargePackage dialog4CashInCloseObj) {
        this.dialog = dialog4CashInCloseObj;
    }
}
