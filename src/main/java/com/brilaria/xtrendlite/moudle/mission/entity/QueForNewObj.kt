/*
 * Serializable record holding an answer string plus integer number and status.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class QueForNewObj(
  var answer: String, //d
  var no: Int, //0
  var status: Int //0
) : Serializable
