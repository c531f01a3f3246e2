/*
 * Serializable data holder for a recharge banner; styleType is a plain Int, so nothing limits it
 * to the companion's style codes.
 */
package app.banner

import java.io.Serializable

data class MarketBannerRechargeObj(
    var packageId: String,
    var styleType: Int,
    var expireDate: String,
    var bannerContent: String,
    var protocol: String,
    var btnContent: String,
    var type: Int
) : Serializable {

    companion object {
        const val STYLE_0 = 0
        const val STYLE_1 = 1
        const val STYLE_2 = 2
        const val STYLE_3 = 3
        const val STYLE_4 = 4
        const val STYLE_5 = 5

        /**
         * Sits below the 0 to 5 range, so it never equals a real style code.
         */
        const val STYLE_NONE = -1
    }
}
