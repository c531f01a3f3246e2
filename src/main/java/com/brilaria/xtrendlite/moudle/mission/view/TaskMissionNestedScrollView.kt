/*
 * A pull-to-refresh scroll view whose scrollable content is the FragMissionTaskBinding layout,
 * with the binding exposed to callers.
 */
package com.brilaria.xtrendlite.moudle.mission.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import app.binding.FragMissionTaskBinding
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshNestedScrollView

class TaskMissionNestedScrollView : PullToRefreshNestedScrollView {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    private var binding: FragMissionTaskBinding? = null
    /**
     * The layout is inflated against this view without attaching it, and the returned root becomes
     * the refreshable content.
     */
    override fun createRootView(): NestedScrollView? {
        binding =
            FragMissionTaskBinding.inflate(LayoutInflater.from(context), this, false)
        return binding?.getRoot()
    }

    fun getBinding(): FragMissionTaskBinding? {
        return binding
    }
}
