/*
 * Serializable subcategory entry in a list response, holding a product type code, Long start and
 * end times, default and update flags, and a single-choice code. isMultipleStatus reads true only
 * when isSingleChoice is 2. Its getter ignores the backing field, so assigning it changes nothing.
 */
package com.brilaria.xtrendlite.entity

import java.io.Serializable

/**
 * 列表数据中，子类别信息
 */
data class ThreeTabSubTypes(
    var name: String,
    var productType: String,
    var startTime: Long,
    var endTime: Long,
    //0非默认 1默认
    var isDefault: Int,
    var isSingleChoice: Int,
    //是否有更新 1:有，0:无
    var isUpdate: String,
):Serializable{

    /**
     * true - 代表当前为多选状态
     * false - 代表当前为单选状态
     */
    var isMultipleStatus:Boolean = false
        get() = isSingleChoice == 2

    /**
     * isUpdate and the type codes are strings, so compare them with these string constants, not
     * with numbers.
     */
    companion object{
        //默认的产品类别
        const val IS_DEFAULT_YES = 1
        //非默认的产品类别
        const val IS_DEFAULT_NO = 0

        //当前无红点更新
        const val IS_UPDATE_RED_NO = "0"
        //当前有红点更新
        const val IS_UPDATE_RED_HAS = "1"

        //股票------港股
        const val THREE_SUB_TYPE_PRODUCT_STOCKS_HK = "1"
        //股票------欧股
        const val THREE_SUB_TYPE_PRODUCT_STOCKS_EUROPEAN = "3"
        //股票------美股
        const val THREE_SUB_TYPE_PRODUCT_STOCKS_US = "2"

        /**市场AI-十大**/
        //----十大
        const val MARKET_AI_TEN_TOP = "1"
        /**
         * These market AI codes reuse the same strings as the stock codes, so a code alone does
         * not show its group.
         */
        const val MARKET_AI_TEN_DEC = "2"
        //----成交额十大
        const val MARKET_AI_TEN_VOLUME = "3"
        //----涨跌
        const val MARKET_AI_UPS_DOWNS = "4"
        //----异动
        const val MARKET_AI_UPS_ABNORMAL = "5"
    }
}
