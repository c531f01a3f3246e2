/*
 * Draws a camera-style framing overlay: four rounded corner brackets and a thin border around a
 * centred rectangle of realPicWidth by realPicHeight, with a dark translucent mask over the rest
 * of the view. setSize supplies the sizes and schedules a redraw. onDraw works out the rectangle's
 * top-left from those sizes and passes it to each draw helper. Brackets and border share one
 * paint, whose colour the two state methods switch, while the mask uses its own paint.
 */
package com.brilaria.xtrendlite.moudle.profile.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R

class ViewFinderView : View {
    /**
     * Size of the whole overlay area in pixels, used to centre the frame and as the outer edge of
     * the mask.
     */
    var displayWidth = 0
    var displayHeight = 0
    var realPicWidth = 0
    var realPicHeight = 0
    /**
     * Filled from dimension resources in initDimensions: lineWidth is the bracket thickness,
     * lineVertical and linehorizontall the arm lengths, and lineRound is half the thickness and
     * serves as the corner radius.
     */
    var lineWidth = 0
    var lineRound = 0f
    var lineVertical  = 0
    var linehorizontall = 0
    /**
     * Border stroke width, applied to paint inside the corner helpers rather than in
     * initDimensions.
     */
    var lineConnectHeight = 0
    var lineColor = Color.parseColor("#00BBFF")
    var lineErrorColor = Color.parseColor("#FE4F68")
    var spaceFailColor = Color.parseColor("#99000000")
    var paint = Paint()
    var spacePint = Paint()


