/*
 * Keeps a group of horizontal scroll views, listed in a shared RecycleViewNestHSv's scrollViews,
 * at one common horizontal offset stored in its maxScrollX. A view joins the group when attached
 * to the window and jumps to the shared offset, and after each layout it scrolls back to that
 * offset. When a touched view scrolls, it writes its offset to maxScrollX and scrolls the other
 * members to match. A fling starts each member's internal OverScroller through reflection, so the
 * members move together without relaying offsets. Touch handling also stops flings across the
 * group, blocks drags at either edge, detects taps and forwards events to a View held in tag.
 */
package com.brilaria.xtrendlite.view.rvnesthsv

import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.OverScroller
import androidx.constraintlayout.widget.ConstraintLayout
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.glideutil.MainHandler
import com.brilaria.xtrendlite.view.badge.DensityUtils
import app.prefs.LogUtil2
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RVNestHorizontalScrollView : HorizontalScrollView {
    constructor(context: Context?) : super(context) {
        overScrollMode = OVER_SCROLL_NEVER
        mScroller = RVNestHorizontalScrollView::class.java.superclass?.getDeclaredField("mScroller")
        mScroller?.isAccessible = true
        cacheFindFocusableMethod()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        overScrollMode = OVER_SCROLL_NEVER
        mScroller = RVNestHorizontalScrollView::class.java.superclass?.getDeclaredField("mScroller")
        mScroller?.isAccessible = true
        cacheFindFocusableMethod()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        overScrollMode = OVER_SCROLL_NEVER
        mScroller = RVNestHorizontalScrollView::class.java.superclass?.getDeclaredField("mScroller")
        mScroller?.isAccessible = true
        cacheFindFocusableMethod()
    }

    constructor(
        frRv:RecycleViewNestHSv,
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        overScrollMode = OVER_SCROLL_NEVER
        mScroller = RVNestHorizontalScrollView::class.java.superclass?.getDeclaredField("mScroller")
        mScroller?.isAccessible = true
        cacheFindFocusableMethod()
        recycleView = frRv
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The contains check keeps the view from being listed twice when it is attached again.
        if(!(recycleView!=null&&recycleView?.scrollViews!=null&&recycleView?.scrollViews?.contains(this)==true)){
            recycleView?.scrollViews?.add(this)
        }
        // Applies the offset the group already holds, so a newly attached view lines up with the
        // others.
        recycleView?.maxScrollX?.let { scrollTo(it,0) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recycleView?.scrollViews?.remove(this)
        // Stops the retry loop started in addRecycleViewNestHSv so it no longer runs once the view
        // is detached.
        syncJob?.cancel()
        syncJob = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Layout can change the child's width and the range scrollTo accepts, so the shared offset
        // is applied again afterwards.
        if (recycleView?.maxScrollX!=null&&scrollX != recycleView?.maxScrollX) {
            scrollTo(recycleView?.maxScrollX?:0, 0)
        }
    }

    val logTag = "RVNestHSV"

    /**
     * True between ACTION_DOWN/ACTION_MOVE and any other action; only a view under an active touch
     * pushes its offset to the other members.
     */
    private var isTouchActive = false
    /**
     * Offset recorded at the last direction report, compared with the current scrollX to detect
     * movement and its direction.
     */
    var lastScrollX = 0
    private var recycleView: RecycleViewNestHSv? = null

    /**
     * HorizontalScrollView's private OverScroller field, read on other members too, to abort or
     * start their flings directly.
     */
    private var mScroller: Field? = null
    private var findFocusableMethod:Method  ?= null
    private var syncJob: Job? = null

    /**
     * Scans the superclass's declared methods by name; if none matches, the field stays null and
     * fling gives focus to the scrolled view itself.
     */
    private fun cacheFindFocusableMethod(){
        val clazz   = RVNestHorizontalScrollView::class.java.superclass
        clazz?.declaredMethods?.let {
            for (md in it){
                if(TextUtils.equals("findFocusableViewInMyBounds",md.name)){
                    findFocusableMethod = md
                    findFocusableMethod?.isAccessible = true
                }
            }
        }

    }

    /**
     * For the up message, an unchanged scrollX notifies every member's listener of idle; otherwise
     * it reports the direction and records the new offset. The move message only reports
     * direction.
     */
    var weakHandler = MainHandler(Looper.getMainLooper()) { msg ->
        if (msg.what == touchUpMessage) {
            if (scrollX == lastScrollX) {
                recycleView?.scrollViews?.forEach {
                    it.scrollListener?.onScrollIdle()
                }
            } else {
                // True means scrollX grew since the last report, for example from 40 to 90.
                val dire = scrollX > lastScrollX
                recycleView?.scrollViews?.forEach {
                    it.scrollListener?.onDirectionChanged(dire)
                }
                lastScrollX = scrollX
                dispatchTouchMessage(touchUpMessage)
            }
        } else if (msg.what == touchMoveMessage) {

            val dire = scrollX > lastScrollX
            recycleView?.scrollViews?.forEach {
                it.scrollListener?.onDirectionChanged(dire)
            }
            lastScrollX = scrollX
        }
        true
    }

    /**
     * The position argument is passed on as a pixel offset; the target row is the first child when
     * it is a LinearLayout, or ll_right_scroll inside a ConstraintLayout.
     */
    fun scrollToPosition(position: Int) {
        val ll = getChildAt(0)
        if (ll is LinearLayout) {
            syncScrollToLayout(ll, position)
        } else if (ll is ConstraintLayout) {
            val lr = ll.findViewById<LinearLayout>(R.id.ll_right_scroll)
            if (lr != null) {
                syncScrollToLayout(lr, position)
            }
        }
    }


    /**
     * Finds the child whose span contains the current scrollX and advances the whole group by that
     * child's width.
     */
    private fun syncScrollToLayout(layout: LinearLayout, offset: Int) {
        val locLayout = IntArray(2)
        layout.getLocationInWindow(locLayout)
        val distLayout = locLayout[0]
        var distItem = scrollX
        for (i in 0 until layout.childCount) {
            val item = layout.getChildAt(i)
            val locItem = IntArray(2)
            item.getLocationInWindow(locItem)
            // Child x relative to the layout, shifted left by offset; both positions are in window
            // coordinates, so the layout's own scroll cancels out.
            val distMe = locItem[0] - offset - distLayout
            // Example: children 100px wide, offset 0, scrollX 150 matches child 1 (100..200) and
            // gives 250. For child 0 with offset 20 and scrollX 30, the span is -20..80 and the
            // result is 30+20+100=150. With no match the offset stays at scrollX.
            if (distMe <= scrollX && scrollX <= distMe + item.measuredWidth) {
                distItem = if (i == 0) {
                    scrollX + offset + item.measuredWidth
                } else {
                    scrollX + item.measuredWidth
                }
                break
            }
        }
        val endItem = layout.childCount
        recycleView?.maxScrollX = distItem
        recycleView?.scrollViews?.forEach{
            recycleView?.maxScrollX?.let { maxScrollX -> it.scrollTo(maxScrollX, 0) }
        }
    }

    /**
     * This only links the group; registration in scrollViews happens in onAttachedToWindow.
     */
    fun addRecycleViewNestHSv(rv: RecycleViewNestHSv?) {
        recycleView = rv

        recycleView?.apply {
            this@RVNestHorizontalScrollView.syncJob?.cancel()
            // Retries every 20ms because scrollTo is limited to the scrollable range, which can be
            // too small before layout. The loop ends once scrollX reaches maxScrollX, or once the
            // view is laid out and cannot scroll further right.
            this@RVNestHorizontalScrollView.syncJob = MainScope().launch {
                do {
                    this@RVNestHorizontalScrollView.scrollTo(this@apply.maxScrollX, 0)
                    delay(20)
                }while (this@RVNestHorizontalScrollView.scrollX<this@apply.maxScrollX && !(this@RVNestHorizontalScrollView.isLaidOut && !this@RVNestHorizontalScrollView.canScrollHorizontally(1)))
            }

        }
    }


    override fun onScrollChanged(l: Int, tL: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, tL, oldl, oldt)
        LogUtil2.error(logTag, "> onScrollChanged l:$l tL$tL oldl:$oldl oldt:$oldt")
        // Every scroll change, including ones pushed from another member, writes the current
        // offset back. A member whose content is narrower stores its own limited offset.
        recycleView?.maxScrollX = scrollX
            recycleView?.scrollViews?.forEach {
                // Only the touched view relays its offset, so members scrolled by it do not relay
                // it again.
                if (it != this && isTouchActive) {
                    recycleView?.maxScrollX?.let { maxScrollX -> it.scrollTo(maxScrollX, 0) }
                }
            }
        scrollListener?.onScrollChanged()
    }

    fun isAtStart(offset: Int): Boolean {
        return scrollX == 0
    }



    /**
     * ACTION_POINTER_DOWN, ACTION_UP and ACTION_CANCEL all clear the flag. A fling started on
     * ACTION_UP therefore runs with the flag off, but fling drives every member's scroller itself.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        LogUtil2.error(logTag, "dispatchTouchEvent 检测是否能向右滑动")
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                isTouchActive = true

            }

            MotionEvent.ACTION_MOVE -> {
                isTouchActive = true
            }

            else -> {
                isTouchActive = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }




    /**
     * Message ids checked in weakHandler; both can be replaced through the setters below.
     */
    private var touchUpMessage: Int = -123243
    private var touchMoveMessage: Int = -123232

    fun getTouchEventMove(): Int = touchMoveMessage

    fun setTouchEventMove(msg: Int) {
        this.touchMoveMessage = msg
    }

    fun getTouchEventUp(): Int = touchUpMessage

    fun setTouchEventUp(msg: Int) {
        this.touchUpMessage = msg
    }


    var downTime: Long = 0


    // 空实现，当前不分发消息
    private fun dispatchTouchMessage(msg: Int) {
    }

    private var downX = 0f

    /**
     * Called with this scroll view when a touch counts as a tap in onTouchEvent.
     */
    interface ItemClickListener {
        fun onItemClick(view: View)
    }

    private var clickListener: ItemClickListener? = null

    fun getMHSVLis(): ItemClickListener? = clickListener

    fun setMHSVLis(listener: ItemClickListener?) {
        clickListener = listener
    }

    /**
     * Longest press duration in milliseconds that still counts as a tap.
     */
    var clickLong = 300L

    private var scrollListener: ScrollListener? = null

    fun getScrollListener(): ScrollListener? = scrollListener

    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            (tag as? View)?.onTouchEvent(ev)
            downX = ev.x
            // Aborts the running fling of every member, so a new touch stops the whole group
            // together.
            recycleView?.scrollViews?.forEach {
                //停止fling

                val scroller = mScroller?.get(it) as? OverScroller
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation()
                }
            }
            // The offset at touch start becomes the shared offset before any drag changes it.
            recycleView?.maxScrollX = scrollX
            downTime = System.currentTimeMillis()
        } else if (ev?.action == MotionEvent.ACTION_MOVE) {
            dispatchTouchMessage(touchMoveMessage)
            (tag as? View)?.onTouchEvent(ev)
            // Both edge checks compare with the ACTION_DOWN x, not the previous move. At scrollX 0
            // a finger now right of its start point skips super's drag handling.
            if (scrollX == 0 && ev.x > downX) {
                return false
            }
            // Same at the right end, where scrollX equals the child width minus this view's width
            // and the finger is left of its start point.
            if (scrollX == getChildAt(0).width - width && ev.x < downX) {
                return false
            }
        } else if (ev?.action == MotionEvent.ACTION_UP) {
            dispatchTouchMessage(touchUpMessage)
            // A tap is less than 10dp of horizontal travel between down and up.
            if (context.let {
                    abs(ev.x - downX) < DensityUtils.dpToPx(
                        it,
                        10f
                    )
                }) {
                (tag as? View)?.onTouchEvent(ev)
            }
            clickListener?.let {
                if (context.let {
                        abs(ev.x - downX) < DensityUtils.dpToPx(
                            it,
                            10f
                        )
                    }) {
                    // Example: with clickLong 300, an up 250ms after the down and 5dp away fires
                    // onItemClick; one 400ms later does not.
                    if (System.currentTimeMillis() - downTime <= clickLong) {
                        it.onItemClick(this)
                    }
                }
            }
        } else {
            (tag as? View)?.onTouchEvent(ev)
        }
        return super.onTouchEvent(ev)
    }

    fun getRecycleView(): RecycleViewNestHSv? = recycleView

    fun setRecycleView(rv: RecycleViewNestHSv?) {
        this.recycleView = rv
    }

    /**
     * Replaces the superclass fling and starts the same velocity on every member that has a child,
     * each limited by its own content width.
     */
    override fun fling(velocityX: Int) {
        recycleView?.scrollViews?.forEach {
            if (it.childCount > 0) {
                // Example: child 1000px in a 400px view without padding gives a maximum x of 600
                // and 200px of allowed overfling.
                val width = it.width - it.paddingRight - it.paddingLeft
                val right = it.getChildAt(0).width

                val scroller  = mScroller?.get(it)  as? OverScroller
                if (scroller != null) {
                    scroller.fling(
                        it.scrollX,
                        it.scrollY,
                        velocityX,
                        0,
                        0,
                        Math.max(0, right - width),
                        0,
                        0,
                        width / 2,
                        0
                    )
                    val movingRight = velocityX > 0
                    val currentFocused: View? = it.findFocus()
                    // Mirrors the superclass's focus step by asking the reflected method for a
                    // focusable view near the fling's final x.
                    val newFocused: View? = findFocusableMethod?.invoke(it,movingRight, scroller.finalX, currentFocused) as? View

                    var newFocusedView = newFocused
                    if ( newFocused == null) {
                        newFocusedView = it
                    }

                    if (newFocusedView !== currentFocused) {
                        newFocusedView?.requestFocus(if (movingRight) FOCUS_RIGHT else FOCUS_LEFT)
                    }
                    // Requests the animation frames that advance the scroller started above.
                    it.postInvalidateOnAnimation()
                }
            }
        }
    }


    // 重写父类的scrollTo方法来打印日志
    override fun scrollTo(x: Int, y: Int) {
        LogUtil2.error(logTag, "> scrollTo x:$x y$y")
        super.scrollTo(x, y)
    }


    /**
     * Notifications that each member sends to its own listener.
     */
    interface ScrollListener {

        fun onScrollIdle() // 滚动停止回调

        fun onScrollChanged()


        /**
         * isRightDirection is true when scrollX increased.
         */
        fun onDirectionChanged(isRightDirection: Boolean) // 方向切换回调
    }

}
