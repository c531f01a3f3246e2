/*
 * Handler callback that, for a non-null message object, logs the text with its single quotes
 * escaped and shows the unescaped text in the activity's translation result view.
 */
package com.brilaria.xtrendlite.moudle.profile

import android.os.Handler
import android.os.Message
import app.prefs.LogUtil2

/**
 * 审核失败的警告信息同步处理
 */
class AuditFailureCallback internal constructor(private val act: AccountPorCompletedAct) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.obj != null) { // 非空
            var warnInfo = msg.obj.toString()
            // Each single quote gets a backslash before it is logged.
            warnInfo = warnInfo.replace("'", "\\'")
            LogUtil2.error(AccountPorCompletedAct.TAG, "查看审核失败的结果!=$warnInfo")
            // The original text is shown, so the escaping only affects the log line.
            act.binding?.txtTranslationResult?.text=msg.obj.toString()
        }
        // Returning false lets the Handler's own handleMessage run after this.
        return false
    }
}
