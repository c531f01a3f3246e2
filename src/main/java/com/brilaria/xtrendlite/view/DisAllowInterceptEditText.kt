/*
 * A multi-line edit field that, when a touch starts and its text is taller than the area inside
 * its padding, asks its parent to stop intercepting touches so the drag scrolls the text instead
 * of the surrounding container.
 */
package com.brilaria.xtrendlite.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class DisAllowInterceptEditText : AppCompatEditText {

    constructor(context: Context):super(context)

    constructor(context: Context, attrs: AttributeSet?):super(context,attrs)

    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int):super(context,attrs,defStyleAttr)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if(event!=null&&event.action==MotionEvent.ACTION_DOWN){
            // Elvis binds tighter than the comparison, so a missing text layout counts as height 0
            // and no request is made; for example, text 300px tall in a 200px inner area triggers
            // the request.
            if(layout?.height?:0 > (height - paddingTop - paddingBottom)){
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.onTouchEvent(event)
    }
}
