/*
 * Serializable holder for a commission rate, kept as text, and an application status flag.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

/**
 * status:申请成为牛牛用户的标识，0可以申请，1已经申请，
 */
data class ApplyModel(
    //佣金比率
    var commissionRate: String,
    //申请标志
    var status: Int
) : Serializable {

    /**
     * Shared, mutable codes to compare status against: 0 means the user may still apply, 1 means
     * they already applied.
     */
    companion object {
        //已经申请
        var lastCode = 1
        //默认，可以申请
        var defaultCode = 0
    }

    override fun toString(): String {
        return "ApplyModelObj(commissionRate=$commissionRate, status=$status)"
    }
}
