package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.act.TaskCenterAct
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper
import com.brilaria.xtrendlite.moudle.optiontrade.frag.TaskCenterFragment as OptionTradeTaskFrag
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.ListUtils

// Close dialog; for a type "3" first button select the first task tab on the host
class TaskRewardDialogCompleteListener(
    private val popUp: SignPopUp,
    private val fragment: TaskSignInFragment
) : DialogModule.DialogClickListener {
    override fun onClick(dialog: DialogInterface?, clickId: View?) {
        dialog?.dismiss()
        // The empty check runs before get(0). Unless there are buttons, the first one is type "3"
        // and the activity is valid, no task tab is selected. The credit intro follows in any case,
        // as after the dialog's other buttons.
        if (ListUtils.isNotEmpty(popUp.buttonList) && popUp.buttonList.get(0).buttonType == "3" && ActivityUtils2.isActivityValid(fragment.activity)) {
            val activity: FragmentActivity? = fragment.activity
            val parentFragment: Fragment? = fragment.parentFragment
            // The tab host is the activity first, then the parent fragment. Any other host selects
            // no tab.
            if (activity is TaskCenterAct) {
                activity.selectFirstTaskTab()
            } else if (parentFragment is OptionTradeTaskFrag) {
                parentFragment.selectFirstTaskTab()
            }
        }
        if (!CreditIntroHelper.hasReceivedCredit() && "1" == popUp.isReward) {
            CreditIntroHelper.showCreditIntroIfNeeded(fragment.activity, fragment.darkTheme)
        }
    }
}
