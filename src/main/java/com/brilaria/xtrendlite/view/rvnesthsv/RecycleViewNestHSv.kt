/*
 * Vertical list that, as each row is attached, moves the row's view with id ll_right_scroll into a
 * new RVNestHorizontalScrollView created with this list. It then scrolls that wrapper to
 * maxScrollX. A row whose target view is already wrapped, because its parent or grandparent is an
 * RVNestHorizontalScrollView, is attached unchanged. scrollViews keeps a duplicate-free list of
 * registered scroll views.
 */
package com.brilaria.xtrendlite.view.rvnesthsv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import kotlinx.coroutines.delay

class RecycleViewNestHSv @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    val scrollViews: ArrayList<RVNestHorizontalScrollView> by lazy { arrayListOf() }
    val logTag: String = "RVNestHSV"
    /**
     * Horizontal offset that each newly wrapped row is scrolled to; at 0 new rows stay at their
     * start.
     */
    var maxScrollX: Int = 0

    init {
        layoutManager = LinearLayoutManager(context).apply { this.orientation = RecyclerView.VERTICAL }
    }

    fun addScrollView(scrollView: RVNestHorizontalScrollView?) {
        // A null view is ignored.
        scrollView ?: return
        if(!scrollViews.contains(scrollView)) scrollViews.add(scrollView)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        val childHorizontalScrollView = child?.findViewById<View>(R.id.ll_right_scroll)
        // A missing target view or an existing wrapper means there is nothing to wrap.
        if(childHorizontalScrollView == null || (childHorizontalScrollView.parent is RVNestHorizontalScrollView || childHorizontalScrollView.parent.parent is RVNestHorizontalScrollView)){
            super.addView(child, index, params)
        }else {
            val superScrollView = childHorizontalScrollView.parent as ViewGroup
            // Wrap-content width lets the content be wider than the row, so it can scroll.
            val layoutParams = ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            val superScrollView2 = RVNestHorizontalScrollView(this, context)
            superScrollView.removeView(childHorizontalScrollView)
            // The wrapper's tag holds the row it belongs to.
            superScrollView2.tag = child
            superScrollView2.addView(childHorizontalScrollView, layoutParams)
            superScrollView.addView(superScrollView2, layoutParams)

            // The row is attached only after its view tree has been rearranged.
            super.addView(child, index, params)
            // 新加入的横向滚动视图反复滚动到当前的最大横向偏移，直到到位
            requestData {
                while(true){
                    superScrollView2.scrollTo(maxScrollX, 0)
                    delay(20)
                    // Retries every 20 ms and stops once scrollX has reached maxScrollX or the laid-out content cannot scroll further right.
                    if(superScrollView2.scrollX >= maxScrollX || (superScrollView2.isLaidOut && !superScrollView2.canScrollHorizontally(1))) break
                }
            }
        }
    }

}
