/*
 * Decides where a user goes next in a multi-step signup flow, opens that screen, and reports an
 * integer result to a callBack. requestNextStep posts to /user/profile/flow/path and passes the
 * returned NoviceRegister, or null on failure, to gotoNextStep. gotoNextStep checks flowNum, then
 * tests the flags in the fixed order 8, 4, 2, 1 and opens the screen for the first one that is
 * set. When the caller's source matches the third field, a completion dialog appears first and
 * navigation waits for its button. jumpByAccountSignType is a separate entry point that routes by
 * an account sign-type code and a register jump type.
 */
package com.brilaria.xtrendlite.moudle.notice.util

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.entity.LimitContactWayObj
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.login.act.AccountSelectAct
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct
import com.brilaria.xtrendlite.moudle.profile.AccountPorAct
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import app.model2.NoviceRegister
import app.model3.BindRequest

/**
 * Stateless singleton: every call takes its own Context and callback, so no state is shared
 * between calls.
 */
object NoviceSignStepHelper {

    /**
     * 来源：注册页
     */
    const val SIGNUP_FRAG = "signupFrag"

    /**
     * 来源：AY表单
     */
    const val AY_FILL = "ayFill"

    /**
     * 来源：绑定
     */
    const val BIND_FILL = "bindFill"

    /**
     * 来源：POI
     */
    const val POI_FILL = "poiFill"

    /**
     * 来源：POR
     */
    const val POR_FILL = "porFill"

    const val PWD_FILL = "pwdFill"

    /**
     * 进入下一个 注册步骤:
     *   AY表单：8
     *   绑定：4
     *   Proof of Identity(POI)：2
     *   Proof of Residence(PoR)：1
     *
     */
    fun gotoNextStep(context: Context, flowNum: Int, noviceRegister: NoviceRegister?, source: String, callBack: (jumpRet: Int) -> Unit) {
        //防传空对象
        var novReg = noviceRegister
        // A null register is replaced by one built from flowNum, so the branches below never see
        // null. requestNextStep relies on this when its request fails, passing null with flowNum
        // 0.
        if (novReg == null) {
            novReg = NoviceRegister(flowNum, 0, 1, 1)
        }
        LogUtil2.debug("NoviceSignStepHelper", "onGotoNextStep flowNum =${novReg.flowNum}")
        // 如果4个步骤都完成
        if (novReg.flowNum == 0) {
            //来源页匹配时弹完成提示
            if ((source == AY_FILL && !novReg.third)
                    || (source == BIND_FILL && novReg.third)) {
                // With a matching source on a finished flow, callBack is not called here. It is
                // called only from the button handler, after linkUrl is opened, so the caller gets
                // its result only once the user taps.
                DialogHelper.showHeaderSingleButtonDialog(context,
                        ContextCompat.getDrawable(context, R.drawable.icon_tick_complete),
                        context.getString(R.string.s32_510), novReg.subTitle,
                        context.getString(R.string.s32_512)) { di: DialogInterface, view: View ->
                    AnalyticsUtils.logEvent2(context, "click_app_ay_2")
                    SchemeRouter.openScheme(context, novReg.linkUrl)
                    di.dismiss()
                    callBack.invoke(0)
                }
                //统计：完成弹窗展示
                AnalyticsUtils.logEvent2(context, "show_ay_submit_2")
            } else {
                // The flow is finished but the source did not match, for example BIND_FILL with
                // third false. No dialog appears and 1 is reported, the only place this method
                // reports 1.
                callBack.invoke(1)
            }
        } else {
            //有任意步骤未完成 且为hasFlag8 的
            if (novReg.hasFlag8()) { //先填表
                // This branch is tested first, so when several flags are set only the earliest in
                // the order 8, 4, 2, 1 is acted on. For example, a register with both flag 4 and
                // flag 2 goes to binding, not to POI.
                LogUtil2.debug("NoviceSignStepHelper", "onGotoNextStep ay ")
                val bd = Bundle()
                bd.putString("sourceOfEntry", "ay_register")
                // Opens entry 1 of the form screen with the ay_register source bundle, then
                // reports 0 at once without waiting for the form.
                ProfileAct3.openWithEntryBundle(context, 1, "register", bd)
                callBack.invoke(0)
            } else if (novReg.hasFlag4()) { //绑定
                LogUtil2.debug("NoviceSignStepHelper", "onGotoNextStep bind ")
                // Only AY_FILL with third false shows the dialog before binding. BIND_FILL is not
                // checked here, unlike the POI and PoR branches.
                if ((source == AY_FILL && !novReg.third)) {//普通页面已填完了 需要显示弹窗
                    showCompleteDialog(context) {
                        when (it) {
                            1 -> callBack.invoke(0)
                            // showCompleteDialog only ever reports 0, so binding starts after the
                            // user taps the dialog button.
                            0 -> gotoBindStep(novReg, callBack)
                        }
                    }
                } else {
                    gotoBindStep(novReg, callBack)
                }
            } else if (novReg.hasFlag2()) { //poi筛选
                LogUtil2.debug("NoviceSignStepHelper", "onGotoNextStep poi ")
                // Uses the same source rule as the finished-flow case: AY_FILL with third false,
                // or BIND_FILL with third true, shows the dialog and opens entry 3 of the form
                // screen after the tap.
                if ((source == AY_FILL && !novReg.third)
                        || (source == BIND_FILL && novReg.third)) {
                    // 已完成AY表单 仅剩POI最后一步
                    showCompleteDialog(context) {
                        when (it) {
                            1 -> {
                                callBack.invoke(0)
                            }
                            0 -> {
                                ProfileAct3.openWithEntry(context, 3, "register") //注册页面
                                callBack.invoke(0)
                            }
                        }
                    }
                } else {
                    // Any other source opens entry 3 directly, with no dialog.
                    ProfileAct3.openWithEntry(context, 3, "register") //注册页面
                    callBack.invoke(0)
                }

            } else if (novReg.hasFlag1()) { //地址筛选
                LogUtil2.debug("NoviceSignStepHelper", "onGotoNextStep por ")
                // Same source rule again; the PoR screen is started with sourcePage register,
                // either after the dialog or directly.
                if ((source == AY_FILL && !novReg.third) || (source == BIND_FILL && novReg.third)) {
                    // 已完成AY表单 仅剩PoR最后一步
                    showCompleteDialog(context) {
                        when (it) {
                            1 -> {
                                callBack.invoke(0)
                            }
                            0 -> {
                                val intent = Intent()
                                intent.putExtra("sourcePage", "register")
                                intent.setClass(context, AccountPorAct::class.java)
                                context.startActivity(intent)
                                callBack.invoke(0)
                            }
                        }
                    }
                } else {
                    val intent = Intent()
                    intent.putExtra("sourcePage", "register")
                    intent.setClass(context, AccountPorAct::class.java)
                    context.startActivity(intent)
                    callBack.invoke(0)
                }
            } else {
                //其它意外
                LogUtil2.debug("NoviceSignStepHelper", "onGotoNextStep error ")
                // No flag matched while flowNum is nonzero, so nothing is opened, but 0 is still
                // reported so the caller can continue.
                callBack.invoke(0)
            }

        }
    }

