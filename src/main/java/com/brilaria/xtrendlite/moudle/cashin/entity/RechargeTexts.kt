/*
 * Groups four optional texts; as a plain class, == compares identity, not contents.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

class RechargeTexts {
    var label: String? = null
    var value: String? = null
    var hint: String? = null
    var extra: String? = null
}
