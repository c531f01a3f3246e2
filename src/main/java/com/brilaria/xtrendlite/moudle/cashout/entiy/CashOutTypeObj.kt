package com.brilaria.xtrendlite.moudle.cashout.entiy

import com.brilaria.xtrendlite.moudle.cashin.entity.KeyValuePair
import java.io.Serializable

/**
 * Nested types (CashOutType, CashoutMarquee, KeyValuePair) must also be Serializable, or
 * writing this object throws NotSerializableException.
 */
data class CashOutTypeObj(
    var types: MutableList<CashOutType>,
    var errorCode: String,
    var errorMsg: String,
    val cashoutMarquee: MutableList<CashoutMarquee>,
    val cashoutExplain: String,
    val qaUrl: String,
    val profitLossStatus: Int,
    val productCode: String,
    val productName: String,
    val avgAmount: String,
    val linkUrl: String,
    val h5Icon: String,
    val ccQa: List<KeyValuePair>,
    val wtQa: List<KeyValuePair>,
    val dyQa: List<KeyValuePair>,
) :Serializable
