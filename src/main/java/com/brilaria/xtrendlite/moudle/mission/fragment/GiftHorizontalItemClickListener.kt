/*
 * Handles clicks on the horizontal gift list: it makes the clicked pack the selected one, logs an
 * analytics event, refreshes the adapter and passes the pack to the fragment.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.view.View
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackObj
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackResult
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import kotlin.jvm.internal.Ref
import listener.ItemClickListener

/**
 * 水平礼包列表点击监听
 */
class GiftHorizontalItemClickListener(
    private val resultRef: Ref.ObjectRef<SignGiftPackResult>,
    private val fragment: TaskLandSignInFragment
) : ItemClickListener {

    override fun onItemClick(data: Any?, view: View?, position: Int) {
        // Clearing every pack's selectType to 0 first leaves only the clicked pack at 1.
        resultRef.element.signGiftPackList?.forEach { it.selectType = 0 }
        val item = resultRef.element.signGiftPackList?.get(position)
        item?.selectType = 1

        AnalyticsUtils.logEvent2(fragment.context, "gift_horizontal_${item?.giftType}detail_click")
        fragment.horizontalAdapter?.notifyDataSetChanged()

        // A null list or item throws here.
        fragment.applySelectedGift(item!!)
    }
}
