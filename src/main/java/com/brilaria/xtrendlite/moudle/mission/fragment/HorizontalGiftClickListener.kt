/*
 * Makes the tapped horizontal gift card the single selected one: every pack's selectType goes to 0
 * and the tapped position's to 1, then the adapter is redrawn and the pack is saved as
 * selectedGift.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.view.View
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackObj
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackResult
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import kotlin.jvm.internal.Ref
import listener.ItemClickListener

/** Horizontal gift card click listener: switch SignGiftPackObj.selectType */
class HorizontalGiftClickListener(
    private val resultRef: Ref.ObjectRef<SignGiftPackResult>,
    private val fragment: TaskSignInFragment
) : ItemClickListener {
    override fun onItemClick(data: Any?, view: View?, position: Int) {
        // The reset runs first, so the previous selection is cleared before the new one is marked.
        resultRef.element.signGiftPackList?.forEach { it.selectType = 0 }
        val obj: SignGiftPackObj? = resultRef.element.signGiftPackList?.get(position)
        obj?.selectType = 1
        AnalyticsUtils.logEvent2(fragment.context, "gift_horizontal_" + obj?.giftType + "detail_click")
        fragment.horizontalGiftAdapter?.notifyDataSetChanged()
        fragment.selectedGift = obj!!
    }
}
