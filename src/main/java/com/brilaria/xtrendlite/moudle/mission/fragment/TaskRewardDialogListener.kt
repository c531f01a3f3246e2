package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper

// Show credit introduction dialog when it has not been received and the pop-up has a reward
class TaskRewardDialogListener(
    private val popUp: SignPopUp,
    private val fragment: TaskSignInFragment
) : DialogModule.DialogClickListener {
    /**
     * Dismisses first, then opens the credit intro only if credit is not yet received. rewardFlag
     * must equal "1", and a null flag just fails the check.
     */
    override fun onClick(dialog: DialogInterface?, clickId: View?) {
        dialog?.dismiss()
        if (!CreditIntroHelper.hasReceivedCredit() && "1" == popUp.isReward) {
            CreditIntroHelper.showCreditIntroIfNeeded(fragment.activity, fragment.darkTheme)
        }
    }
}
