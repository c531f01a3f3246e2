package com.brilaria.xtrendlite.moudle.mission.fragment

import android.view.View
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackObj
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import kotlin.jvm.internal.Ref

/**
 * 已购卡提醒按钮点击监听
 */
class BuyedCardRemindClickListener(
    private val fragment: TaskLandSignInFragment,
    private val cardRef: Ref.ObjectRef<SignGiftPackObj>
) : View.OnClickListener {

    /**
     * The card is read from cardRef at click time, so the reminder uses whichever card the ref
     * holds then.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        AnalyticsUtils.logEvent2(fragment.context, "heng_buyed_card_remind_click")
        fragment.viewModelOf.remindBuyedCard(cardRef.element.giftRecordId)
    }
}
