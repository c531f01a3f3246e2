/*
 * Serializable pairing of a flag, false by default, with nullable alert data.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class BackAlertObj(
    var useBackAlertData: Boolean = false,
    var backAlertData: BackAlertDataObj?
): Serializable
