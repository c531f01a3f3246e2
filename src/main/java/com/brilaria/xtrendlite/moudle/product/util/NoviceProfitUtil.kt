/*
 * Shows a tip popup above an anchor view and decides whether such a tip may appear at all.
 * showNoviceTip posts showPopup to the view's queue, so the view is measured before it is read.
 * showPopup dismisses any popup still held in the shared popupWindow field, builds and places a
 * new one, and schedules dismissPopupLater after 5000 ms. isNoviceAllowed checks the type of the
 * top activity or the forceShow flag, and logRequest only logs that result together with
 * noviceStatus.
 */
package com.brilaria.xtrendlite.moudle.product.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.view.badge.DensityUtils

import app.binding.NovicePopBinding
import app.prefs.LogUtil2

object NoviceProfitUtil {
  val TAG = "NoviceProfitUtil"


  var noviceStatus: Boolean? = null
  var popupWindow: PopupWindow? = null
  var typeA: String = "1"
  var typeB: String = "2"

  /**
   * 新手卷推送是否允许展示
   */
  fun isNoviceAllowed(): Boolean {
    // The result is true when the top activity is one of four screen types, or when forceShow is
    // set; getTopActivity is called once for each check.
    return (BaseActivity.getTopActivity() is OptionTradeMainAct || BaseActivity.getTopActivity() is ProfileAct3 || BaseActivity.getTopActivity() is CashInAct || BaseActivity.getTopActivity() is RechargeWebAct) || forceShow
  }

  /**
   * When set, this flag makes isNoviceAllowed return true no matter which activity is on top.
   */
  var forceShow = false

  /**
   * 数据监测
   */
  fun logRequest(activity: BaseActivity?) {
    LogUtil2.info(
      TAG,
      "新手卷推送推送进入 请求接口查看是不是有新手卷盈利信息：" + isNoviceAllowed() + " - " + noviceStatus
    )
  }

  /**
   * left and right are dp margins for the message text, pos is a dp shift added to the horizontal
   * offset, and focusable sets both outside-touch and focus on the popup.
   */
  fun showNoviceTip(view: View?, left: Int, right: Int, msg: String, pos: Int,focusable:Boolean) {
    // A null view shows nothing; otherwise showPopup runs later, after pending layout, so
    // view.width and view.height are real sizes. The method ends the same way whatever post
    // returns.
    if (view == null || view.post(Runnable {
        showPopup(
          view,
          msg,
          left,
          right,
          focusable,
          pos
        )
      })) {
      return
    }
  }

  private fun showPopup(view: View, msg: String, left: Int, right: Int, focusable: Boolean, pos: Int) {
    // Only one popup is kept, so a previous one still on screen is closed before it is replaced.
    popupWindow?.let {
      if (it.isShowing) {
        it.dismiss()
      }
    }
    val viewLocation = IntArray(2)
    view.getLocationOnScreen(viewLocation)

    val binding = NovicePopBinding.inflate(LayoutInflater.from(view.context))
    // The cast needs popMessage and angleImage to sit in a LinearLayout, or a ClassCastException
    // is thrown.
    var layoutParam = binding.popMessage.getLayoutParams() as LinearLayout.LayoutParams
    binding.popMessage.setText(msg)
    layoutParam.leftMargin = DensityUtils.dpToPx(view.context, left.toFloat())
    layoutParam.rightMargin = DensityUtils.dpToPx(view.context, right.toFloat())
    layoutParam = binding.angleImage.getLayoutParams() as LinearLayout.LayoutParams
    val screenWidth = view.context.resources.displayMetrics.widthPixels
    // The arrow's right margin is half the anchor width plus half of margin_10dp; e.g. a 200 px
    // view and a 30 px dimen give 100 + 15 = 115 px.
    layoutParam.rightMargin =
      view.width / 2 + view.context.resources.getDimensionPixelSize(R.dimen.margin_10dp) / 2
    layoutParam.gravity = Gravity.RIGHT
    val widthSpec: Int =
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val heightSpec: Int =
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    // The popup is not laid out yet, so it is measured with no limits to get the natural size used
    // in the offsets below.
    binding.root.measure(widthSpec, heightSpec)

    popupWindow = PopupWindow(
      binding.root,
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val activity = view.context
    // When the activity is not valid, the new popup stays in popupWindow but is never shown, and
    // no timer is set.
    if (ActivityUtils2.isActivityValid(activity)) {
      popupWindow?.apply {
        isOutsideTouchable = focusable
        isFocusable = focusable
        // The y offset lifts the popup from below the anchor to above it; e.g. a 40 px view and an
        // 80 px popup give -120. The x offset shifts it left by its full width and back right by
        // pos dp.
        showAsDropDown(
          view,
          0 - binding.root.measuredWidth + DensityUtils.dpToPx(view.context, pos.toFloat()),
          0 - view.height - binding.root.measuredHeight,
          Gravity.RIGHT
        )
        // The identity check stops an older timer from closing a newer popup that has replaced
        // this one.
        Handler(Looper.getMainLooper()).postDelayed({
          if (popupWindow === this) dismissPopupLater(view)
        }, 5000)
      }
    }


  }

  /**
   * The popup is closed only when the context is a live Activity and the popup is showing; any
   * exception is printed and swallowed.
   */
  private fun dismissPopupLater(view: View) {
    try {
      popupWindow?.let {
        val activity = view.context
        if (activity != null && activity is Activity && !activity.isFinishing() && it.isShowing) {
          it.dismiss()
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }
}
