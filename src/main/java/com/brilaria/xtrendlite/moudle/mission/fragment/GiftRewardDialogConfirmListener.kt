/*
 * Dismisses the dialog, then has CreditIntroHelper show the credit intro for the fragment's
 * activity and compact mode, provided no credit has been received yet and the pop-up's isReward
 * equals "1".
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper

/**
 * 签到弹窗按钮点击监听
 * 点击后检查是否需要显示信誉介绍弹窗
 */
class GiftRewardDialogConfirmListener(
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
