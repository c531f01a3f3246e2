package com.brilaria.xtrendlite.moudle.mission.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackObj
import com.brilaria.xtrendlite.moudle.mission.vm.MissionViewModel
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import kotlin.jvm.internal.Ref

/**
 * Remind button click: ask the view model to remind about the bought card. Serves the portrait
 * sign-in page (TaskSignInFragment) and the landscape one (TaskLandSignInFragment), which logs its
 * own "heng_" event.
 */
class BuyedCardRemindClickListener private constructor(
    private val fragment: Fragment,
    private val viewModel: () -> MissionViewModel,
    private val eventName: String,
    private val cardRef: Ref.ObjectRef<SignGiftPackObj>
) : View.OnClickListener {

    constructor(fragment: TaskSignInFragment, cardRef: Ref.ObjectRef<SignGiftPackObj>) :
            this(fragment, { fragment.viewModel }, "buyed_card_remind_click", cardRef)

    constructor(fragment: TaskLandSignInFragment, cardRef: Ref.ObjectRef<SignGiftPackObj>) :
            this(fragment, { fragment.viewModel }, "heng_buyed_card_remind_click", cardRef)

    /**
     * cardRef.element is read at click time, so the card last assigned to the ref is the one
     * reminded about.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        AnalyticsUtils.logEvent2(fragment.context, eventName)
        viewModel().setNextBuyNotice(cardRef.element.giftRecordId)
    }
}
