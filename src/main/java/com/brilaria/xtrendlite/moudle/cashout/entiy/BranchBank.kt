/*
 * Holds a mutable, serializable name and value pair; toString labels it BranchBankObj.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

data class BranchBank(
    var name: String,
    var value: String
) : Serializable {
    override fun toString(): String {
        return "BranchBankObj(name=$name, value=$value)"
    }
}
