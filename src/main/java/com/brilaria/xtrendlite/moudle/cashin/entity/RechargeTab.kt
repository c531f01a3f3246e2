/*
 * Serializable tab record in which buriedKey is the only property that may be null.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class RechargeTab(
    var tableName: String,
    var type: Int,
    var willExpireTime: String,
    var buriedKey: String?
): Serializable
