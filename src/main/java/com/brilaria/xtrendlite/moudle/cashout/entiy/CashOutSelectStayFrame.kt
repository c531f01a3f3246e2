/*
 * Holds one cash-out stay frame's data as a single mutable, Serializable value: one Int type plus
 * fifteen String fields, with rates, coefficient and point counts kept as text. The companion
 * constants give the two accepted codes in both String and Int form.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy use all sixteen constructor fields. Java
 * serialization writes the instance whole, which works because Int and String are both
 * serializable.
 */
data class CashOutSelectStayFrame(var type: Int, //类型 1和2
                                  var title: String, //标题
                                  var buttonName: String, //按钮名称
                                  var buttonUrl: String, //按钮跳转地址
                                  var titleRate: String, //标题收益率
                                  var content: String, //中间描述
                                  var rightRate: String, //右侧收益率
                                  var printRate: String, //栏目名称+收益率
                                  var productCode: String, //品种code
                                  var productName: String, //品种名称
                                  var coefficient: String, //盈亏系数，示例0.75
                                  var coefficientType: String, //盈亏系数类型 1-二维码 2-跳转
                                  var showPoint: String, //显示多少
                                  var closePoint: String, //平多少倍
                                  var allCashOutPoint: String, //全部提现多少倍
                                  var leavePoint: String //剩余多少
) : Serializable{

    /**
     * The constants come in pairs of equal value, such as CODE_FIRST "1" and TYPE_FIRST 1. The Int
     * field type should be compared with the TYPE pair and String fields with the CODE pair,
     * because "1" never equals 1 in Kotlin.
     */
    companion object{
        const val CODE_FIRST = "1"
        const val CODE_SECOND = "2"

        const val TYPE_FIRST = 1
        const val TYPE_SECOND = 2
    }
}
