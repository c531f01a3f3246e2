/*
 * Shows a non-cancelable example dialog for the front or back of a bank card. The dialog is built
 * entirely in the constructor, so show() can be called straight away. setupDialog inflates the
 * layout and sizes the window. It then binds the views, fills in the side-specific text and image,
 * logs a tracking event, and wires the single button that closes the dialog.
 */
package com.brilaria.xtrendlite.moudle.profile.utils

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.ListUtils

/**
 * side is compared only with SIDE_FRONT, so any other value, not just SIDE_BACK, gets the
 * back-side content.
 */
class BankCardExampleDialog(var activity: Activity,var cardNumber:String,var side:Int){
    private lateinit var dialog: Dialog
    private lateinit var btn_my_got_it: Button
    private lateinit var tv_title_hint: TextView
    private lateinit var tv_card_number_hint: TextView
    private lateinit var iv_bg_card: ImageView

    companion object{
        const val SIDE_FRONT=1
        const val SIDE_BACK=2
    }

    init {
        setupDialog()
    }

    private fun setupDialog() {
        dialog = Dialog(activity, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle).apply {
            setContentView(R.layout.dialog_bank_card_example)
            window?.attributes?.apply {
                // The window spans the screen width less a 56dp margin; for example, on a
                // 1080px-wide screen at 3x density that is 1080 - 168 = 912px.
                width = ListUtils.getScreenWidth(activity) - activity.resources.getDimensionPixelSize(R.dimen.margin_56dp)
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Back presses and outside taps do not close the dialog; only the button listener
            // dismisses it.
            setCancelable(false)
        }
        // Views must be bound after setContentView and before applySideContent, which writes
        // through the lateinit fields and would throw if they were still unset.
        bindViews()
        applySideContent()
        bindListeners()
    }

    private fun bindViews() {
        btn_my_got_it = dialog.findViewById(R.id.btn_my_got_it)
        tv_title_hint = dialog.findViewById(R.id.tv_title_hint)
        tv_card_number_hint = dialog.findViewById(R.id.tv_card_number_hint)
        iv_bg_card = dialog.findViewById(R.id.iv_bg_card)

    }

    fun show() {
        // The same Dialog instance is reused; dismissing it first means a repeat call re-shows it
        // from a hidden state.
        dialog.dismiss()
        dialog.show()
    }



    private fun applySideContent() {
        if (side == SIDE_FRONT) {
            tv_title_hint.text=activity.resources.getString(R.string.s32_434)
            tv_card_number_hint.text=activity.resources.getString(R.string.s32_435)
            iv_bg_card.background=ContextCompat.getDrawable(activity,R.drawable.bg_card_numb_front)
            // Tracking fires when the content is applied, which happens once in init, not on each
            // call to show().
            CreditCardTracker.trackUploadFrontExPopShow(activity)
        } else {
            tv_title_hint.text=activity.resources.getString(R.string.s32_436)
            tv_card_number_hint.text=activity.resources.getString(R.string.s32_437)
            iv_bg_card.background=ContextCompat.getDrawable(activity,R.drawable.bg_card_numb_back)
            CreditCardTracker.trackUploadBackExPopShow(activity)
        }
    }


    private fun bindListeners() {
        btn_my_got_it.setOnClickListener{
            dialog.dismiss()
        }
    }
}
