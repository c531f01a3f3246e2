package com.brilaria.xtrendlite.view.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2. Provided as a solution to the problem
 * where pages of ViewPager2 have nested scrollable elements that scroll in the same direction as
 * ViewPager2. The scrollable element needs to be the immediate and only child of this host layout.
 *
 * This solution has limitations when using multiple levels of nested scrollable elements
 * (e.g. a horizontal RecyclerView in a vertical RecyclerView in a horizontal ViewPager2).
 */
class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var startX = 0f
    private var startY = 0f

    init {
        val configuration = ViewConfiguration.get(context)
        // The slop is four times the platform value, so a drag must travel further before its
        // direction is judged.
        touchSlop = configuration.scaledTouchSlop*4
    }

    private fun canScrollInDirection(direction: Int, dist: Float): Boolean {
        // The sign is flipped because canScroll* takes a scroll direction. A finger moving right
        // (dist > 0) asks whether the content can scroll toward its start.
        val d = -sign(dist).toInt()
        return when (direction) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation values.
            0 -> getChildView()?.canScrollHorizontally(d) ?: false
            1 -> getChildView()?.canScrollVertically(d) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Only the first child is consulted; with no child, nothing can scroll.
     */
    private fun getChildView() = if (childCount > 0) getChildAt(0) else null

    private fun findViewPager(): ViewPager2? {
        var parent = getParent() as? View

        while (parent != null && parent !is ViewPager2) {
            parent = parent.parent as? View
        }

        return parent as? ViewPager2
    }

    private fun handleTouch(ev: MotionEvent) {
        val vp = findViewPager() ?: return
        val orientation = vp.orientation

        // If the child cannot scroll either way along the pager's axis, the host does nothing and
        // the pager handles the gesture.
        if (!(canScrollInDirection(orientation, -1f) || canScrollInDirection(
                orientation, 1f
            ))
        ) return

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                // Parents are blocked until the drag's direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - startX
                val dy = ev.y - startY
                val isVpHorizontal = orientation == RecyclerView.HORIZONTAL

                // Movement along the pager's axis is halved and movement across it doubled.
                // Example: horizontal pager, dx 40, dy 25 gives 20 and 50, so the gesture counts
                // as perpendicular.
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 2f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 2f else 0.5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canScrollInDirection(orientation, if (isVpHorizontal) dx else dy)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouch(ev)
        // The host never consumes events itself; it only steers parents through
        // requestDisallowInterceptTouchEvent.
        return super.onInterceptTouchEvent(ev)
    }
}
