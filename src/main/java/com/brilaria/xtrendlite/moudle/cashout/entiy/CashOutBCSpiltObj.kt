/*
 * Holds a cash-out split result: whether the order is split, the over amount, whether a new bank
 * can be added, the split wallets, payer bank accounts, currencies and beneficiary details, as one
 * Java-serializable value.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

data class CashOutBCSpiltObj(
    /** 是否有拆单 */
    val split:Boolean,

    /** 超出金额 */
    val overAmount:String,
    val canAddNewBank:Boolean,//是否支持新增银行
    val wallets: List<CashoutWalletObj>, //拆单: 拆单钱包列表数据集
    val banks: List<CashoutOrderInfo.BankAccountInfo>, //拆单:  当前付款方银行卡
    val currencys: List<CashOutBank>, //拆单:  当前付款方币种
    val beneficiaryAddress:String,// 当前银行地址
    val beneficiaryName:String// 当前收款商户
): Serializable {
    /**
     * Replaces the generated toString and lists each constructor property by hand, so a new
     * property will not appear here unless it is added.
     */
    override fun toString(): String {
        return "CashOutBCSpiltObj(split=$split, overAmount=$overAmount, canAddNewBank=$canAddNewBank, wallets=$wallets, banks=$banks, currencys=$currencys, beneficiaryAddress=$beneficiaryAddress, beneficiaryName=$beneficiaryName)"
    }
}
