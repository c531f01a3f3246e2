/*
 * Dismisses the dialog, then shows the credit intro through CreditIntroHelper with the fragment's
 * activity and compact-mode flag, but only while no credit has been received and the pop-up's
 * isReward is "1".
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper

/**
 * 签到弹窗按钮点击监听
 */
class GiftRewardDialogClickListener(
    private val popUp: SignPopUp,
    private val fragment: TaskLandSignInFragment
) : DialogModule.DialogClickListener {

    override fun onClick(di: DialogInterface?, view: View?) {
        di?.dismiss()
        if (!CreditIntroHelper.hasReceivedCredit() && "1" == popUp.isReward) {
            CreditIntroHelper.showCreditIntroIfNeeded(
                fragment.activity,
                fragment.isCompactMode
            )
        }
    }
}
