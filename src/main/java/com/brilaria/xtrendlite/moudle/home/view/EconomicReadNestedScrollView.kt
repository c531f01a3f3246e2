/*
 * Uses the pull-to-refresh nested scroll view, but fills its content with the economic-read
 * layout. It does this by inflating that layout's binding in createRootView and returning the
 * binding's root.
 */
package com.brilaria.xtrendlite.moudle.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.binding.EconomicReadBinding
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshNestedScrollView

class EconomicReadNestedScrollView : PullToRefreshNestedScrollView {
    /**
     * Assigned only inside createRootView. Reading it before that call throws, because the
     * property is lateinit.
     */
    lateinit var binding: EconomicReadBinding
    public constructor(context: Context?) : super(context)
    override fun createRootView(): View {
        // Inflates with no parent and without attaching, so the returned root is the view handed
        // back to the base class.
        binding = EconomicReadBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    public constructor(context: Context?, attrs: AttributeSet) : super(context, attrs)

    public constructor(context: Context?, attrs: AttributeSet, defStyleRes: Int) : super(
        context, attrs,
        defStyleRes
    )


}
