/*
 * Only dismisses the dialog; a null dialog interface turns the click into a no-op.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule

/**
 * 通用弹窗dismiss监听——只关闭弹窗
 */
class DialogDismissListener : DialogModule.DialogClickListener {

    override fun onClick(di: DialogInterface?, view: View?) {
        di?.dismiss()
    }
}
