package com.brilaria.xtrendlite.moudle.mission.fragment

import android.view.View
import com.belrario.mobile.datastatistics.d_2
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackObj
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import kotlin.jvm.internal.Ref

/** Remind button click: ask the view model to remind about the bought card */
class BuyedCardRemindClickListener(
    private val fragment: TaskSignInFragment,
    private val cardRef: Ref.ObjectRef<SignGiftPackObj>
) : View.OnClickListener {
    /**
     * cardRef.element is read at click time, so the card last assigned to the ref is the one
     * reminded about.
     */
    override fun onClick(v: View?) {
        d_2.i(v)
        AnalyticsUtils.logEvent2(fragment.context, "buyed_card_remind_click")
        fragment.viewModel.remindBuyCard(cardRef.element.giftRecordId)
    }
}
