/*
 * Dialog button listener that only dismisses the dialog, with no further action.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule

// Dismiss dialog without doing anything else
class NoOpDismissDialogListener : DialogModule.DialogClickListener {
    override fun onClick(dialog: DialogInterface?, clickId: View?) {
        // A null dialog is ignored.
        dialog?.dismiss()
    }
}
