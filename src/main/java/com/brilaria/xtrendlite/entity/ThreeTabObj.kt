/*
 * Serializable pair of type and sort lists for the top-level module.
 */
package com.brilaria.xtrendlite.entity

import java.io.Serializable

/**
 * 顶级模块（类型，以及排序）
 */
data class ThreeTabObj(
    var types: List<ThreeTabTypes>,
    var sorts: List<ThreeTabSorts>
):Serializable {

    companion object
}
