/*
 * Closes the dialog, then clicks the sign-now view for the user. This happens only when the
 * fragment's selected day matches the captured record's day, that record's signStatus is "0", and
 * the fragment's signInfo status is not status four.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import app.binding.SignInLandTaskBinding
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordNew
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordResult
import kotlin.jvm.internal.Ref

/**
 * 弹窗点击监听
 * 关闭弹窗后，若选中日期与该记录相同且未签到，则触发签到按钮点击
 */
class BuyCardDialogClickListener(
    private val fragment: TaskLandSignInFragment,
    private val recordRef: Ref.ObjectRef<SignRecordNew>,
    private val binding: SignInLandTaskBinding
) : DialogModule.DialogClickListener {

    override fun onClick(di: DialogInterface?, view: View?) {
        di?.dismiss()
        // The record is read from the ref at click time, and a null day on both sides also counts
        // as a match.
        if (fragment.selectedRecord?.day == recordRef.element?.day
            && "0" == recordRef.element?.signStatus
            && fragment.signInfo?.signStatus != SignRecordResult.getStatusFour()
        ) {
            binding.llSignNow.performClick()
        }
    }
}
