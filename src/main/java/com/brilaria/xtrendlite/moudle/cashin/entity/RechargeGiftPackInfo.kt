package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

/**
 * desc   : Recharge time gift package
 */
data class RechargeGiftPackInfo(
    /**
     * Pop -up box type
     */
    var dialogType: Int,

    /**
     * Gift Pack ID
     */
    var id: String,

    /**
     * Join number
     */
    var joinNum: Long,

    /**
     * Act delivery pop -up package
     */
    var giftDialogs: List<RechargeGiftPack>?) : Serializable {

    /**
     * The printed label is RechargeGiftPackInfoObj. giftDialogs prints through each element's own
     * toString, or as null.
     */
    override fun toString(): String {
        return "RechargeGiftPackInfoObj(dialogType=$dialogType, id=$id, joinNum=$joinNum" +
                ", giftDialogs=$giftDialogs)"
    }

    /**
     * These constants count from zero: the first entry is 0 and the third entry is 2.
     */
    companion object {

        /**
         * DIALOG_TYPE_FIRST 第一次进入
         */
        const val DIALOG_TYPE_FIRST = 0

        /**
         * DIALOG_TYPE_SECOND 第二次进入
         */
        const val DIALOG_TYPE_SECOND = 1

        /**
         * DIALOG_TYPE_THIRD 第三次进入
         */
        const val DIALOG_TYPE_THIRD = 2
    }
}
