/*
 * Starts the flow that binds an email or phone to the logged-in user. startBindAct posts the
 * request's sourceType to the contact-way endpoint and can show a loading dialog while it waits.
 * On the main-thread response it either hands the LimitContactWayObj to the request's callBack, or
 * opens BindEmailAct, BindPhoneAct or BindEmailPhoneAct with a BindEmailPhoneReqObj built from the
 * request flags. startBindActOnResumeOnlyData posts the same request but only forwards the data.
 * getBindActName picks a screen from stored user info without a network call.
 */
package com.brilaria.xtrendlite.moudle.me.bind

import android.app.Dialog
import app.model3.BindRequest
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.entity.LimitContactWayObj
import com.brilaria.xtrendlite.entity.me.BindEmailPhoneReqObj
import com.brilaria.xtrendlite.moudle.me.bind.act.BindEmailAct
import com.brilaria.xtrendlite.moudle.me.bind.act.BindEmailPhoneAct
import com.brilaria.xtrendlite.moudle.me.bind.act.BindPhoneAct
import com.brilaria.xtrendlite.moudle.me.bind.utils.ThirdPartyStats
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.NumberUtils
import navigation.LoginNavigator
import kotlin.jvm.internal.Ref

object BindStartUtil {

    /**
     * Chooses a tracker by source: TASK_T and TASK_Q each send their own fixed id to
     * ThirdPartyStats, TASK_R and TASK_S share one named analytics event, and any other source
     * reports nothing.
     */
    fun handleTaskClick(source:Int){
        if(source == BindRequest.TASK_T) {
            ThirdPartyStats.trackClick(9998)
        }else if(source == BindRequest.TASK_Q){
            ThirdPartyStats.trackClick(9996)
        }else if (source == BindRequest.TASK_R || source == BindRequest.TASK_S){
            AnalyticsUtils.logEvent2(MyApplication.instance, "three_task_receive_click")
        }
    }

    /**
     * Returns a class name and never null. No email and no phone parts gives BindEmailPhoneAct,
     * and a phone with both telCode and mobileNum gives BindEmailAct. Email is checked first, so a
     * user with both email and phone gets BindPhoneAct. The result stays empty when no user info
     * is stored, or when email is empty and only one of telCode and mobileNum is set.
     */
    fun getBindActName(): String? {
        var bindActName = ""
        val userInfo = TradeHelper.getUserInfo(MyApplication.instance)
        if (userInfo != null) {
            if (StringUtils2.isEmpty(userInfo.email) &&
                StringUtils2.isEmpty(userInfo.telCode) &&
                StringUtils2.isEmpty(userInfo.mobileNum)) {
                bindActName = BindEmailPhoneAct::class.java.name

            } else if (StringUtils2.isNotEmpty(userInfo.email)) {
                bindActName = BindPhoneAct::class.java.name
            } else if (StringUtils2.isNotEmpty(userInfo.telCode) && StringUtils2.isNotEmpty(userInfo.mobileNum)) {
                bindActName = BindEmailAct::class.java.name
            }
        }
        return bindActName
    }

    /**
     * 打开邮箱绑定或手机绑定页面
     */
    fun startBindActDefault(){
        // The request is a freshly built BindRequest, so its default flags decide the loading
        // dialog, onlyData and callbacks.
        startBindAct(BindRequest())
    }

    /**
     * Listener shape for the contact-way result; the request callbacks below are invoked the same
     * way, through onResult with the response data.
     */
    interface ContactWayCallback{
        fun onResult(response: LimitContactWayObj)
    }

