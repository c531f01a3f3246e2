/*
 * Serializable settings for an option guide dialog: guide type, amounts, demo lock, recharge,
 * trade and credit states, minimum investment and flow type, plus named values for some of them.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.entity

import java.io.Serializable

data class OptionGuideDlgObj(
    var guideType: Int?,
    var amount: String?,
    var demoIsLock: Boolean,
    var demoLockAmount: String?,
    var rechargeStatus: Int,
    var optionTradeStatus: Boolean,
    var creditStatus: Int,
    var minInvestAmount: String,
    var flowType: Int
) : Serializable {

    /**
     * Only the done value of rechargeStatus and the first flowType value have names here.
     */
    companion object {
        const val GUIDE_TYPE_FIRST = 1
        const val GUIDE_TYPE_SECOND = 2
        const val GUIDE_TYPE_THIRD = 3

        const val RECHARGE_STATUS_DONE = 1
        const val CREDIT_STATUS_FIRST = 1
        const val CREDIT_STATUS_SECOND = 2
        const val CREDIT_STATUS_THIRD = 3

        const val FLOW_TYPE_FIRST = 1
    }
}
