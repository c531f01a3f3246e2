/*
 * Pairs an Int icon with reward text that may be null.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class RewardInfo(
    var icon: Int,
    var rewardTxt: String?
) :
    Serializable
