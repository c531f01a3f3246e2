/*
 * A pull-to-refresh nested scroll view whose content comes from PullProductLevelBinding.
 */
package com.brilaria.xtrendlite.moudle.trade.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import app.binding.PullProductLevelBinding
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshNestedScrollView

class ProductLeverNestedScrollView : PullToRefreshNestedScrollView {

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ): super(context, attrs)

    var binding: PullProductLevelBinding? = null
        private set

    /**
     * Inflates the content without attaching it, keeps the binding for callers, and returns its
     * root to the parent class. binding stays null until this runs.
     */
    override fun createRootView(): NestedScrollView? {
        binding = PullProductLevelBinding.inflate(LayoutInflater.from(context), this, false)
        return binding?.root
    }
}
