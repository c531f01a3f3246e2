/*
 * Serializable bottom banner whose nullable giftModel, itself Serializable, serializes along with
 * it.
 */
package app.banner

import java.io.Serializable

data class TradeBottomBannerObj(
    var content: String,
    var link: String,
    var type: Int,
    var giftModel: MarketBannerRechargeObj?
) :
    Serializable {

    /**
     * Codes run 1 to 6; type is unchecked against them.
     */
    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6
    }
}
