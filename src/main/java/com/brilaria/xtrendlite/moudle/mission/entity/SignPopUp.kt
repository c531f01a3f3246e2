/*
 * Serializable sign-in popup data: title, middle text, gift package id, a string reward flag,
 * mutable buttons and optional detail entries.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class SignPopUp(
    var middleText: String,
    var giftPackageId: String,
    var isReward: String,
    var buttonList: MutableList<SignPopUpButton>,
    var detailModelList: List<SignDetailObj>?,
    var title: String,
) : Serializable{
    companion object {
        /**
         * Kept as the string "1", so any match against it is by text, not by number.
         */
        const val STATUS_ONE = "1"
    }

    override fun toString(): String {
        return "SignPopUpObj(middleText=$middleText, giftPackageId=$giftPackageId, isReward=$isReward, buttonList=$buttonList, detailModelList=$detailModelList, title=$title)"
    }
}
