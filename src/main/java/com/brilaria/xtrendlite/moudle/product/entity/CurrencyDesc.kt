/*
 * Serializable currency description made of a code, two icon strings and a list of CurrencyItem
 * entries.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * 产品详情定义里边的货币描述
 */
data class CurrencyDesc(
    var code: String,
    var codeIcon1: String,
    var codeIcon2: String,
    var items: List<CurrencyItem>
) : Serializable {
    /**
     * Printing items embeds each CurrencyItem's own toString output.
     */
    override fun toString(): String {
        return "currencyDescObj(code=$code, codeIcon1=$codeIcon1, codeIcon2=$codeIcon2, items=$items)"
    }

}
