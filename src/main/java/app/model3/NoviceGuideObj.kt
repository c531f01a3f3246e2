/*
 * Holds the novice-guide state for a user: guide types, trade and recharge counts, and bubble
 * flags grouped into five maps by key prefix. fromMap builds an instance from an untyped key/value
 * map and sorts each boolean entry into one of the five maps by prefix. isBubbleShown later reads
 * a flag back from the map chosen by that same prefix. guideStage is kept only on the client and
 * is left at 0 by fromMap.
 */
package app.model3

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import java.io.Serializable

/**
 * Description 新手引导
 * @param quickGuideType 快捷交易引导类型
 * @param levelGuideType 等级引导类型：0 无引导，1 强引导，2 弱引导
 * @param optionTradeCount 合约交易次数
 * @param tradeCount 交易次数
 * @param rechargeStatus 充值状态
 * @param flowType 流程类型，取自 newGuide，无 newGuide 时为 0
 * @param leverStrongGuide 杠杆强引导气泡标识
 * @param leverWeakGuide 杠杆弱引导气泡标识
 * @param quickStrongGuide 单独强引导气泡标识
 * @param quickWeakGuide 单独弱引导气泡标识
 * @param extraBubble 额外气泡标识
 * @param newGuide 新手引导
 * @param marketType 市场类型，1 为港股引导
 */
data class NoviceGuideObj(
    var quickGuideType: String,
    var levelGuideType: String,
    var optionTradeCount: Int,
    var tradeCount: Int,
    var rechargeStatus: Int,
    var flowType: Int,

    var leverStrongGuide: MutableMap<String, Boolean>,
    var leverWeakGuide: MutableMap<String, Boolean>,
    var quickStrongGuide: MutableMap<String, Boolean>,
    var quickWeakGuide: MutableMap<String, Boolean>,
    var extraBubble: MutableMap<String, Boolean>,

    var newGuide: NewGuideObj?,
    var marketType: Int = 0
) : Serializable {

    /**
     * Local progress of the level guide on the order screen: 0 until an order succeeds during the
     * guide, then 1. Not part of the server data.
     */
    var guideStage: Int = 0

    /**
     * Picks the map by the same prefixes, in the same order, that fromMap used to fill them, so a
     * flag is found where it was stored. A key that matches no prefix, such as "D-1", returns
     * false.
     */
    fun isBubbleShown(bubbleKey: String): Boolean {
        when {
            bubbleKey.startsWith("A-a") -> {
                // Comparing with true turns a missing key (null) into false, as well as a stored
                // false.
                return leverStrongGuide.get(bubbleKey) == true
            }

            bubbleKey.startsWith("A-b") -> {
                return leverWeakGuide.get(bubbleKey) == true
            }

            bubbleKey.startsWith("B-a") -> {
                return quickStrongGuide.get(bubbleKey) == true
            }

            bubbleKey.startsWith("B-b") -> {
                return quickWeakGuide.get(bubbleKey) == true
            }

            bubbleKey.startsWith("C") -> {
                return extraBubble.get(bubbleKey) == true
            }
        }
        return false
    }

    companion object {

        /**
         * These strings match quickGuideType and levelGuideType, which fromMap stores as the
         * string form of an Int.
         */
        const val GUIDE_TYPE_ZERO = "0"   //无引导
        const val GUIDE_TYPE_ONE = "1"   //强引导
        const val GUIDE_TYPE_TWO = "2"   //弱引导

        const val DEFAULT_FLOW_TYPE = 1
        const val DEFAULT_LEVEL_TYPE = 1

        /**
         * An entry whose value has the wrong type for its key is ignored, so that field keeps its
         * default, for example 0 for the counts.
         */
        fun fromMap(noviceMap: Map<String, Any>): NoviceGuideObj {
            var quickGuideType = 0
            // -1 marks that levelGuideType was absent, so flow type 1 below can tell a missing
            // value from a real 0.
            var levelGuideType = -1
            var tradeCount = 0
            var rechargeStatus = 0
            var optionTradeCount = 0
            var marketType = 0

            var newGuide: NewGuideObj? = null
            // This initial value is always overwritten by one of the two branches below.
            var levType = DEFAULT_LEVEL_TYPE

            val leverStrongGuide = mutableMapOf<String, Boolean>()
            val leverWeakGuide = mutableMapOf<String, Boolean>()
            val quickStrongGuide = mutableMapOf<String, Boolean>()
            val quickWeakGuide = mutableMapOf<String, Boolean>()
            val extraBubble = mutableMapOf<String, Boolean>()

            for (entry in noviceMap) {
                val key = entry.key
                val value = entry.value

                when {
                    // The numeric keys are checked as Double because Gson parses untyped JSON
                    // numbers into a Map as Double. toInt truncates, so 2.0 becomes 2.
                    key == "guideType" && value is Double -> {
                        quickGuideType = value.toInt()
                    }

                    key == "levelGuideType" && value is Double -> {
                        levelGuideType = value.toInt()
                    }

                    key == "tradeCount" && value is Double -> {
                        tradeCount = value.toInt()
                    }

                    key == "rechargeStatus" && value is Double -> {
                        rechargeStatus = value.toInt()
                    }

                    key == "optionTradeCount" && value is Double -> {
                        optionTradeCount = value.toInt()
                    }

                    key == "marketType" && value is Double -> {
                        marketType = value.toInt()
                    }

                    // A key starting with a bubble prefix is taken only with a Boolean value. Any
                    // other value type for such a key is dropped.
                    key.startsWith("A-a") && value is Boolean -> {
                        leverStrongGuide[key] = value
                    }

                    key.startsWith("A-b") && value is Boolean -> {
                        leverWeakGuide[key] = value
                    }

                    key.startsWith("B-a") && value is Boolean -> {
                        quickStrongGuide[key] = value
                    }

                    key.startsWith("B-b") && value is Boolean -> {
                        quickWeakGuide[key] = value
                    }

                    key.startsWith("C") && value is Boolean -> {
                        extraBubble[key] = value
                    }

                    // Serialising the nested map back to JSON and parsing it again turns it into a
                    // typed NewGuideObj.
                    key == "newGuide" && value is LinkedTreeMap<*, *> -> {
                        val gson = Gson()
                        newGuide = gson.fromJson(gson.toJson(value), NewGuideObj::class.java)
                    }
                }
            }
            // flowType is 0 when no newGuide entry was parsed.
            val flowType = newGuide?.flowType ?: 0
            // In flow type 1 the level guide type falls back to the quick guide type when it is missing
            if (flowType == 1) {
                // With flowType 1 and no levelGuideType, guideType 2 gives levType 1 and guideType
                // 0 gives 0. With flowType 1, a levelGuideType of 2 is kept as 2.
                levType = if (levelGuideType == -1) {
                    if (quickGuideType != 0) {
                        DEFAULT_LEVEL_TYPE
                    } else {
                        0
                    }
                } else {
                    levelGuideType
                }
            } else {
                // Outside flow type 1, levelGuideType is ignored. For example, guideType 2 gives
                // levType 2.
                levType = quickGuideType
            }
            // Both guide types are passed as strings so they compare with the GUIDE_TYPE
            // constants.
            return NoviceGuideObj(
                quickGuideType.toString(),
                levType.toString(),
                optionTradeCount,
                tradeCount,
                rechargeStatus,
                flowType,
                leverStrongGuide,
                leverWeakGuide,
                quickStrongGuide,
                quickWeakGuide,
                extraBubble,
                newGuide,
                marketType
            )
        }
    }
}
