/*
 * Holds three key/value lists of a product's trade, fee and trading-time rules plus three integer
 * flags, and flattens them into a TradeCostShowObj for display. toTradeCostInfo walks each list
 * once and matches each TradeCost.key against fixed names, copying its value into a local; for
 * deferredFeeDay it copies desc instead. Unknown keys are ignored, null lists are skipped, and a
 * repeated key keeps its last entry. Presence flags for fees and trading time are derived along
 * the way, and the integer flags become booleans.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

/**
 * Description: 交易费用实体类
 */
data class TradeCostDetail(
    var feeInfos: List<TradeCost>?,
    var tradeInfos:  List<TradeCost>?,
    var timeRuleInfos:  List<TradeCost>?,
    var zeroSpread: Int,
    var zeroSpreadUser: Int, //0：停用，1：启用
    var isTraditionModel: Int
) : Serializable {

    /**
     * Any key that is absent from the lists leaves its output field null.
     */
    fun toTradeCostInfo(): TradeCostShowObj {
        var deferredFeeDay: String?=null
        var spread: String?=null
        var tradeSpecMin: String?=null
        var tradeSpecMax: String?=null
        var tradeAmtMin: String?=null
        var tradeAmtMax: String?=null
        var maxLeverage: String?=null
        var maxNumber: String?=null
        var ykUnit: String?=null
        var minSxf: String?=null
        var sxf: String?=null
        var buyDeferredFee: String?=null
        var sellDeferredFee: String?=null
        var deferredCollectTime: String?=null
        var tradeTime: String?=null
        var nextTradeTime: String?=null
        var lever: String?=null
        var number2:String?=null
        var perLotVolume:String?=null
        var marginCalExpr:String?=null

        // These record that a matching key appeared, whatever its value; e.g. an "sxf" entry alone
        // sets isHasFee to true.
        var hasServiceFee = false
        var hasInitTime = false

        // Later entries overwrite earlier ones: the list [("lever","100"), ("lever","200")] yields
        // lever "200".
        tradeInfos?.forEach {
            when (it.key) {
                "spread"->{
                    spread = it.value
                }
                "tradeSpecMin" -> {
                    tradeSpecMin = it.value
                }
                "tradeSpecMax" -> {
                    tradeSpecMax = it.value
                }
                "tradeAmtMin" -> {
                    tradeAmtMin = it.value
                }
                "tradeAmtMax" -> {
                    tradeAmtMax = it.value
                }
                "maxLeverage" -> {
                    maxLeverage = it.value
                }
                "maxNumber" -> {
                    maxNumber = it.value
                }
                "ykUnit" -> {
                    ykUnit = it.value
                }
                "lever" -> {
                    lever = it.value
                }
                "number2" -> {
                    // number2 is later passed as lots, and perLotVolume as volume.
                    number2 = it.value
                }
                "perLotVolume" -> {
                    perLotVolume = it.value
                }
                "marginCalExpr" -> {
                    marginCalExpr = it.value
                }
            }
        }

        feeInfos?.forEach {
            when (it.key) {
                "deferredFeeDay" -> {
                    // This key reads desc and does not set hasServiceFee, so a feeInfos holding
                    // only deferredFeeDay gives isHasFee false.
                    deferredFeeDay = it.desc
                }
                "minSxf" -> {
                    minSxf = it.value
                    hasServiceFee = true
                }
                "sxf" -> {
                    sxf = it.value
                    hasServiceFee = true
                }
                "buyDeferredFee" -> {
                    buyDeferredFee = it.value
                    hasServiceFee = true
                }
                "sellDeferredFee" -> {
                    sellDeferredFee = it.value
                    hasServiceFee = true
                }
                "deferredCollectTime" -> {
                    deferredCollectTime = it.value
                    hasServiceFee = true
                }
            }
        }

        // Either time key sets hasInitTime, so having just nextTradeTime is enough for isHasTime.
        timeRuleInfos?.forEach {
            when (it.key) {
                "tradeTime" -> {
                    tradeTime = it.value
                    hasInitTime = true
                }
                "nextTradeTime" -> {
                    nextTradeTime = it.value
                    hasInitTime = true
                }
            }
        }

        // The zero-spread flags are true only for 1, and every other value gives false.
        // isTradition is inverted: 0 gives true, and 1 or any other value gives false.
        return TradeCostShowObj(
            zeroPoint = zeroSpread == 1, //0：不启用，1：启用
            zeroSpreadUser = zeroSpreadUser == 1, //0：停用，1：启用
            isTradition = isTraditionModel == 0,
            isHasFee = hasServiceFee,
            isHasTime = hasInitTime,

            deferredDesc = deferredFeeDay,
            spread = spread,

            tradeSpecMin = tradeSpecMin,
            tradeSpecMax = tradeSpecMax,
            tradeAmtMin = tradeAmtMin,
            tradeAmtMax = tradeAmtMax,
            maxLeverage = maxLeverage,
            maxNumber = maxNumber,
            ykUnit = ykUnit,

            minSxf = minSxf,
            sxf = sxf,
            deferredBuyFee = buyDeferredFee,
            deferredShellFee = sellDeferredFee,
            deferredCollectTime = deferredCollectTime,

            tradeTime = tradeTime,
            nextTradeTime = nextTradeTime,

            lever = lever,
            lots = number2,
            volume = perLotVolume,
            marginCalExpr = marginCalExpr
        )
    }

    /**
     * Replaces the generated data-class toString and labels the output "TradeCostDetailObj"; each
     * list prints through its own toString.
     */
    override fun toString(): String {
        return "TradeCostDetailObj(feeInfos=" + feeInfos + ", tradeInfos=" + tradeInfos + ", timeRuleInfos=" +
                timeRuleInfos + ", zeroSpread=" + zeroSpread + ", zeroSpreadUser=" + zeroSpreadUser +
                ", isTraditionModel=" + isTraditionModel + ")"
    }

    /**
     * These are the "on" values of the flags: 1 for both zero-spread flags and 0 for the tradition
     * model, the same values compared in toTradeCostInfo.
     */
    companion object {
        val ZERO_SPREAD_ON = 1
        val ZERO_SPREAD_USER_ON = 1
        val TRADITION_MODEL_ON = 0
    }
}
