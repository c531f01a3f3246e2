package com.brilaria.xtrendlite.moudle.cashin.event

/**
 * Posted on EventBus when the deposit error dialog asks for another payment method. Carries the
 * name of the suggested method and the pay type code ("1" switch and recheck, "2" switch and
 * submit, "3" refresh the unpaid dialog, "5" reload the methods); either may be null.
 */
class CashInChangePayTypeEvent(val payName: String?, val payType: String?) {

    /** The suggested method's name, as the simple pay page reads it. */
    val payTypeName: String?
        get() = payName

    /** The pay type code, as the simple amount page reads it. */
    val rechargeType: String?
        get() = payType
}
