package com.brilaria.xtrendlite.moudle.cashout.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the funds history: the deposit and withdrawal totals and the records of the page.
 */
public class FundListObj implements Serializable {

    private String depositAmount;
    private String withdrawalAmount;
    private List<CashoutRecord> records;

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public List<CashoutRecord> getRecords() {
        return records;
    }
}
