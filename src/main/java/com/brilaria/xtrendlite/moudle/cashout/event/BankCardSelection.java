/*
 * Pairs a CashoutMethod.CashoutBankCard with the isDefaultSelect flag given at construction; only
 * the card has a getter, and the flag is package-visible.
 */
package com.brilaria.xtrendlite.moudle.cashout.event;

import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutMethod;

public class BankCardSelection {
    boolean isDefaultSelect;
    CashoutMethod.CashoutBankCard bankCard;
    public BankCardSelection(CashoutMethod.CashoutBankCard bankCard, boolean isDefaultSelect) {
        this.bankCard = bankCard;
        this.isDefaultSelect = isDefaultSelect;
    }

    public CashoutMethod.CashoutBankCard getBankCard() {
        return bankCard;
    }
}
