/*
 * Carries one instrument's exchange and quotation settings, including timeout, slippage bounds,
 * order size cap and slippage step, as a serializable data class.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * Only calculatePoint has a default (1f), so callers may omit it.
 */
data class SystemQuotationSetting(
    var id: Int,
    var excode: String,  //交易所代码
    var exname: String,  //交易所名称
    var code: String,    //品种代码
    var name: String,    //名称
    var timeOut: Int,    //超时时间
    var maxSlidPoint: Float, //最大滑点
    var minSlidPoint: Float, //最小滑点
    var status: Int,         //状态
    var pointListStr: String,  //滑点值字符串
    var limitSize: Int,    //下单量上限
    var pointStep: String,  //滑点间隔
    var calculatePoint: Float = 1f
) : Serializable{
    /**
     * Replaces the generated toString, labels the output SystemQuotationSettingModel, and lists
     * all thirteen properties in declaration order.
     */
    override fun toString(): String {
        return "SystemQuotationSettingModel(id=$id, excode=$excode, exname=$exname, code=$code" +
                ", name=$name, timeOut=$timeOut, maxSlidPoint=$maxSlidPoint, minSlidPoint=" +
                "$minSlidPoint, status=$status, pointListStr=$pointListStr, limitSize=$limitSize" +
                ", pointStep=$pointStep, calculatePoint=$calculatePoint)"
    }
}
