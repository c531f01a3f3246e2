/*
 * Closes the dialog, then presses the sign-now button, but only if the captured record still
 * matches the fragment's record by day and has signStatus "0".
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import app.binding.SignInTaskBinding
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordNew
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordResult
import kotlin.jvm.internal.Ref

/** Dismiss, then trigger sign-in for the matching record whose sign status is "0" */
class SignInButtonAutoClickListener(
    private val fragment: TaskSignInFragment,
    private val recordRef: Ref.ObjectRef<SignRecordNew?>,
    private val binding: SignInTaskBinding
) : DialogModule.DialogClickListener {
    override fun onClick(dialog: DialogInterface?, clickId: View?) {
        dialog?.dismiss()
        // When both days are null the day test passes, but a null record then fails the "0" status
        // test, so nothing is clicked.
        if (fragment.findMatchingSignRecord()?.day == recordRef.element?.day && "0" == recordRef.element?.signStatus) {
            // The click is skipped when signInInfo is at status four.
            if (fragment.signInInfo?.signStatus != SignRecordResult.getStatusFour()) {
                binding.llSignNow.performClick()
            }
        }
    }
}
