/*
 * Serializable pair of a status value and a code, with constants for off and on.
 */
package app.reminder

import java.io.Serializable

/**
 * 各类型下的各项目的开关信息
 */
data class RemindCodeSwitchInfoModel(var status: Int, var code: String) : Serializable {
    companion object {
        val STATUS_OFF = 0//关
        val STATUS_ON = 1//开
    }
}
