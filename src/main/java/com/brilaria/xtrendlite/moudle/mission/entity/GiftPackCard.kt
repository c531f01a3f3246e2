/*
 * Holds one tappable gift pack card as five serializable string properties, with a companion of
 * fixed area keys that all share the sign_in_buy_ prefix.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

/**
 * Function: 直接赠送礼包 - 可点卡片
 */
data class GiftPackCard(
    var id: String,

    var title: String,

    var subTitle: String,

    var isItX: String,

    var buryingPoint: String
) : Serializable {

    /**
     * Companion constants belong to no instance, so they are neither serialized nor part of equals
     * or copy.
     */
    companion object{

        /**
         * banner 区域
         */
        const val bannerKey = "sign_in_buy_banner"

        /**
         * reward 区域
         */
        const val rewardKey = "sign_in_buy_reward"

        /**
         * list 区域
         */
        const val listKey = "sign_in_buy_list"

        /**
         * tab 区域
         */
        const val tabKey = "sign_in_buy_tab"

        /**
         * detail 区域
         */
        const val detailKey = "sign_in_buy_detail"

    }

    /**
     * Replaces the generated text with a label ending in Obj that lists all five properties.
     */
    override fun toString(): String {
        return "GiftPackCardObj(id=$id, title=$title, subTitle=$subTitle, isItX=$isItX, buryingPoint=$buryingPoint)"
    }

}
