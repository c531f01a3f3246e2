/*
 * Dismisses the dialog, then opens the second button's protocol scheme in the fragment's activity
 * through SchemeRouter.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUpButton
import kotlin.jvm.internal.Ref

/**
 * 弹窗第二个按钮点击监听，打开该按钮的跳转链接
 */
class SecondGiftRuleLinkDialogListener(
    private val buttonsRef: Ref.ObjectRef<MutableList<SignPopUpButton>>,
    private val fragment: TaskLandSignInFragment
) : DialogModule.DialogClickListener {

    override fun onClick(di: DialogInterface?, view: View?) {
        di?.dismiss()
        // Index 1 is read at click time, so the list needs at least two entries or this throws; a
        // null protocol skips routing.
        buttonsRef.element[1].protocol?.let {
            SchemeRouter.openScheme(fragment.activity, it)
        }
    }
}
