/*
 * Serializable reminder holding a frame flag, integer title list, amount text, expiry string and
 * task type.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class TaskReminder(
  var frameMark: Boolean,
  var titleList: MutableList<Int>,
  var newHandAmount: String, // "1000",
  var expireDate: String,
  var taskType: Int //1:per 部分不显示
) : Serializable
