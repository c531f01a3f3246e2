/*
 * Selection handler for the novice guide. Selecting any position marks the lever guide step
 * "A-a-1-1" as done. When the selected product has a non-empty contract, it opens that product's
 * screen with the guide object attached and saves the same bubble key through the me view model.
 */
package com.brilaria.xtrendlite.moudle.market.fragment

import android.os.Bundle
import app.listener2.SelectionListener
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.tools.StringUtils2

class NoviceGuideListener(fragment: HomeMarketProductFragment) : SelectionListener {
    private var mFragment = fragment;
    override fun onSelect(position: Int) {
        mFragment.noviceGuide?.leverStrongGuide?.put("A-a-1-1", true)

        val productObj = mFragment.selectedProduct

        val productId = productObj?.contract
        if (StringUtils2.isNotEmpty(productId)) {
            val extras = Bundle()
            extras.putSerializable(
                "noviceGuideObj",
                mFragment.noviceGuide
            )
            ProductActivity.startWithBundle(mFragment.context, productId, extras)

            mFragment.meViewModel?.saveNoviceBubble("A-a-1-1")
        }
    }

    override fun onCancel() {
    }
}
