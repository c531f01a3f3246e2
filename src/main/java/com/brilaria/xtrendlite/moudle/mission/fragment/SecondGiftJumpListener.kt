/*
 * Closes the dialog, then opens the second pop-up button's scheme through SchemeRouter from the
 * fragment's activity.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUpButton
import kotlin.jvm.internal.Ref

// Second button jump and close
class SecondGiftJumpListener(
    private val ref: Ref.ObjectRef<List<SignPopUpButton>>,
    private val fragment: TaskSignInFragment
) : DialogModule.DialogClickListener {
    override fun onClick(dialog: DialogInterface?, clickId: View?) {
        dialog?.dismiss()
        // The Ref is read at click time; the list must hold at least two buttons, since index 1 is
        // used.
        val jump: String? = ref.element.get(1).protocol
        if (jump != null) {
            SchemeRouter.openScheme(fragment.activity, jump)
        }
    }
}
