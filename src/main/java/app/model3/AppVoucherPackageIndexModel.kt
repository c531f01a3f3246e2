/*
 * Serializable holder for two nullable lists, recharge voucher models and guarantee voucher
 * models, plus two string code constants.
 */
package app.model3

import java.io.Serializable

data class AppVoucherPackageIndexModel(
    var rechargeVoucherList: List<WalletActivityCreditModel>?,
    var guaranteeList: List<AppVoucherGuaranteeModel>?
) : Serializable {
    companion object {
        const val CODE_ONE = "1"
        const val CODE_TWO = "2"
    }
}
