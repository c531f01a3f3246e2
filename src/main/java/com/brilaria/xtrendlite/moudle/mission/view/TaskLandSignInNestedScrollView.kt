/*
 * A pull-to-refresh scroll view whose scrollable content is the SignInLandTaskBinding layout, with
 * the binding exposed so callers can reach its child views.
 */
package com.brilaria.xtrendlite.moudle.mission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import app.binding.SignInLandTaskBinding
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshNestedScrollView

/**
 * <pre>
 *     desc   :任务签到
 * </pre>
 */
class TaskLandSignInNestedScrollView : PullToRefreshNestedScrollView {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    private var binding: SignInLandTaskBinding? = null
    /**
     * The layout is inflated against this view without attaching it, and its root is handed back
     * for the base class to use.
     */
    override fun createRootView(): NestedScrollView? {
        binding =
            SignInLandTaskBinding.inflate(LayoutInflater.from(context), this, false)
        return binding?.getRoot()
    }

    fun getBinding(): SignInLandTaskBinding? {
        return binding
    }
}