    /**
     * 打开邮箱绑定或手机绑定页面
     */
    fun startBindAct(request:BindRequest?){
        // This activity is used only for the login check and the loading dialog; navigation later
        // uses whichever valid activity is on top when the response arrives.
        var activity = BaseActivity.getTopValidActivity()
        if(activity != null && ActivityUtils2.isActivityValid(activity)) {
        request?.let {// 请求父类参数为空不跳
            // Logged-out users are sent to login, and because let is inline, return exits
            // startBindAct itself before any request is made.
            if (!TradeHelper.isLoggedIn(activity)) {
                LoginNavigator.navigateToLogin(activity)
                return
            }
            val params = HashMap<String, String>()
            params["sourceType"] = "${it.sourceType}"
            // Holds the dialog so the callback object reads the same instance; element stays null
            // when hideLoading is set, and the dismissal below is skipped then as well.
            val bindWayDialog = Ref.ObjectRef<Dialog>()
            if (!it.hideLoading) {
                bindWayDialog.element = DialogUtils.createDefaultLoadingDialog(activity, null)
                bindWayDialog.element?.show()
            }

            HttpClient.submit(
                "/user/info/third/limit/contact/way",
                params,
                object : ApiCallback<LimitContactWayObj>() {
                    override fun onResponse(response: HttpResponse<LimitContactWayObj>?) {
                        // When no valid activity is on top at response time, the whole response is
                        // ignored: the loading dialog is left as is and no callback runs.
                        var activity = BaseActivity.getTopValidActivity()
                        if (ActivityUtils2.isActivityValid(activity)) {
                            if (!it.hideLoading) {
                                bindWayDialog.element?.let { dialog ->
                                    if (dialog.isShowing) {
                                        dialog.dismiss()
                                    }
                                }
                            }

                            if (response != null && response.isSuccess && response.data != null) {

                                // onlyData short-circuits: callBack gets the data, no click is
                                // reported and no screen opens; return here leaves only
                                // onResponse.
                                if(it.onlyData){
                                    it.callBack?.onResult(response.data!!)
                                    return
                                }

                                // Only isThird values 0 and 1 go on to the screen choice; any
                                // other value sends the data straight to callBack.
                                if (response.data!!.isThird != 1 && response.data!!.isThird != 0) {
                                    it.callBack?.onResult(response.data!!)
                                    return
                                }

                                // 点击任务上报
                                handleTaskClick(it.sourceType)
                                // The click is reported only on this path. The request flags are
                                // copied onto the params object that every opened screen receives,
                                // plus limitCountry from the response.
                                val params = BindEmailPhoneReqObj()
                                params.sourceType = it.sourceType
                                params.setIsFinishEmailOrPhone(it.isFinishEmailOrPhone)
                                params.isShowTokenPwdDialog = it.isShowTokenPwdDialog
                                params.otherHandleType = it.otherHandleType
                                params.isEnableBackOperate = it.enableBackOperate
                                params.isHideBindSuccessView  = it.hideBindSuccessView
                                params.isRemoveBackAndCust = it.removeBackAndCust
                                params.limitCountry = response.data!!.limitCountry

                                // The type goes through NumberUtils.valueOrDefault with "0" as
                                // fallback. With 0 the data goes to callBack and no screen opens.
                                // Values 2 to 6 open a screen and then call invokeCallBack, not
                                // callBack. Any other value does nothing.
                                when (NumberUtils.valueOrDefault(response.data!!.type,"0")) {
                                    "0" -> {
                                        it.callBack?.onResult(response.data!!)
                                    }
                                    //邮箱绑定
                                    "2" -> {
                                        // Every BindEmailAct and BindPhoneAct launch passes the
                                        // same fixed 97 and the response isPw; the fourth argument
                                        // is false here and true in branches 5 and 6, which
                                        // otherwise match 2 and 3.
                                        BindEmailAct.startWithRequest(
                                            activity,
                                            97,
                                            response.data!!.isPw,
                                            false,
                                            params
                                        )
                                        it.invokeCallBack?.onResult(response.data!!)
                                    }
                                    //手机绑定
                                    "3" -> {
                                       BindPhoneAct.startWithRequest(
                                           activity,
                                           97,
                                           response.data!!.isPw,
                                           false,
                                           params
                                       )
                                       it.invokeCallBack?.onResult(response.data!!)
                                    }
                                    //邮箱手机绑定
                                    "4" -> {
                                        // BindEmailPhoneAct also receives email, telCode and
                                        // telphone from the response; activity is forced non-null
                                        // here, while the other branches pass it as it is.
                                        BindEmailPhoneAct.start(
                                            activity!!,
                                            response.data!!.isPw,
                                            response.data!!.email,
                                            response.data!!.telCode,
                                            response.data!!.telphone,
                                            params
                                        )
                                       it.invokeCallBack?.onResult(response.data!!)
                                    }

                                    "5" -> {
                                        BindEmailAct.startWithRequest(
                                            activity,
                                            97,
                                            response.data!!.isPw,
                                            true,
                                            params
                                        )
                                        it.invokeCallBack?.onResult(response.data!!)
                                    }

                                    "6" -> {
                                        BindPhoneAct.startWithRequest(
                                            activity,
                                            97,
                                            response.data!!.isPw,
                                            true,
                                            params
                                        )
                                        it.invokeCallBack?.onResult(response.data!!)
                                    }
                                }

                            } else {
                                // Failures, including a null response or missing data, show
                                // errorInfo as a toast, or an empty string when there is none.
                                DialogUtils.showDefaultToast(
                                    activity,
                                    StringUtils2.nullToEmpty(response?.errorInfo)
                                )
                            }
                        }
                    }

                    // Main-thread delivery keeps the dialog dismissal, toast and activity launches
                    // on the UI thread.
                    override fun shouldInMainThread(): Boolean {
                        return true
                    }
                })
        }
        }
    }

    /**
     * Posts the same request without a login check, loading dialog or screen choice. On success
     * callBack always gets the data, whatever isThird or type say. A null request is still sent,
     * with an empty sourceType, and its result reaches no callback.
     */
    fun startBindActOnResumeOnlyData(request:BindRequest?){
        val params = HashMap<String, String>()
        params["sourceType"] = request?.sourceType?.toString() ?: ""
        HttpClient.submit(
            "/user/info/third/limit/contact/way",
            params,
            object : ApiCallback<LimitContactWayObj>() {
                override fun onResponse(response: HttpResponse<LimitContactWayObj>?) {
                    // This checks getTopActivity rather than getTopValidActivity; when that
                    // activity is not valid, success and failure are both ignored.
                    if (ActivityUtils2.isActivityValid(BaseActivity.getTopActivity())) {
                        if (response != null && response.isSuccess && response.data != null) {
                            request?.callBack?.onResult(response.data!!)
                        } else {
                            DialogUtils.showDefaultToast(
                                BaseActivity.getTopActivity(),
                                StringUtils2.nullToEmpty(response?.errorInfo)
                            )
                        }
                    }
                }

                override fun shouldInMainThread(): Boolean {
                    return true
                }
            })
    }
}
