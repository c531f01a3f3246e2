/*
 * Closes the dialog, then shows the credit introduction in the fragment's theme if no credit has
 * been received yet and isReward is "1".
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper

class TaskRewardDialogConfirmListener(
    private val popUp: SignPopUp,
    private val fragment: TaskSignInFragment
) : DialogModule.DialogClickListener {
    override fun onClick(dialog: DialogInterface?, clickId: View?) {
        dialog?.dismiss()
        // The literal comes first, so a null isReward simply fails the check.
        if (!CreditIntroHelper.hasReceivedCredit() && "1" == popUp.isReward) {
            CreditIntroHelper.showCreditIntroIfNeeded(fragment.activity, fragment.darkTheme)
        }
    }
}