    // 调到Bind
    fun gotoBindStep(noviceRegister: NoviceRegister, callBack: (jumpRet: Int) -> Unit) {
        LogUtil2.debug("NoviceSignStepHelper", "onGotoBindStep ")
        // Both the result callback and the invoke callback map to 0, so the caller cannot tell
        // which one fired, and the contact-way data is ignored.
        BindStartUtil.startBindAct(
            BindRequest().setSourceType(BindRequest.SOURCE_TYPE_REGISTER_OTH_AY)
                .setOtherHandleType(-4)
                .setNoviceRegister(noviceRegister)
                .setRemoveBackAndCust(true)
                .setCallBack(object : BindStartUtil.ContactWayCallback {
                    override fun onResult(data: LimitContactWayObj) {
                        callBack.invoke(0)
                    }
                })
                .setInvokeCallBack(object : BindStartUtil.ContactWayCallback {
                    override fun onResult(data: LimitContactWayObj) {
                        callBack.invoke(0)
                    }
                }))

    }

    //暖心提示弹窗
    fun showCompleteDialog(context: Context, dlgCall: (confirm: Int) -> Unit) {
        // Shows the completion header dialog with an empty subtitle. Its button dismisses the
        // dialog and always reports 0 to dlgCall.
        DialogHelper.showHeaderSingleButtonPlain(
                context,
                ContextCompat.getDrawable(context, R.drawable.icon_tick_complete),
                context.getString(R.string.s32_510),
                "",
                context.getString(R.string.s32_512)) { di: DialogInterface, view: View ->
            di.dismiss()
            dlgCall.invoke(0)
        }
    }

