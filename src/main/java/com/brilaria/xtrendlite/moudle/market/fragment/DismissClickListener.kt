/*
 * Dialog button handler that only dismisses the dialog it is given; a null dialog makes the click
 * do nothing.
 */
package com.brilaria.xtrendlite.moudle.market.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule

class DismissClickListener : DialogModule.DialogClickListener {
    override fun onClick(dialog: DialogInterface?, view: View?) {
        dialog?.dismiss()
    }
}
