/*
 * Serializable pair of an image link and a text string.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class RunningLightObj(
    var imgLink: String,
    var text: String) : Serializable
