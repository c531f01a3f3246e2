/*
 * Holds one dialog id String set in the constructor. Only a getter is declared.
 */
package com.brilaria.xtrendlite.moudle.trade.event;

public class DialogIdEvent {
    String dialogId;
    public DialogIdEvent(String dialogId) {
        this.dialogId=dialogId;
    }

    public String getDialogId() {
        return dialogId;
    }
}
