/*
 * A pull-to-refresh scroll container for the simple-pay cash-in page. It supplies its content by
 * overriding createRootView. The method inflates CashinSimplePayBinding, keeps it in binding and
 * returns its root. binding is lateinit, so reading it before createRootView has run throws
 * UninitializedPropertyAccessException.
 */
package com.brilaria.xtrendlite.moudle.cashin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshNestedScrollView
import app.binding.CashinSimplePayBinding

class CashinSimplePayNestedScrollView : PullToRefreshNestedScrollView {

    lateinit var binding: CashinSimplePayBinding

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
    }

    constructor(context: Context?, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
    }

    override fun createRootView(): View {
        // Inflated with no parent, so the root's layout_ attributes from XML are not applied.
        val binding = CashinSimplePayBinding.inflate(
            LayoutInflater.from(context)
        )
        this.binding = binding
        return this.binding.root
    }

}
