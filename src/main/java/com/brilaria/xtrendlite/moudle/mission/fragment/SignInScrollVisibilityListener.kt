/*
 * On each scroll, decides whether the gift list is on screen and updates the fragment's
 * pending-buy-card flag and purchase source. The horizontal list is checked first, and the
 * vertical list only when the horizontal one is not VISIBLE; with neither visible the result is
 * false. The visibility test uses the positions held in the two int refs, not the offsets passed
 * to the callback.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.view.View
import androidx.core.widget.NestedScrollView
import app.binding.SignInLandTaskBinding
import app.prefs.LogUtil2
import kotlin.jvm.internal.Ref

/**
 * NestedScrollView滚动监听器，检测礼包列表可见性
 * 控制延迟购卡标记和购买来源
 */
class SignInScrollVisibilityListener(
    private val binding: SignInLandTaskBinding,
    private val fragment: TaskLandSignInFragment,
    private val lastScrollX: Ref.IntRef,
    private val lastScrollY: Ref.IntRef
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // 判断礼包列表是否可见
        val show: Boolean = if (binding.rvSignInGiftHorizontal.visibility == View.VISIBLE) {
            val isVisible = fragment.isViewVisibleInRect(
                binding.rvSignInGiftHorizontal, lastScrollX.element, lastScrollY.element
            )
            // Comparing with true makes any other answer, null included, count as not visible.
            isVisible == true
        } else if (binding.rvSignInGift.visibility == View.VISIBLE) {
            val isVisible = fragment.isViewVisibleInRect(
                binding.rvSignInGift, lastScrollX.element, lastScrollY.element
            )
            isVisible == true
        } else {
            false
        }
        LogUtil2.error(fragment.logTag, "show=${show}")

        // 礼包列表可见时清除延迟购卡标记；不可见且无标记时清空购买来源
        if (fragment.isPendingBuyCard && show) {
            fragment.isPendingBuyCard = false
        } else if (!show && !fragment.isPendingBuyCard) {
            fragment.buySource = ""
        }
    }
}
