/*
 * A pull-to-refresh container for the choose-mode page, whose content root is a NestedScrollView
 * from ActChooseModeBinding. The layout is inflated against this view, so its layout params
 * resolve, but it is not attached. The base class receives the root from createRootView. mContext
 * keeps the constructor's context, and callers can read or replace it.
 */
package com.brilaria.xtrendlite.moudle.cashin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshNestedScrollView
import app.binding.ActChooseModeBinding

class ChooseModePullToRefreshView : PullToRefreshNestedScrollView {
    lateinit var binding: ActChooseModeBinding
    private var mContext: Context? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

    override fun createRootView(): NestedScrollView {
        val binding = ActChooseModeBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        this.binding = binding
        return this.binding.root
    }

    fun getMContext(): Context? {
        return mContext
    }

    fun setMContext(mContext: Context?) {
        this.mContext = mContext
    }

}
