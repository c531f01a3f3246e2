/*
 * Dialog button handler that closes the dialog and then opens the login screen from the fragment's
 * host activity.
 */
package com.brilaria.xtrendlite.moudle.market.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity

class LoginClickListener(fragment: HomeMarketProductFragment) :
    DialogModule.DialogClickListener {
    private var fragment: HomeMarketProductFragment
    override fun onClick(dialog: DialogInterface?, view: View?) {
        dialog?.dismiss()
        // The activity is read at click time, so it is null if the fragment is detached by then;
        // launch receives it as is.
        LoginActivity.launch(fragment.activity)
    }

    init {
        this.fragment = fragment
    }
}
