/*
 * Serializable record pairing a picture flag with an updated post count.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class TopicInfo(
    var picEnable: Boolean,
    var updatePostCount: Int
):Serializable
