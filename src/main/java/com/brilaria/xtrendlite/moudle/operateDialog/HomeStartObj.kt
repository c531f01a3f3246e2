package com.brilaria.xtrendlite.moudle.operateDialog

import com.brilaria.xtrendlite.moudle.trade.entity.PositionProfit
import com.brilaria.xtrendlite.moudle.trade.entity.TradeNoticeObj
import java.io.Serializable

/**
 * Java serialization writes every nested field too, so each property type must itself be
 * Serializable, or writing this object throws NotSerializableException.
 */
data class HomeStartObj(
    var type: Int,

    var title: String,
    var description: String,
    var bottomContent: String,
    var bottomProtocol: String,

    var infoList: MutableList<HomeStartListObj>,
    var rate: String,
    var closeKey: String,
    var descKey: String,
    var key: String,

    var button: WeekLossCompensation,
    var closeModel: TradeNoticeObj,
    var productCodes: MutableList<ProductInfo>,
    var closePop: PositionProfit,
    var showKey: String,
    var rechargeAmount: String,
    var sendAmount: String,
    var countDownTime: Long
) : Serializable {

    companion object {
        /**
         * These const values are inlined into callers at compile time, while the CODE_ values
         * below are not const and are read through the companion at runtime.
         */
        const val TYPE_A = 21
        const val TYPE_B = 22

        val CODE_1 = 1
        val CODE_2 = 2
        val CODE_3 = 3
        val CODE_4 = 4
        val CODE_5 = 5
        val CODE_6 = 6
        val CODE_7 = 7
        val CODE_8 = 8
        val CODE_9 = 9
        val CODE_10 = 10
        val CODE_11 = 11
        val CODE_12 = 12
        val CODE_14 = 14
        val CODE_15 = 15
        val CODE_16 = 16
        val CODE_17 = 17
        val CODE_18 = 18
        val CODE_19 = 19
        val CODE_20 = 20

        // The entrance types by letter, in the order of the codes above (there is no code 13):
        // OPERATE_TYPE_B is CODE_2 ... OPERATE_TYPE_L is CODE_12, OPERATE_TYPE_M is CODE_14 ...
        val OPERATE_TYPE_B = CODE_2
        val OPERATE_TYPE_C = CODE_3
        val OPERATE_TYPE_E = CODE_5
        val OPERATE_TYPE_G = CODE_7
        val OPERATE_TYPE_H = CODE_8
        val OPERATE_TYPE_I = CODE_9
        val OPERATE_TYPE_L = CODE_12
        val OPERATE_TYPE_M = CODE_14
        val OPERATE_TYPE_N = CODE_15
        val OPERATE_TYPE_O = CODE_16
        val OPERATE_TYPE_P = CODE_17
        val OPERATE_TYPE_Q = CODE_18
        val OPERATE_TYPE_R = CODE_19

        /**
         * The entrance whose list rows keep their own look (the VIP entrance, OPERATE_TYPE_I); the
         * operate dialog gives the rows of every other entrance the white card look.
         */
        fun getCurrentMode(): Int = OPERATE_TYPE_I
    }

}
