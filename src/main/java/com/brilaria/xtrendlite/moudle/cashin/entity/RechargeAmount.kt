package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

/**
 * desc   : Recharge amount model
 */
data class RechargeAmount(
    /**
     * Recharge cash amount
     */
    var amount: String? = "",
    /**
     * Minimum amount of recharge
     */
    var minAmount: String? = "",
    /**
     * Maximum amount of recharge
     */
    var maxAmount: String? = "",
    /**
     * Recharge credit
     */
    var credit: String? = "",

    /**
     * Extra recharge scores
     */
    var extraCredit: String? = "",
    /**
     * Default recharge
     */
    var default: Boolean = false,
    /**
     * Cash exchange rate
     */
    var cashRate: String? = "",
    /**
     * Recharge cash amount
     */

    var cashAmount: String = "",
    /**
     * Extra description
     */
    var desc: String? = "",
    /**
     * Show type
     */
    var itemType: Int = 0,

    /**
     * Position in the list
     */
    var listPosition: Int? = null,

    /**
     * Whether the item is open
     */
    var isOpen: Boolean = true,

    /**
     * Extra reward amount
     */
    var rewardAmount: String? = null,

    /**
     * Package id
     */
    var packageId: String? = null,

    /**
     * Credit exchange rate
     */
    var creditRate: String? = "",

    /**
     * Minimum credit amount of recharge
     */
    var creditMinAmount: String?,

    /**
     * Maximum credit amount of recharge
     */
    var creditMaxAmount: String?

) : Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy() ignore it, and a copied
     * object starts with null here.
     */
    var timeOutCashRate: String? = null //Superimposed aging cash exchange rate
    /**
     * Like timeOutCashRate, this takes no part in equality and is not carried over by copy().
     */
    var timeOutCreditRate: String? = null //Superimposed aging credit exchange rate


    /**
     * Replaces the generated toString. It adds both timeOut rates but leaves out packageId,
     * creditMinAmount and creditMaxAmount. A null inside quotes prints as 'null', unlike an empty
     * ''.
     */
    override fun toString(): String {
        return "RechargeAmountModelObj(amount='$amount', minAmount='$minAmount', maxAmount='$maxAmount'" +
                ", credit='$credit', extraCredit='$extraCredit', default=$default, cashRate=" +
                "$cashRate, cashAmount='$cashAmount', desc=$desc, itemType=$itemType" +
                ", listPosition=$listPosition, isOpen=$isOpen, rewardAmount=$rewardAmount" +
                ", timeOutCashRate=$timeOutCashRate,creditRate=$creditRate, timeOutCreditRate=" +
                "$timeOutCreditRate)"
    }
}
