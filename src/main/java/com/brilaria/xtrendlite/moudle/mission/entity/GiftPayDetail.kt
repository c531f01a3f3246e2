/*
 * Carries a title and description for purchase notes; toString labels it GiftPayDetailObj.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

/**
 * Function: 购买数据说明
 */
data class GiftPayDetail(
    var title: String,

    var desc: String
) : Serializable {
    override fun toString(): String {
        return "GiftPayDetailObj(title=$title, desc=$desc)"
    }
}
