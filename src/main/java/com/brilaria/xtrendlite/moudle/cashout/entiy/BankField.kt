/*
 * Holds one immutable, serializable value and name pair; toString labels it BankFiledsObj.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

data class BankField(
    val value: String,
    val name: String
) : Serializable {
    override fun toString(): String {
        return "BankFiledsObj(value=$value, name=$name)"
    }
}
