/*
 * Serializable holder for a zero-spread account's rule texts, descriptions, outer link and an
 * integer upgrade flag.
 */
package app.model3

import java.io.Serializable

/**
 * 点差0模型包装器
 */
data class AccountZeroObj(

    var cautionDes: String,
    var spreadRule: String,

    /**
     * 手续费规则
     */
    var feeRule: String,

    /***
     * 是否可以升级，state控制 1 可以升级
     */
    var isCanUpdate: Int, // 1可升级

    var accountTypeDes: String,
    var showLead :Int,
    var bodyDes: String,

    /**
     * 链接，外层url
     * */
    var link: String

) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString leave it out; it
     * starts empty.
     */
    var startDetail: String = ""


    companion object {
        /**
         * 当前的点差0账户默认为升级  1
         */
        const val STATE_DEFAULT = 1
        const val LEVEL_DEFAULT = 1
        const val DEFAULT_VALUE = "1"

    }
}
