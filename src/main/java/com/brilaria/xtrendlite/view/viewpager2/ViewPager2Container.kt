/*
 * Decides, for a frame holding a ViewPager2, whether ancestors may take over a touch gesture.
 * onFinishInflate stores the first ViewPager2 child and throws if there is none, so later code can
 * dereference it. On ACTION_DOWN parent interception is blocked. On ACTION_MOVE the choice goes to
 * handleHorizontalScroll or handleVerticalScroll by orientation, and UP or CANCEL releases the
 * block. Every path returns the FrameLayout result, so this view never intercepts itself.
 */
package com.brilaria.xtrendlite.view.viewpager2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 包裹ViewPager2的容器，根据滑动方向和当前页决定是否让父View拦截触摸事件
 */
class ViewPager2Container : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Set once in onFinishInflate; non-null afterwards.
     */
    private var viewPager: ViewPager2? = null

    /**
     * Down-event coordinates that every later move is measured from.
     */
    private var startX = 0
    private var startY = 0
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                viewPager = child
            }
            // Stops at the first ViewPager2 child; later ones are ignored.
            if (viewPager != null) break
        }
        if (viewPager == null) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        //如果设置了这个属性（方法），那么ViewPager2将不能接受触摸事件。
        if (!viewPager!!.isUserInputEnabled
            || (viewPager?.adapter != null && viewPager?.adapter!!.itemCount <= 1)) {
            // With input disabled or at most one page, no interception request is made at all.
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Truncated to whole pixels, so sub-pixel moves count as zero.
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                //请求父view不要拦截触摸事件
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                //滑动的距离
                val distanceX: Int = abs(endX - startX)
                val distanceY: Int = abs(endY - startY)
                // Any other orientation value leaves the earlier request in place.
                if (viewPager?.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                    handleVerticalScroll(endY, distanceX, distanceY)
                } else if (viewPager?.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    handleHorizontalScroll(endX, distanceX, distanceY)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                //抬起和事件取消的时候不要拦截
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /* ViewPager2为横向的时候 X轴滑动 这个类似于ViewPager */
    private fun handleHorizontalScroll(
        endX: Int,
        distanceX: Int,
        distanceY: Int
    ) {
        viewPager?.adapter ?: return
        // Equal distances fall through both branches and change nothing.
        if (distanceX > distanceY) {
            val currentItem = viewPager?.currentItem
            val itemCount = viewPager?.adapter!!.itemCount
            if (currentItem != null && currentItem == 0 && endX - startX > 0) {
                //拦截事件交给父View处理 currentItem为0（第一页），用户尝试向右滑动（查看上一个项目），那么事件将被交给父view处理。
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                // Only a leftward move on the last page passes false. With itemCount 5,
                // currentItem 4 and endX - startX = -30, all three terms are false, so the parent
                // may intercept. On page 2 the middle term is true, so the pager keeps the
                // gesture.
                parent.requestDisallowInterceptTouchEvent(currentItem == null
                        || currentItem != itemCount - 1 || endX - startX >= 0) //endX - startX >= 0 意味着用户尝试向右滑动（查看上一个项目）
            }
        } else if (distanceY > distanceX) {
            //拦截事件交给父View处理
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /* ViewPager2为纵向的时候 Y轴滑动 */
    private fun handleVerticalScroll(
        endY: Int,
        distanceX: Int,
        distanceY: Int
    ) {
        // Without an adapter there are no pages, so no decision is made.
        viewPager?.adapter ?: return
        val currentItem = viewPager?.currentItem
        val itemCount = viewPager?.adapter!!.itemCount
        if (distanceY > distanceX) {
            if (currentItem != null && currentItem == 0 && endY - startY > 0) {
                //拦截事件交给父View处理 currentItem为0（第一页），用户尝试向下滑动（查看上一个项目），那么事件将被交给父view处理。
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                // Same rule on the Y axis: with itemCount 3, currentItem 2 and endY - startY =
                // -40, the result is false and the parent may take over.
                parent.requestDisallowInterceptTouchEvent(currentItem == null
                        || currentItem != itemCount - 1 || endY - startY >= 0) //endY - startY >= 0 意味着用户尝试向下滑动（查看上一个项目）
            }
        } else if (distanceX > distanceY) {
            //拦截事件交给父View处理
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }
}
