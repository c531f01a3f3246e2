/*
 * Dismisses the dialog, may switch the host to its first task tab, and may then show the credit
 * intro. For the tab switch, the fragment's activity is cast to TaskCenterAct when the top
 * activity is one. Otherwise, a parent fragment of the option-trade TaskCenterFragment type is
 * used, and if neither applies nothing switches. The credit intro appears only while no credit has
 * been received and isReward is "1".
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.act.TaskCenterAct
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper
import com.brilaria.xtrendlite.moudle.optiontrade.frag.TaskCenterFragment as OptionTradeTaskFrag
import com.brilaria.xtrendlite.tools.ListUtils

/**
 * 任务中心弹窗点击监听，按钮类型为"3"时切换到任务页
 */
class TaskCenterDialogClickListener(
    private val popUp: SignPopUp,
    private val fragment: TaskLandSignInFragment
) : DialogModule.DialogClickListener {

    override fun onClick(di: DialogInterface?, view: View?) {
        di?.dismiss()
        // Only a first button of type "3" switches the task tab. With an empty list or another
        // type no tab is switched; the credit intro follows in any case.
        if (ListUtils.isNotEmpty(popUp.buttonList)
            && popUp.buttonList[0].buttonType == "3"
        ) {
            // The check looks at the top activity, while the cast is applied to the fragment's own
            // activity.
            if (BaseActivity.getTopActivity() is TaskCenterAct) {
                (fragment.activity as TaskCenterAct).selectFirstTaskTab()
            } else if (fragment.parentFragment != null && fragment.parentFragment is OptionTradeTaskFrag) {
                (fragment.parentFragment as OptionTradeTaskFrag).selectFirstTaskTab()
            }
        }
        if (!CreditIntroHelper.hasReceivedCredit() && "1" == popUp.isReward) {
            CreditIntroHelper.showCreditIntroIfNeeded(
                fragment.activity,
                fragment.isCompactMode
            )
        }
    }
}
