/*
 * Serializable sort option pairing a display name with a numeric sortType checked against the
 * companion constants.
 */
package com.brilaria.xtrendlite.entity

import java.io.Serializable

data class ThreeTabSorts(
    var sortName: String,
    var sortType: Int
):Serializable{

    /**
     * Same fields as the generated output, but with quotes around sortName.
     */
    override fun toString(): String {
        return "ThreeTabSorts(sortName='$sortName', sortType=$sortType)"
    }

    /**
     * sortType codes; only 0 and 4 are described here.
     */
    companion object{
        //默认
        const val THREE_TAB_SORTS_TYPE_DEFAULT = 0
        const val THREE_TAB_SORTS_TYPE_1 = 1
        const val THREE_TAB_SORTS_TYPE_2 = 2
        const val THREE_TAB_SORTS_TYPE_3 = 3
        //按持仓排序
        const val THREE_TAB_SORTS_TYPE_HOLD_COUNT = 4
    }
}
