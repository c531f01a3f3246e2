/*
 * Holds string constants for two type codes and a yes flag.
 */
package com.brilaria.xtrendlite.moudle.funds

object FundConstants {
    const val TYPE_ONE = "1"
    const val TYPE_TWO = "2"

    const val FLAG_YES = "YES"
}
