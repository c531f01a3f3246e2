package app.model3

import java.io.Serializable

/**
 *  消息气泡模型包装器
 */
data class UnClickBubble(
    /**
     * 气泡过期时间，单位s
     */
    var expireSecond: Int,

    /**
     * 气泡文案内容
     */
    var content: String,

    /**
     * 按钮文案
     */
    var btnContent: String

) : Serializable
