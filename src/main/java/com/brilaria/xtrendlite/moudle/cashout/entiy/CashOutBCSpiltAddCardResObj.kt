package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

/**
 *@description：BC 类银行 添加 完成 返回 CardId
 */
data class CashOutBCSpiltAddCardResObj(
    val cardId: String
):Serializable{

    /**
     * This prints the same text as the generated data-class toString for the single cardId field.
     */
    override fun toString(): String {
        return "CashOutBCSpiltAddCardResObj(cardId=$cardId)"
    }
}
