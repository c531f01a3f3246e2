/*
 * Four non-null String fields for one reward item; the class is Serializable.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class RewardItemObj(
    var rewardType: String,
    var rewardValue: String,
    var rewardCount: String,
    var rewardContent: String,
) :
    Serializable
