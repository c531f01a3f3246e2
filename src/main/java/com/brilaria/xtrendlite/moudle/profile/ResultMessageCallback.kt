/*
 * When a message carries an object, writes its text after a prefix into the auth result screen,
 * clears authDetail's original-text flag and changes the translate label.
 */
package com.brilaria.xtrendlite.moudle.profile

import android.os.Handler
import android.os.Message
import com.rynatsa.xtrendlite.R

class ResultMessageCallback(private val activity: BankCardAuthResultAct) :
    Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.obj != null) {
            val message = msg.obj.toString()
            activity.authDetail?.isShowOriginal = false
            activity.binding?.tvThreeTextSubSub?.text = activity.getString(R.string.s10_138) + message
            activity.binding?.tvTranslateRemark?.text = activity.getString(R.string.s32_443)
        }
        // Returning false lets the Handler still run its own handleMessage.
        return false
    }
}
