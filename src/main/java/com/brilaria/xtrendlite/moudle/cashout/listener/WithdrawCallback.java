/*
 * Receives either a currency with two address strings and a code, or bank cards to list.
 */
package com.brilaria.xtrendlite.moudle.cashout.listener;

import com.brilaria.xtrendlite.moudle.cashout.entiy.CashoutMethod;

import java.util.List;

public interface WithdrawCallback {
    void submitDetails(String currency, String address1, String address2, String code);

    void showAddresses(List<CashoutMethod.CashoutBankCard> data);
}
