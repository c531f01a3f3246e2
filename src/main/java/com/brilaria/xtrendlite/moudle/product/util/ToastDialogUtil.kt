/*
 * Shows a short centred dialog with a text, one at a time, and closes it on its own after 2000 ms.
 * showToast cancels the pending timer and any queued message 0, closes the dialog on screen and
 * builds a new one. The timer's runnable sends message 0, and handleDismissMessage closes the
 * dialog only if its owner activity is still alive. toastDialog, dismissRunnable and handler are
 * shared state bound to the main looper, so the dialog calls belong on the main thread.
 */
package com.brilaria.xtrendlite.moudle.product.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2

object ToastDialogUtil {

  //弹框类型，msg为空时决定显示的文字
  var typeOne = 1
  /**
   * These type values choose the default title when msg is empty; any other value leaves the
   * layout's own text.
   */
  var typeTwo = 2
  var typeThree = 3
  var typeFour = 4

  var toastDialog: BaseDialog2? =null
  var dismissRunnable: Runnable? = null
  /**
   * Returning false from the callback lets the Handler's own handleMessage run after it.
   */
  var handler =  Handler(Looper.getMainLooper(), Handler.Callback { msg: Message -> handleDismissMessage(msg) })
  private fun handleDismissMessage(msg: Message): Boolean {
    // Message 0 is the only one acted on; all others are ignored.
    if (msg.what == 0) { // MSG_DISMISS_TOAST
      if (toastDialog != null ){
        if (toastDialog!!.isShowing) {
          val context = toastDialog!!.ownerActivity
          // With a missing or finishing owner activity the reference is dropped instead of
          // dismissed; a dialog that is not showing is kept as is.
          if (context != null
            && !context.isFinishing
          ) {
            toastDialog!!.dismiss()
          } else {
            toastDialog = null
          }
        }
      }
    }

    return false
  }




  private fun onToastCancelled() {
    // 取消自动关闭任务
    if (dismissRunnable != null) {
      handler.removeCallbacks(dismissRunnable!!)
    }
  }

  //展示弹框
  fun showToast(context: Activity, type :Int,msg:String) {
    // Remove the previous auto-close task so it cannot close the new dialog.
    onToastCancelled()
    // A dismiss message that is already queued is removed too, so it cannot close the dialog built
    // below.
    handler.removeMessages(0)
    if(toastDialog != null && toastDialog!!.isShowing){
      toastDialog!!.dismiss()
    }
    //展示全局弹窗
    toastDialog = BaseDialog2(context, R.style.ToastDialog)
    val view =
      LayoutInflater.from(context).inflate(R.layout.dlg_add_option_success, null) as View
    val tvTitle: TextView = view.findViewById(com.netease.nim.uikit.R.id.tv_title)
    // For example, type 3 with an empty msg shows s6_331, while type -1 with an empty msg keeps
    // the layout's text.
    if(msg.isEmpty()){
      if (type == typeThree) {
        tvTitle.setText(context.getString(R.string.s6_331))
      } else if (type == typeOne) {
        tvTitle.setText(context.getString(R.string.s5_121))
      }else if (type == typeFour){
        tvTitle.setText(context.getString(R.string.s6_332))
      } else if (type == typeTwo){
        tvTitle.setText(context.getString(R.string.s5_122))
      }
    }else{
      tvTitle.setText(msg)
    }
    toastDialog!!.window?.setGravity(Gravity.CENTER)
    toastDialog!!.setContentView(view)
    toastDialog!!.window?.setBackgroundDrawable(null)
    toastDialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
    // The owner activity is set so handleDismissMessage can check that it is not finishing.
    toastDialog!!.ownerActivity = context
    DialogUtils.setWindowWidth350(toastDialog!!.window)
    // A cancelled dialog removes its pending timer so no later dismiss is sent for it.
    toastDialog!!.setOnCancelListener { onToastCancelled() }

    toastDialog!!.show()
    // 2. 定义自动关闭任务
    dismissRunnable = Runnable { sendDismissMessage() }
    // 3. 启动自动关闭任务
    handler.postDelayed(dismissRunnable!!, 2000)
  }

  /**
   * The timer goes through message 0 so that removeMessages(0) in showToast can also cancel it.
   */
  private fun sendDismissMessage() {
    // 通过 Handler 切换到主线程，更新 UI
    handler.sendEmptyMessage(0)
  }

  fun showToastByType(context: Activity, type :Int) {
    showToast(context,type,"")
  }

  fun  showToastMessage(context: Activity,msg:String) {
    // -1 matches none of the type values, so the title comes only from msg.
    showToast(context,-1,msg)
  }



}
