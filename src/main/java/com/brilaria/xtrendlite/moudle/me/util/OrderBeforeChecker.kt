/*
 * Runs a pre-order check against the server and turns the answer into a callback result and, when
 * something blocks the order, a dialog. checkBeforeOrder either reports success at once or posts
 * the voucher, pending-order and proCode values, and OrderBeforeCallback handles the reply. That
 * callback tests the response's text fields in a set order and shows the matching dialog through
 * showOrderDialog. The caller's function receives (passed, errorCode, message): true with empty
 * strings when nothing blocks, false with the blocking text, or false with the server's error code
 * and info on failure.
 */
package com.brilaria.xtrendlite.moudle.me.util

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.prefs.LogUtil2
import com.netease.nim.uikit.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.entity.trade.OrderBeforeMsgObj
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DrawableUtils

/**
 * 下单前检查，并按返回的内容弹出提示框
 */
object OrderBeforeChecker {
    /**
     * Type codes switched on by showOrderDialog. Within this object only TYPE_SENSITIVE,
     * TYPE_LIMIT and TYPE_MISSING are passed. A string matching none of them shows no dialog.
     */
    const val TYPE_LIMIT = "0"
    const val TYPE_MISSING = "1"
    const val TYPE_SENSITIVE = "2"
    const val TYPE_UNUSED_3 = "3"
    const val TYPE_SUCCESS = "4"
    const val TYPE_UNUSED_5 = "5"

    /**
     * With skipCheck the callback runs synchronously with (true, "", "") and no request is sent.
     * Otherwise the result arrives later through OrderBeforeCallback. Each boolean flag is sent as
     * "1" or "0".
     */
    fun checkBeforeOrder(
        context: BaseActivity,
        skipCheck: Boolean,
        useVoucher: Boolean,
        isPendingOrder: Boolean,
        proCode: String,
        callBack: Function3<in Boolean, in String, in String, Unit>
    ) {
        if (skipCheck) {
            callBack.invoke(true, "", "")
        } else {
            val hashMap = HashMap<String, String>()
            hashMap["voucher"] = if (useVoucher) "1" else "0"
            hashMap["pendingOrder"] = if (isPendingOrder) "1" else "0"
            hashMap["contactCode"] = proCode
            HttpClient.submit(
                "/app/whwp/exchange/trade/create/order/before",
                hashMap,
                OrderBeforeCallback(context, callBack)
            )
        }
    }

    /**
     * Converts one pre-order response into at most one dialog and exactly one callback call.
     * callBack may be null; dialogs still show, but no result is reported.
     */
    class OrderBeforeCallback(
        private val activity: BaseActivity,
        private val callBack: Function3<in Boolean, in String, in String, Unit>?
    ) : ApiCallback<OrderBeforeMsgObj>() {
        override fun onResponse(response: HttpResponse<OrderBeforeMsgObj>) {
            LogUtil2.debug("Log", "请求日志：${response.isSuccess} - ${response.data}")
            // A successful response with null data goes to the error branch, like a failed one.
            if (response.isSuccess && response.data != null) {
                val beforeMsgObj = response.data
                // Only the first non-empty field, checked in the order sensitive, limit, missing,
                // produces a dialog. For example, if both limitContent and missingContent are set,
                // only the limit dialog shows and the callback gets limitContent.
                if (!TextUtils.isEmpty(beforeMsgObj.sensitiveContent)) {
                    showOrderDialog(
                        TYPE_SENSITIVE,
                        activity,
                        activity.resources.getString(com.rynatsa.xtrendlite.R.string.s25_230),
                        beforeMsgObj.sensitiveContent,
                        activity.resources.getString(com.rynatsa.xtrendlite.R.string.s25_27),
                        null,
                        null
                    ) { dialog: DialogInterface, view: View -> dialog.dismiss() }
                    // The callback runs right after the dialog is shown, not when the user
                    // dismisses it. errorCode is empty in every blocked case.
                    callBack?.invoke(false, "", beforeMsgObj.sensitiveContent)
                } else if (!TextUtils.isEmpty(beforeMsgObj.limitContent)) {
                    AnalyticsTracker.logEvent2(activity, "show_ques_three_fail_dialog")
                    showOrderDialog(
                        TYPE_LIMIT,
                        activity,
                        activity.resources.getString(com.rynatsa.xtrendlite.R.string.s25_230),
                        beforeMsgObj.limitContent,
                        activity.resources.getString(com.rynatsa.xtrendlite.R.string.s25_27),
                        null,
                        null
                    ) { dialog: DialogInterface, view: View ->
                        AnalyticsTracker.logEvent2(
                            activity,
                            "click_know_ques_three_fail"
                        )
                        dialog.dismiss()
                    }
                    callBack?.invoke(false, "", beforeMsgObj.limitContent)
                } else if (!TextUtils.isEmpty(beforeMsgObj.missingContent)) {
                    AnalyticsTracker.logEvent2(activity, "show_trading_exper_dialog")
                    // Two buttons: okClick, labelled s25_232, opens the profileTradeExp scheme,
                    // and function, labelled s25_88, only dismisses. showOrderDialog binds btnStr
                    // to okClick and subContent to function.
                    showOrderDialog(
                        TYPE_MISSING,
                        activity,
                        activity.resources.getString(com.rynatsa.xtrendlite.R.string.s25_230),
                        beforeMsgObj.missingContent,
                        activity.resources.getString(com.rynatsa.xtrendlite.R.string.s25_232),
                        activity.resources.getString(com.rynatsa.xtrendlite.R.string.s25_88),
                        { dialog: DialogInterface, view: View ->
                            AnalyticsTracker.logEvent2(
                                activity,
                                "click_later_trading_dialog"
                            )
                            dialog.dismiss()
                        },
                        { dialog: DialogInterface, view: View ->
                            AnalyticsTracker.logEvent2(
                                activity,
                                "click_complete_trading_dialog"
                            )
                            SchemeRouter.openScheme(activity, "profileTradeExp")
                            dialog.dismiss()
                        }
                    )
                    callBack?.invoke(false, "", beforeMsgObj.missingContent)
                } else {
                    // No blocking text means the order may proceed.
                    callBack?.invoke(true, "", "")
                }
            } else {
                // The server's error code and info become the second and third callback arguments.
                callBack?.invoke(false, response.errorCode, response.errorInfo)
            }
        }

        /**
         * onResponse shows dialogs, and Android UI work has to run on the main thread.
         */
        override fun shouldInMainThread(): Boolean {
            return true
        }
    }

