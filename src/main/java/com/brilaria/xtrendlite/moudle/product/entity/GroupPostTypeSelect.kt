/*
 * Serializable post tag choice that pairs a numeric type with its title; a new instance with no
 * arguments means nothing is chosen and has an empty title.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * 选择帖子标签实体类
 */
data class GroupPostTypeSelect(
    //标签类型，1初识交易者、2高级交易者、3股票交易者、0 未选择
    var type: Int = typeNone,
    //标签名称
    var title: String = ""
) : Serializable {

    companion object {
        //未选择
        const val typeNone = 0
        //牛牛交易信号
        const val typeFirst = 1
        //荐股信号
        const val typeSecond = 2
        //股评信号
        const val typeThird = 3

    }

    /**
     * The printed name carries an Obj suffix instead of the class name.
     */
    override fun toString(): String {
        return "GroupPostTypeSelectObj(type=$type, title=$title)"
    }



}
