/*
 * A FrameLayout that inflates a signals panel and fills it from a SignalsObj. bindSignals stores
 * the object and a page id, writes the text fields and right-aligns four blocks in right-to-left
 * layouts. Tapping the pdfUrl view opens the object's legalDocument in WebActivity and logs an
 * analytics event chosen by viewPage. The link opens a page only after bindSignals has been given
 * a non-null object.
 */
package com.brilaria.xtrendlite.moudle.product.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.product.entity.SignalsObj
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.AnalyticsTracker

import app.binding.SignalsDataBinding

public class SignalDataLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context,attrs,defStyleAttr){
  /**
   * The binding is inflated into this layout, so its views are children of this FrameLayout.
   */
  private var binding: SignalsDataBinding? = null
  var signalsObj:SignalsObj? = null

  companion object{
    /**
     * These page values pick which analytics event a tap on the document link sends.
     */
    const val PAGE_SIGNAL_DATA = 0
    const val PAGE_SIGNAL_PG = 1
  }

  var viewPage:Int =0


  /**
   * The init block comes after the binding, signalsObj and viewPage initializers, which run in
   * declaration order; placed before them, binding would be reset to null after inflation.
   */
  init {
    initView(context)
  }

  private fun initView(context: Context) {
    binding = SignalsDataBinding.inflate(LayoutInflater.from(context),this,true)
    binding?.pdfUrl?.setOnClickListener {
      onDetailClick(this,it)
    }
  }

  private fun onDetailClick(parentLayout: SignalDataLayout, v: View) {
    // With no signalsObj no page opens, but the event below is still logged.
    signalsObj?.let {
      WebActivity.startWithUrl(parentLayout.context, "", it.legalDocument);
    }
    // viewPage values other than the two constants log no event.
    if(viewPage == PAGE_SIGNAL_DATA) {
      AnalyticsTracker.logEvent2(context, "click_law_signal_data_pop")
    }else if(viewPage == PAGE_SIGNAL_PG){
      AnalyticsTracker.logEvent2(context, "click_law_signal_pg")
    }
  }

  /**
   * A null signals clears the stored object and page data use, but the texts written by an earlier
   * call stay on screen.
   */
  fun bindSignals(signals:SignalsObj? =null, viewPage:Int =0){
    this.signalsObj = signals
    this.viewPage = viewPage
    if(signals != null){
      binding?.pivot?.text = signals.pivot
      binding?.tradeStrategy?.text = signals.tradeStrategy
      binding?.backStrategy?.text = signals.backStrategy
      binding?.comments?.text = signals.comments
      binding?.supportAndResistances?.text = signals.supportAndResistances
      // These four lines fill string resources with the signal's fields as arguments, except the
      // price, which is appended to its label.
      binding?.person?.text = resources.getString(R.string.s5_424,signals.signalPerson)
      binding?.editTime?.text = resources.getString(R.string.s5_426,signals.writteOn)
      binding?.editPrice?.text = resources.getString(R.string.s5_427) +"${signals.priceReference}"
      binding?.editInver?.text = resources.getString(R.string.s5_428,signals.inverstmentHorizon)
      binding?.pdfUrl?.text = signals.legalDocument

      // The gravity is only set to RIGHT here and never reset, so a view bound once in RTL stays
      // right-aligned.
      if(ListUtils.isRtl()){
        binding?.pivot?.gravity = Gravity.RIGHT
        binding?.tradeStrategy?.gravity = Gravity.RIGHT
        binding?.backStrategy?.gravity = Gravity.RIGHT
        binding?.supportAndResistances?.gravity = Gravity.RIGHT
      }
    }
  }
}
