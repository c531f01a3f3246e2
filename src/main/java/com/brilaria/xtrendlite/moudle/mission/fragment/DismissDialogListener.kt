/*
 * Dialog button listener whose only effect is to dismiss the dialog it was clicked in.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule

// Only dismiss dialog
class DismissDialogListener : DialogModule.DialogClickListener {
    override fun onClick(dialog: DialogInterface?, clickId: View?) {
        // A null dialog is ignored.
        dialog?.dismiss()
    }
}
