/*
 * Draws a notification marker over a radio button after its normal rendering: either a small
 * filled circle near the top-right corner or a rounded badge holding a short text. The
 * constructors read colours and text size, then build the single Paint that every draw reuses. The
 * setters only change flags and text and call invalidate. onDraw picks the marker from those flags
 * and checks the small dot first.
 */
package com.brilaria.xtrendlite.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.rynatsa.xtrendlite.R
import com.brilaria.utilcode.util.DensityUtils
import res.R as AppResources
import kotlin.math.abs

class RedRadioButton : AppCompatRadioButton {
    private var showSmallDot = false
    private var numberDotShown = false
    private var numberText: String? = null
    private var indicatorX = 0f
    private var indicatorY = 0f
    private var textSize = 7f
    private var textColor = Color.parseColor("#D7DADF")
    private lateinit var mPaint: Paint
    /**
     * Sizes are converted from dp once, at construction; at density 2, dotRadius is 8 and each
     * padding is 4.
     */
    private val dotRadius: Int =  DensityUtils.dpToPx(4f)
    private val horizontalPadding: Int =  DensityUtils.dpToPx(2f)
    private val verticalPadding: Int = DensityUtils.dpToPx(2f)
    private var cornerRadius: Int = DensityUtils.dpToPx(8f)
    private var accentColor: Int = Color.parseColor("#F42855")
    /**
     * Reads no attributes, so the initial colours and the 7-pixel text size from the field
     * initializers stay in effect.
     */
    constructor(context: Context?) : super(context!!) {
        initPaint()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, AppResources.styleable.RedRadioButton, 0, 0)
        // Attribute indices: 2 = text size, 0 = accent colour, 1 = text colour
        textSize = typedArray.getDimensionPixelSize(2,
                context.resources.getDimensionPixelSize(R.dimen.text_size_7)).toFloat()
        // If the colour attribute is absent, this yields 0 and replaces the field's initial value.
        accentColor = typedArray.getColor(0, 0)
        textColor = typedArray.getColor(1, 0)
        typedArray.recycle()
        // initPaint must run after the attributes are read, because it copies accentColor into the
        // Paint.
        initPaint()
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint.strokeWidth = 1f
        mPaint.isAntiAlias = true
        mPaint.color = accentColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Cancels the horizontal scroll offset applied before onDraw, so the marker positions
        // below are relative to the visible bounds rather than the scrolled text.
        canvas.translate(scrollX.toFloat(), 0f)
        if (showSmallDot) {
            mPaint.color = accentColor
            // At width 100 with the density-2 sizes, the centre lands at x = 100 - 16 - 4 = 80;
            // dotRadius / 2 is integer division.
            indicatorX = width - dotRadius * 2 - horizontalPadding.toFloat()
            indicatorY = (paddingTop + dotRadius / 2).toFloat()
            canvas.drawCircle(indicatorX, indicatorY, dotRadius.toFloat(), mPaint)
        } else if (numberDotShown) {
            if (!TextUtils.isEmpty(numberText)) {
                mPaint.color = accentColor
                mPaint.textSize = textSize
                val textWidth = mPaint.measureText(numberText)
                val fontMetrics = mPaint.fontMetrics
                val textHeight = abs(fontMetrics.top + fontMetrics.bottom)
                // The badge is textWidth plus two horizontal paddings wide and ends paddingRight
                // from the right edge. For example, width 200, textWidth 20, padding 4 and
                // paddingRight 10 give a span from 162 to 190. A start below width / 2 is clamped
                // to span from width / 2 to width.
                var rectRight = width - (horizontalPadding * 2 + textWidth + paddingRight)
                indicatorX = rectRight
                var rectLeft = rectRight + textWidth + horizontalPadding * 2
                // Keep the badge within the right half of the view
                if (rectRight < width / 2) {
                    rectRight = (width / 2).toFloat()
                    indicatorX = rectRight
                    rectLeft = width.toFloat()
                }
                // fontMetrics.top is negative, so textHeight is about the glyph height. The badge
                // rises textHeight above paddingTop, and its bottom is paddingTop plus two
                // vertical paddings.
                indicatorY = paddingTop - textHeight
                val rectF = RectF(indicatorX, indicatorY, rectLeft, indicatorY + textHeight + verticalPadding * 2)
                canvas.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), mPaint)
                mPaint.color = textColor
                // Offsets the rectangle's midline by half of top plus bottom to centre the glyphs
                // vertically; with CENTER alignment, textBaseX is the middle of the padded text
                // area.
                val textBaseY = (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2
                mPaint.textAlign = Paint.Align.CENTER
                val textBaseX = indicatorX + textWidth / 2 + horizontalPadding
                canvas.drawText(numberText!!, textBaseX, textBaseY, mPaint)
            }
        }
    }

    fun setNumberDot(numbers: Boolean, text: String) {
        numberDotShown = numbers
        numberText = text
        if (numberDotShown) {
            showSmallDot = false
        }
        invalidate()
    }

    fun setShowSmallDot(smallnumbers: Boolean) {
        showSmallDot = smallnumbers
        invalidate()
    }
}
