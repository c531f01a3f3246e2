/*
 * Serializable alert content: two texts, an expiration string, an integer type and a nullable
 * button list.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class BackAlertDataObj(
    var title: String,
    var subTitle: String,
    var expirationTime: String,
    var type: Int,
    var btns: List<BackBtnObj>?
): Serializable
