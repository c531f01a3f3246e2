/*
 * Mutable data holder with generated equality, copy and toString, storable through Java object
 * serialization.
 */
package com.brilaria.xtrendlite.moudle.operateDialog

import java.io.Serializable

/**
 * Serialization works only if the runtime gifts list is itself serializable.
 */
data class HomeStartListObj(
    var sort:Int,
    var type: Int,
    var label: String,
    var content1: String,
    var content2: String,
    var contentButtonName: String,
    var contentButtonProtocol: String,
    var key: String,
    var gifts: List<String>,
    var sendCount:String
) : Serializable
