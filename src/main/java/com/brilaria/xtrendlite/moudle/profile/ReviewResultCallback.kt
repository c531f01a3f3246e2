/*
 * Handler callback that, for a non-null message object, clears the activity's translateOnToggle
 * flag and fills two audit-process text views. One view gets a resource prefix followed by the
 * message text passed through StringUtils2.format, and the other gets a fixed resource string.
 */
package com.brilaria.xtrendlite.moudle.profile

import android.os.Handler
import android.os.Message
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.StringUtils2

/**
 * 将消息中的提示信息显示到审核进度视图
 */
class ReviewResultCallback internal constructor(private val act: AccountPorCompletedAct) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.obj != null) { // 非空
            val warnInfo = msg.obj.toString()
            // The flag is cleared before the views change; a null message leaves both the flag and
            // the views untouched.
            act.translateOnToggle = false
            act.binding
                ?.layoutAuditProcessView
                ?.thirdThree
                ?.text = (act.getString(R.string.s10_138) + StringUtils2.format(warnInfo))

            act.binding?.
            layoutAuditProcessView
                ?.translateRemark
                ?.text = (act.getString(R.string.s32_443))
        }
        // Returning false lets the Handler's own handleMessage also process the message.
        return false
    }
}
