/*
 * On each scroll, checks whether the gift list lies within the given top and bottom bounds and
 * uses the result to settle the fragment's pending banner buy and its buySource.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.view.View
import androidx.core.widget.NestedScrollView
import app.binding.SignInTaskBinding
import kotlin.jvm.internal.Ref
import app.prefs.LogUtil2

/** Banner buy tip visibility detection in scroll */
class NestedScrollListener(
    private val binding: SignInTaskBinding,
    private val fragment: TaskSignInFragment,
    private val rectTopRef: Ref.IntRef,
    private val rectBottomRef: Ref.IntRef
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Only the horizontal list is checked when it is visible, else the vertical one; any
        // result other than TRUE, null included, counts as hidden.
        var show: Boolean = false
        if (binding.rvSignInGiftHorizontal.visibility == View.VISIBLE) {
            show = (fragment.isViewVisibleRect(binding.rvSignInGiftHorizontal, rectTopRef.element, rectBottomRef.element) == java.lang.Boolean.TRUE)
        } else if (binding.rvSignInGift.visibility == View.VISIBLE) {
            show = (fragment.isViewVisibleRect(binding.rvSignInGift, rectTopRef.element, rectBottomRef.element) == java.lang.Boolean.TRUE)
        }
        LogUtil2.error(fragment.logTag, "show=" + show)
        // Pending and shown clears the pending flag; not pending and hidden clears buySource;
        // pending while hidden leaves both unchanged.
        if (fragment.bannerBuyPending && show) {
            fragment.bannerBuyPending = false
        } else if (!show && !fragment.bannerBuyPending) {
            fragment.buySource = ""
        }
    }
}
