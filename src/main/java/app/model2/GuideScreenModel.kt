/*
 * Holds one guide screen's data as mutable Serializable properties, where the recharge gift list,
 * the description list, imageUrl and img1 may be null.
 */
package app.model2

import java.io.Serializable

data class GuideScreenModel(
    var type: String,
    var title: String,
    var subtitle: String,
    var aboutYouStatus: String,
    var img: String,
    var img1: String?,
    var sponsor: String,
    var trophy: String,
    var rechargeGiftPackList: List<GuideScreenRechargeGiftModel>?,
    var imageUrl: String?,
    var video: String,
    var copywriting: String,
    var descriptionList: List<GuideScreenDetailModel>?,
    var rewards: String
) : Serializable {
    companion object {
        const val TYPE_ONE = "1"
        const val TYPE_TWO = "2"
        const val TYPE_THREE = "3"
        /**
         * Shares the value "1" with TYPE_ONE, so any type that matches one constant matches the
         * other.
         */
        const val TYPE_ONE_ALT = "1"
    }
}
