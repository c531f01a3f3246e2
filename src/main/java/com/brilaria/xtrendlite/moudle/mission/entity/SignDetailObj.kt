/*
 * Reward text, icon, and width and height, all kept as Strings.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class SignDetailObj(
    var rewardText:String,
    var icon:String,
    var width:String,
    var height:String
):Serializable
