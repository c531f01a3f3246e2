package com.brilaria.xtrendlite.moudle.mission.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Body of the "gift pack bought" dialog: one line each for the experience cash, the sign-in
 * credit and the coupon that the pack brought. Lines without a value stay hidden.
 */
class SignBuySuccessTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val experienceCashText = line()
    private val signCreditText = line()
    private val couponText = line()

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    private fun line(): TextView {
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.gravity = Gravity.CENTER
        textView.visibility = View.GONE
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        return textView
    }

    fun setContentText(experienceCash: String?, signCredit: String?, coupon: String?) {
        show(experienceCashText, experienceCash)
        show(signCreditText, signCredit)
        show(couponText, coupon)
    }

    private fun show(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
