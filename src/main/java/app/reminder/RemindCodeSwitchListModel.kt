/*
 * Serializable summary of an overall code status, the switch lists for each type, and a separate
 * push status.
 */
package app.reminder

import java.io.Serializable

/**
 * 有关所有提醒项类型开关情况的集合
 */
data class RemindCodeSwitchListModel(var allCodeStatus: Int, var codeSwitchList: List<RemindCodeSwitchListInfoModel>, var pushStaus: Int) : Serializable {
    companion object {
        val STATUS_OFF = 0//关
        val STATUS_ON = 1 //开
        val STATUS_PARTIAL = 2 //部分开
    }
}
