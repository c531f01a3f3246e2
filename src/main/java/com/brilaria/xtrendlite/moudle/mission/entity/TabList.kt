/*
 * Serializable tab entry pairing a tab type string with an integer task code and status; known
 * codes are constants below.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class TabList(
  var tabType: String, // 1
  var code: Int, // 1402
  var status: Int // 2
) : Serializable {

  companion object {
    /**新手体验金 code*/
    const val CODE_1302 = 1302
    /**新人绑卡(Local) */
    const val CODE_7 = 7
    const val CODE_1402 = 1402
  }
}
