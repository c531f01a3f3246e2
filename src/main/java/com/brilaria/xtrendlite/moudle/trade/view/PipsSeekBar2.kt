/*
 * A SeekBar that moves a bound TextView so it follows the thumb, by resetting the label's left
 * padding on every draw.
 */
package com.brilaria.xtrendlite.moudle.trade.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.TextView
import com.rynatsa.xtrendlite.R

class PipsSeekBar2 : SeekBar {
    private var label: TextView? = null


    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)



    override fun onDraw(canvas: Canvas) {
        if (label != null) {
            val paint = label!!.getPaint()

            val text = label!!.text.toString()

            paint.measureText(text)


            // Example: track width 600 px, start padding 30, progress 50 of 100, and a margin
            // resource of 60 px give 0.5*600+30-60 = 270 px. Values near the start that go
            // negative are clamped to 0.
            val width = (measuredWidth - getPaddingStart() - getPaddingEnd())
            // keep the label aligned with the thumb position
            var leftPaddingForLabel =
                progress.toFloat() / getMax() * width + getPaddingStart() - this.resources.getDimensionPixelSize(R.dimen.margin_20dp)
            if (leftPaddingForLabel < 0) {
                leftPaddingForLabel = 0f
            }
            label!!.setPadding(leftPaddingForLabel.toInt(), 0, 0, 0)
        }

        super.onDraw(canvas)
    }

    /**
     * Until this is called, onDraw only draws the bar.
     */
    fun bindLabel(tv: TextView) {
        label = tv
    }
}
