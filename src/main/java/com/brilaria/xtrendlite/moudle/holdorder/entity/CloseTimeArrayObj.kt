package com.brilaria.xtrendlite.moudle.holdorder.entity

import java.io.Serializable

/**
 * 关闭的
 */
data class CloseTimeArrayObj(val start: Long, val end: Long) : Serializable {
}
