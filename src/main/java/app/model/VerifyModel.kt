/*
 * Mutable record of verification times as Long values, plus lineNum and message.
 */
package app.model

import java.io.Serializable

data class VerifyModel(
    var commitTime: Long,
    var finishVerifyTime: Long,
    var lineNum: String,
    var preVerifyDate: Long,
    var expireTime: Long,
    var message: String,
    //弹框 1 弹框
    var showPorPop: Int = 0) : Serializable {
    companion object {

        /**
         * Compare showPorPop with this; its default of 0 is the only other value given here.
         */
        const val SHOW_POP_TYPE_ONE = 1

    }
}