    /**
     * Picks a dialog layout by type. okClick handles the main button; function is an optional
     * second handler. The !! on each handler argument assumes DialogHelper passes a non-null
     * dialog and view.
     */
    fun showOrderDialog(
        type: String,
        context: Context,
        title: String,
        content: String,
        btnStr: String,
        subContent: String?,
        function: ((DialogInterface, View) -> Unit)?,
        okClick: (DialogInterface, View) -> Unit
    ) {
        when (type) {
            // Limit: one button on a tinted background. subContent and function are ignored here.
            TYPE_LIMIT -> DialogHelper.showBoldTitleSingleButtonDialog(
                context,
                title,
                true,
                content,
                1,
                btnStr,
                DrawableUtils.tintDrawableWithColorRes(
                    context,
                    ContextCompat.getDrawable(context, R.drawable.white_round_3dp),
                    com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                )
            ) { dialog, view ->
                okClick.invoke(
                    dialog!!,
                    view!!
                )
            }

            // Missing: two buttons. btnStr goes with okClick, and subContent labels the second
            // button, which goes with function. If function is null, that handler invokes nothing.
            TYPE_MISSING -> DialogHelper.showBoldDualButtonDialog(
                context,
                title,
                true,
                content,
                1,
                btnStr,
                subContent,
                { dialog, view ->
                    okClick.invoke(
                        dialog!!,
                        view!!
                    )
                },
                { dialog, view ->
                    function?.invoke(
                        dialog!!,
                        view!!
                    )
                }
            )

            // Success: header dialog with the success icon. function fills the handler slot before
            // okClick and is invoked only if non-null.
            TYPE_SUCCESS -> DialogHelper.showHeaderDialogWithCloseButton(
                context,
                context.resources.getDrawable(com.rynatsa.xtrendlite.R.drawable.dlg_new_ic_top_success),
                title,
                content,
                btnStr,
                DrawableUtils.tintDrawableWithColorRes(
                    context,
                    ContextCompat.getDrawable(context, R.drawable.white_round_3dp),
                    com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                ),
                { dialog, view -> function?.invoke(dialog!!, view!!) },
                { dialog, view -> okClick.invoke(dialog!!, view!!) }
            )

            // Error-icon header dialog for codes "2", "3" and "5". When function is null, null is
            // passed for its handler slot instead of a wrapping lambda. In the else branch,
            // function is smart-cast to non-null.
            TYPE_SENSITIVE, TYPE_UNUSED_3, TYPE_UNUSED_5 -> if (function == null) {
                DialogHelper.showHeaderDialogWithCloseButton(
                    context,
                    context.resources.getDrawable(com.rynatsa.xtrendlite.R.drawable.dlg_new_ic_top_error),
                    title,
                    content,
                    btnStr,
                    DrawableUtils.tintDrawableWithColorRes(
                        context,
                        ContextCompat.getDrawable(context, R.drawable.white_round_3dp),
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    ),
                    null
                ) { dialog, view -> okClick.invoke(dialog!!, view!!) }
            } else {
                DialogHelper.showHeaderDialogWithCloseButton(
                    context,
                    context.resources.getDrawable(com.rynatsa.xtrendlite.R.drawable.dlg_new_ic_top_error),
                    title,
                    content,
                    btnStr,
                    DrawableUtils.tintDrawableWithColorRes(
                        context,
                        ContextCompat.getDrawable(context, R.drawable.white_round_3dp),
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    ),
                    { dialog, view -> function.invoke(dialog!!, view!!) },
                    { dialog, view -> okClick.invoke(dialog!!, view!!) }
                )
            }
        }
    }
}
