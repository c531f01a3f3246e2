package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule

/**
 * 通用弹窗关闭点击监听——只关闭弹窗，不做额外操作
 */
class DismissDialogListener : DialogModule.DialogClickListener {

    override fun onClick(di: DialogInterface?, view: View?) {
        // This only closes the dialog, the same as DialogDismissListener.
        di?.dismiss()
    }
}
