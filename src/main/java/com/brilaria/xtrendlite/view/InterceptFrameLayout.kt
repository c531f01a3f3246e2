/*
 * A frame layout that claims every touch gesture for itself, so its children do not receive the
 * touch events it intercepts.
 */
package com.brilaria.xtrendlite.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Returning true from the first event means the gesture's events go to this layout's own
     * onTouchEvent instead of its children.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return true
    }

}