    /**
     *   请求下一步步骤
     */
    fun requestNextStep(context: Context, source: String, callBack: (jumpRet: Int) -> Unit) {
        LogUtil2.debug("NoviceSignStepHelper", "onReqNextStep source =${source}")
        val pms: MutableMap<String, String> = HashMap()
        pms["showContent"] = "0"
        HttpClient.submit<NoviceRegister>("/user/profile/flow/path",
                pms, object : ApiCallback<NoviceRegister>() {
            override fun onResponse(resp: HttpResponse<NoviceRegister>) {
                if (resp.isSuccess) {

                    val novReg = resp.getData()
                    // Example: with source AY_FILL and a response where hasFlag4 is false and
                    // hasFlag2 is true, 2 is reported and nothing is opened, leaving the POI step
                    // to the caller. Every other successful response goes to gotoNextStep with
                    // flowNum 0.
                    if (source == AY_FILL && novReg != null && !novReg.hasFlag4() && novReg.hasFlag2()) {
                        //仅剩POI时返回2，交由调用方处理
                        callBack.invoke(2)

                    } else {
                        gotoNextStep(context, 0, novReg, source, callBack)

                    }

                } else {
                    // On failure, the null data makes gotoNextStep build a fallback register from
                    // flowNum 0, so routing still happens.
                    gotoNextStep(context, 0, null, source, callBack)

                }

            }

            // The handlers open dialogs and activities, so the response is requested on the main
            // thread.
            override fun shouldInMainThread(): Boolean {
                return true
            }
        })
    }


    fun jumpByAccountSignType(context: Context, accountSignType: String?,registerJumpType: Int?, callBack: (jumpRet: Int) -> Unit) {
        LogUtil2.debug("onGotoNextStep","accSignType=$accountSignType registerJumpTyp$registerJumpType")

        // A3, A4, A7-1 and A7-2 go to the account selection screen, with registerJumpType passed
        // as text.
        when(accountSignType){
            "A3","A4","A7-1","A7-2" ->{
                //分岔页面
                AccountSelectAct.start(context,registerJumpType.toString(),accountSignType)
                callBack.invoke(0)
                return
            }
            "A5"->{
                // For A5, only jump types 2, 0 and 1 navigate: type 2 opens the optionTradeRR
                // scheme, and types 0 and 1 open the form screen.
                when(registerJumpType){
                    2->{
                        LogUtil2.debug("onGotoNextStep","REGISTER_JUMP_TYPE_QUICK")
                        val map = HashMap<String,String>()
                        map["fromNewStep"] = "1"
                        map["accountSelectType"] = accountSignType
                        map["sourcePage"] = OptionTradeMainAct.SOURCE_PAGE_REGISTER
                        SchemeRouter.openUrlWithParams(context,"optionTradeRR",map)
                        return
                    }
                    0, 1 -> {
                        LogUtil2.debug("onGotoNextStep","REGISTER_JUMP_TYPE_AY")
                        val bundle = Bundle()
                        bundle.putString("fromNewStep","1")
                        bundle.putString("sourceOfEntry","ay_register")
                        ProfileAct3.openWithEntryBundle(context, 1, "register", bundle)
                        callBack.invoke(0)
                        return
                    }
                }
                return
            }
            "A1","A2","A9", //ay
            "A6-1","A6-2","A8-1","A8-2"->{
                // A1, A2, A9 and the A6 and A8 variants open the form screen as A5 does with type
                // 0 or 1, but they also pass accountSelectType.
                val bundle = Bundle()
                bundle.putString("fromNewStep","1")
                bundle.putString("accountSelectType",accountSignType)
                bundle.putString("sourceOfEntry","ay_register")
                ProfileAct3.openWithEntryBundle(context, 1, "register", bundle)
                callBack.invoke(0)

                return
            }
            else ->{
                //其它都当成A5处理
            }
        }
        // Reached only from the else branch, since every listed case returns. An unlisted code or
        // null opens optionTradeRR as A5 type 2 does, with null sent as an empty
        // accountSelectType.
        val map = HashMap<String,String>()
        map["fromNewStep"] = "1"
        map["accountSelectType"] = accountSignType ?: ""
        map["sourcePage"] = OptionTradeMainAct.SOURCE_PAGE_REGISTER
        SchemeRouter.openUrlWithParams(context,"optionTradeRR",map)

    }
}
