/*
 * Serializable data holder for one recharge channel, holding its pay type, balance, prompt texts,
 * optional recharge type list, currency symbol, rate and password-confirmation flag. Its companion
 * keeps shared numeric codes and pay-type values.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeV2
import java.io.Serializable

data class RechargeChannelInfo(
    var payType: String,
    var accountBalance: String,
    var channelAccountPrompt: String,
    var rechargePromptDesc: String,
    var rechargeTypeList: List<RechargeTypeV2>? = null,  // 充值类型列表
    var currencySymbol: String?, // 当前货币的符号
    var rate: String?,            // 汇率
    var isConfirmPassword:Int? = 0
) : Serializable {

    /**
     * The output is labelled CowerCommissionObj instead of the class name, and lists every
     * constructor field.
     */
    override fun toString(): String =
        "CowerCommissionObj(payType=$payType, accountBalance=$accountBalance, channelAccountPrompt=$channelAccountPrompt, rechargePromptDesc=$rechargePromptDesc, rechargeTypeList=$rechargeTypeList, currencySymbol=$currencySymbol, rate=$rate, isConfirmPassword=$isConfirmPassword)"

    companion object {
        // 常量
        const val PASSWORD_RESET_CODE = 3331
        const val PASSWORD_REQUIRED_CODE = 2221
        /**
         * Pay types are string constants, to match the String type of payType.
         */
        const val PAY_TYPE_FIRST = "1"
        const val PAY_TYPE_SECOND = "2"
        const val PAY_TYPE_THIRD = "3"
    }
}
