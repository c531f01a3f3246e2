/*
 * Callbacks for the tip bubble on the product fragment. A bubble or title click dismisses the
 * bubble, logs an analytics event and opens the first listed product with the novice guide object
 * attached. Close only dismisses the bubble, and the more action does nothing.
 */
package com.brilaria.xtrendlite.moudle.market.fragment

import android.os.Bundle
import android.view.View
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout

class TipBubbleListener(homeFragment: HomeMarketProductFragment) :
    MsgTipBubbleLayout.MsgTipCallback {
    private var mHomeFragment: HomeMarketProductFragment = homeFragment
    override fun onBubbleClick(view: View?) {
        mHomeFragment.dismissTipBubble()
        AnalyticsUtils.logEvent2(mHomeFragment.getContext(), "new_marw_sel_posbub1_click")
        val adapter = mHomeFragment.productAdapter
        // Item 0 is opened whichever bubble was tapped; with no adapter the product id passed on
        // is null.
        val productObj = adapter?.getItem(0)
        val productId = productObj?.contract
        val extras = Bundle()
        extras.putSerializable(
            "noviceGuideObj",
            mHomeFragment.noviceGuide
        )
        ProductActivity.startWithBundle(mHomeFragment.getContext(), productId, extras)
    }

    override fun onTitleClick(view: View?) {
        onBubbleClick(view)
    }

    override fun onMoreClick(view: View?) {
    }

    override fun onCloseClick(view: View?) {
        mHomeFragment.dismissTipBubble()
    }
}
