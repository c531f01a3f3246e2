package com.brilaria.xtrendlite.tools.dialog

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.brilaria.xtrendlite.app.AppSettings

open class BaseDialogFragment : DialogFragment() {

    var shown = false

    override fun onResume() {
        super.onResume()
        // Counted once per showing, at the first resume with the dialog visible; a dismiss of a
        // counted dialog decrements.
        if (!shown) {
            dialog?.let { d ->
                if (d.isShowing) {
                    shown = true
                    AppSettings.getInstance().incrementCount()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (shown) {
            shown = false
            AppSettings.getInstance().decrementCount()
        }
    }
}
