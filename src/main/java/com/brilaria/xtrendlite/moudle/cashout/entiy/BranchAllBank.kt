/*
 * Groups BankField items under a mutable matchColumn and matchValue pair, all serializable for
 * passing as one object.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

data class BranchAllBank(
    var matchColumn: String,
    var matchValue: String,
    var itemList: List<BankField> = ArrayList()
) : Serializable {
    override fun toString(): String {
        return "BranchAllBankObj(matchColumn=$matchColumn, matchValue=$matchValue, itemList=$itemList)"
    }
}
