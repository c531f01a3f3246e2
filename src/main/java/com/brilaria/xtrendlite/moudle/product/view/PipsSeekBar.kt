/*
 * A SeekBar that maps whole-number progress to a decimal value between a min and a max in fixed
 * steps, shown in a bound TextView that follows the thumb. setStep sets the range and the step
 * count, and setProgressByUser turns a value into progress. Each onDraw turns progress back into
 * text through formatProgressValue, stores it in progressByUserStr and in the bound ProductInfo.
 * Call setStep before setProgressByUser, since until then the range is 0 to 100 with step 1.
 */
package com.brilaria.xtrendlite.moudle.product.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import app.prefs.LogUtil2

import com.brilaria.xtrendlite.moudle.product.entity.ProductInfo
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

import java.math.BigDecimal

public class PipsSeekBar : SeekBar {

  constructor(context: Context?) : super(context)

  constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  var tv: TextView?=null

  var pipsObj: ProductInfo?=null
  private var maxValue: BigDecimal= BigDecimal("100")
  private var minValue: BigDecimal = BigDecimal("0")
  private var stepValue: BigDecimal =BigDecimal("1")
  var progressByUserStr:String=""

  /**
   * 根据当前滑动进度计算显示的数值
   */
  fun formatProgressValue():String{
    LogUtil2.debug("PipsSeekBar", "progress===" +progress)
    // The raw progress is written into the bound ProductInfo on every call, so on every draw.
    pipsObj?.currentProgress=progress
    //当前滑动量*固定步长+最小量就是当前滑动对应的数值
    var value=stepValue.multiply(BigDecimal(progress)).add(minValue)
    //防止因为步长原因不能准确滑到满值而超出最大值
    if(value > maxValue) value = maxValue
    // The BigDecimal becomes a double before moveLast0 formats it.
    return DecimalUtils.moveLast0(value.toDouble())
  }

  override fun onDraw(canvas: Canvas) {
    if (tv != null) {
      progressByUserStr= formatProgressValue()
      (tv as TextView).text = progressByUserStr
      val params: LinearLayout.LayoutParams = (tv as TextView).layoutParams as LinearLayout.LayoutParams
      // The margin moves in step with progress; e.g. progress 50, max 100, width 600 and
      // thumbOffset 20 give 0.5 * 540 + 8 = 278 px. If max and progress are both 0, the division
      // is NaN and toInt gives 0.
      params.leftMargin =
        (progress.toFloat() / max * (measuredWidth - thumbOffset * 3)).toInt() + 8
      (tv as TextView).layoutParams = params
    }
    // The label is updated before the bar draws; setting layoutParams asks for a new layout.
    super.onDraw(canvas)
  }




  /**
   * 设置当前的滑动的数值【对应数值要在最大值和最小值之间，否则校准成最大/最小值】
   *
   */
  fun setProgressByUser(progress:String){
    // A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
    var curVal =BigDecimal(progress)
    if(curVal < minValue) curVal =minValue
    else if(curVal > maxValue) curVal= maxValue
    // The quotient is truncated to whole steps. For example, min 0.5, step 0.1 and input 1.23
    // give 7.
    setProgress(curVal.subtract(minValue).divideToIntegralValue(stepValue).toInt())
  }


  /**
   * 设置最小值  最大值  步长
   *
   */
  fun setStep(max:String,min:String,step:String){
    maxValue=BigDecimal(max)
    minValue=BigDecimal(min)
    stepValue=BigDecimal(step)
    // For example, max 10, min 0.5 and step 0.1 give 95 steps; a zero step makes
    // divideToIntegralValue throw ArithmeticException.
    this.max=maxValue.subtract(minValue).divideToIntegralValue(stepValue).toInt()
  }

  fun bindPipsEntity(pipsObj:ProductInfo){
    this.pipsObj=pipsObj
  }

  fun bindTextView(tv:TextView){
    this.tv=tv
  }


}
