package com.brilaria.xtrendlite.moudle.mission.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Horizontal list placed inside a ViewPager2 page: while the finger moves sideways and the list
 * can still scroll that way, the pager is kept from taking the gesture; a mainly vertical move is
 * left to the parents.
 */
class RecyclerViewAtViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - startX
                val dy = ev.y - startY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    val horizontal = abs(dx) > abs(dy)
                    // A negative direction asks whether the list can scroll towards the start.
                    val canScroll = canScrollHorizontally(if (dx > 0) -1 else 1)
                    parent?.requestDisallowInterceptTouchEvent(horizontal && canScroll)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
