/*
 * Lists payment modes with a top message; every field starts null, so readers must check the list
 * and each text.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

class PaymentModeList : Serializable {
    var modes: List<PaymentMode>? = null
    var topMessage: String? = null

    class PaymentMode : Serializable {
        var icon: String? = null
        var modeName: String? = null
        var modeDetail: String? = null
    }
}