    constructor(context: Context) : super(context){
        initDimensions()

    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initDimensions()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs,defStyleAttr){
        initDimensions()
    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centring offset, for example displayWidth 1080 and realPicWidth 900 give left (1080 -
        // 900) / 2 = 90, so the frame spans x 90 to 990; a rectangle wider than the view gives a
        // negative left.
        val left = (displayWidth-realPicWidth)/2f
        val top = (displayHeight-realPicHeight)/2f
        drawTopLeftCorner(canvas,left,top)
        drawTopRightCorner(canvas,left,top)
        drawBottomLeftCorner(canvas,left,top)
        drawBottomRightCorner(canvas,left,top)
        // drawLine uses paint.strokeWidth, which the corner helpers have just set to
        // lineConnectHeight, so this call must come after them.
        drawBorderLines(canvas,left,top)
        // Drawn last as four strips: full height left of the frame, above it up to the right edge,
        // right of it from the frame top down, and below it up to displayWidth - left, which meets
        // the frame's right edge because the frame is centred.
        drawMask(canvas,left,top)
    }

    /** 左上角 */
    fun drawTopLeftCorner(canvas: Canvas?, left:Float,top:Float) {
        // Each corner is two overlapping rounded bars anchored at the frame corner and extending
        // inward, a vertical one lineVertical tall and a horizontal one linehorizontall long.
        val rectFVertical = RectF(left,top,left+lineWidth,top+lineVertical)
        canvas?.drawRoundRect(rectFVertical,lineRound,lineRound,paint)
        val rectFHorizontal = RectF(left,top,left+linehorizontall,top+lineWidth)
        canvas?.drawRoundRect(rectFHorizontal,lineRound,lineRound,paint)
        paint.strokeWidth = lineConnectHeight.toFloat()
    }

    /** 右上角 */
    fun drawTopRightCorner(canvas: Canvas?,left:Float,top:Float) {
        val rectFVertical = RectF(left+realPicWidth-lineWidth,top,left+realPicWidth,top+lineVertical)
        canvas?.drawRoundRect(rectFVertical,lineRound,lineRound,paint)
        val rectFHorizontal = RectF(left+realPicWidth-linehorizontall,top,left+realPicWidth,top+lineWidth)
        canvas?.drawRoundRect(rectFHorizontal,lineRound,lineRound,paint)

        paint.strokeWidth = lineConnectHeight.toFloat()
    }

    /** 左下角 */
    fun drawBottomLeftCorner(canvas: Canvas?,left:Float,top:Float) {
        val rectFVertical = RectF(left,top+realPicHeight-lineVertical,left+lineWidth,top+realPicHeight)
        canvas?.drawRoundRect(rectFVertical,lineRound,lineRound,paint)
        val rectFHorizontal = RectF(left,top+realPicHeight-lineWidth,left+linehorizontall,top+realPicHeight)
        canvas?.drawRoundRect(rectFHorizontal,lineRound,lineRound,paint)
    }

    /** 右下角 */
    fun drawBottomRightCorner(canvas: Canvas?,left:Float,top:Float) {
        val rectFVertical = RectF(left+realPicWidth-lineWidth,top+realPicHeight-lineVertical,left+realPicWidth,top+realPicHeight)
        canvas?.drawRoundRect(rectFVertical,lineRound,lineRound,paint)
        val rectFHorizontal = RectF(left+realPicWidth-linehorizontall,top+realPicHeight-lineWidth,left+realPicWidth,top+realPicHeight)
        canvas?.drawRoundRect(rectFHorizontal,lineRound,lineRound,paint)
    }

    /** 边框 */
    fun drawBorderLines(canvas: Canvas?,left:Float,top:Float) {
        canvas?.drawLine(left,top,left,top+realPicHeight,paint)
        canvas?.drawLine(left,top,left+realPicWidth,top,paint)
        canvas?.drawLine(left+realPicWidth,top,left+realPicWidth,top+realPicHeight,paint)
        canvas?.drawLine(left,top+realPicHeight,left+realPicWidth,top+realPicHeight,paint)
    }

    /** 遮罩 */
    fun drawMask(canvas: Canvas?,left:Float,top:Float) {

        /** 左边 */
        canvas?.drawRect(0f,0f,left,displayHeight.toFloat(),spacePint)
        /** 上边 */
        canvas?.drawRect(left,0f,displayWidth.toFloat(),top,spacePint)
        /** 右边 */
        canvas?.drawRect(left+realPicWidth,top,displayWidth.toFloat(),displayHeight.toFloat(),spacePint)
        /** 下边 */
        canvas?.drawRect(left,top+realPicHeight,displayWidth-left,displayHeight.toFloat(),spacePint)
    }

    /**
     * Only drawing uses these sizes; the view is not re-measured, and postInvalidate lets this be
     * called from a non-UI thread.
     */
    fun setSize(displayWidth:Int,displayHeight:Int,realPicWidth:Int,realPicHeight:Int){
        this.displayWidth = displayWidth
        this.displayHeight = displayHeight
        this.realPicWidth = realPicWidth
        this.realPicHeight = realPicHeight
        LogUtil2.debug(ViewFinderView::class.java.simpleName,"displayWidth==${displayWidth}")
        LogUtil2.debug(ViewFinderView::class.java.simpleName,"displayHeight==${displayHeight}")
        LogUtil2.debug(ViewFinderView::class.java.simpleName,"realPicWidth==${realPicWidth}")
        LogUtil2.debug(ViewFinderView::class.java.simpleName,"realPicHeight==${realPicHeight}")
        postInvalidate()
    }

    /**
     * Runs from every constructor, so both paints are configured before the first onDraw.
     */
    fun initDimensions(){
        lineWidth = resources.getDimensionPixelSize(R.dimen.margin_3dp)
        lineRound = lineWidth/2f
        lineVertical = resources.getDimensionPixelSize(R.dimen.margin_15dp)
        linehorizontall = resources.getDimensionPixelSize(R.dimen.margin_19dp)
        paint.color = lineColor
        paint.style = Paint.Style.FILL
        spacePint.color = spaceFailColor
        spacePint.style = Paint.Style.FILL
        lineConnectHeight = resources.getDimensionPixelSize(R.dimen.margin_1dp)
    }

    /**
     * Recolours brackets and border only; the mask keeps its colour until showNormalState restores
     * lineColor.
     */
    fun showErrorState(){
        paint.color = lineErrorColor
        postInvalidate()
    }

    fun showNormalState(){
        paint.color = lineColor
        postInvalidate()
    }

}
