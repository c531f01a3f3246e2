/*
 * Serializable set of three integer statuses for the SMS, email and push channels.
 */
package app.reminder

import java.io.Serializable

data class SendWayQuoReminderModel(var smsStatus: Int, var emailStatus: Int, var pushStaus: Int) : Serializable {
    companion object {
        val STATUS_OFF = 0 //关
        val STATUS_ON = 1 //开
    }
}
