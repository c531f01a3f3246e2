/*
 * Serializable record whose properties are all read-only vals, so they cannot be reassigned.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class RechargeQuestObj(
    val stayStatus: Int,
    val resultUrls: List<String>,
    val webviewJs: Int,
): Serializable
