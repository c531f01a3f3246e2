/*
 * A pull-to-refresh scroll view whose scrollable content is the SignInTaskBinding layout, with the
 * binding kept so callers can reach its views.
 */
package com.brilaria.xtrendlite.moudle.mission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import app.binding.SignInTaskBinding
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshNestedScrollView

/**
 * <pre>
 *     desc   :任务签到
 * </pre>
 */
class TaskSignInNestedScrollView : PullToRefreshNestedScrollView {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    private var binding: SignInTaskBinding? = null
    /**
     * The layout is inflated against this view without attaching it, and its root is returned for
     * the base class to place.
     */
    override fun createRootView(): NestedScrollView? {
        binding =
            SignInTaskBinding.inflate(LayoutInflater.from(context), this, false)
        return binding?.getRoot()
    }

    fun getBinding(): SignInTaskBinding? {
        return binding
    }
}
