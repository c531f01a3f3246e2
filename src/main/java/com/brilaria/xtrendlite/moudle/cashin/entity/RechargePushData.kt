/*
 * Serializable wrapper that holds a single dialog identifier string.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class RechargePushData(
    var dialogId: String
): Serializable
