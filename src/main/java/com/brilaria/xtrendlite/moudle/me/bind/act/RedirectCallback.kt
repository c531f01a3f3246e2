/*
 * A Handler callback that, on any message, finishes activities named BindSocialFacebookAct and
 * then the given BindSocialAccountAct, returning false.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act

import android.os.Handler
import android.os.Message
import com.brilaria.xtrendlite.base.BaseActivity

class RedirectCallback(private val act: BindSocialAccountAct) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        BaseActivity.finishActivityByClassName(BindSocialFacebookAct::class.java.name)
        act.finish()
        return false
    }

}
