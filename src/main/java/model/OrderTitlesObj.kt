package model

import java.io.Serializable

/**
 * //合并的持单，平仓，委托，成交，条件单
 *
 *value 为 1，模块标题行的数据 的key 集合
 * value 为 2，数据 通过key 取到的value 显示在title 的 index 位置
 * **/
data class OrderTitlesObj(var type: String, var headers: List<TitleIndexItemObj>, var defaultHeaders: List<TitleIndexItemObj>?) : Serializable {
    companion object {
        /**
         * Kept as strings because the type field is a String; compare with these, not integers.
         */
        const val TYPE_ONE = "1"
        const val TYPE_TWO = "2"

    }

}
