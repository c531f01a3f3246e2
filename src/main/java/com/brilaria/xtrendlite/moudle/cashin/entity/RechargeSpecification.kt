package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

/**
 * desc   : Recharge the 4th floor popup
 */
data class RechargeSpecification(
    /**
     * name
     */
    val name: String,

    /**
     * specification
     */
    val specification: String

) : Serializable {
    /**
     * The printed label is RechargeDetain4DialogObj, not the class name.
     */
    override fun toString(): String {
        return "RechargeDetain4DialogObj(name=$name, specification=$specification)"
    }
}
