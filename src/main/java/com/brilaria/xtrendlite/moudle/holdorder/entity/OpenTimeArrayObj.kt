package com.brilaria.xtrendlite.moudle.holdorder.entity

import java.io.Serializable

/**
 * 开市的
 */
data class OpenTimeArrayObj(val startTime: Long, val endTime: Long) : Serializable {
}
