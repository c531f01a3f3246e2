/*
 * Fetches sign-in data from two server endpoints and turns each reply into a dialog, choosing
 * which dialog to show and what its buttons do from the reply's fields. showSignSuccessDialog
 * posts to the success-dialog endpoint. When that reply's canSignNow flag is true, its second
 * button chains into showSignRewardDialog, which posts to the sign endpoint and branches on
 * giftPackageId and on the type of the first button in the reply. The object keeps no state: every
 * value a button needs is captured from the reply and from the caller's arguments. Both requests
 * ask for their callbacks on the main thread and report a failed reply as a toast on the host.
 */
package com.brilaria.xtrendlite.moudle.mission.util

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.act.SignInGiftRewardDetailActivity
import com.brilaria.xtrendlite.moudle.mission.entity.GiftDetailSuccessInfo
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUpButton
import com.brilaria.xtrendlite.moudle.mission.events.GiftRewardEvent
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct
import com.brilaria.xtrendlite.moudle.optiontrade.frag.GiftDetailFragment
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import de.greenrobot.event.EventBus

/**
 * 签到奖励弹窗工具
 * 包含签到成功弹窗、签到奖励结果弹窗及其内部回调
 */
object SignRewardDialogs {

    // 签到成功彈窗
    fun showSignSuccessDialog(context: Context?, giftRecordId: String?, isHorizontal: Boolean) {
        // A LinkedHashMap keeps insertion order; when giftRecordId is null no entry is added and
        // the request is sent with an empty parameter map.
        val params = LinkedHashMap<String, String>()
        if (giftRecordId != null) {
            params["giftRecordId"] = giftRecordId
        }
        // The dialog is built later, inside onResponse, so this method returns before anything is
        // shown.
        HttpClient.submit("/app/sign/new/successDialog", params, object: ApiCallback<GiftDetailSuccessInfo>()  {
            // Returning true puts onResponse on the main thread, which the dialog and view calls
            // below require on Android.
            override fun shouldInMainThread(): Boolean {
                return true
            }

            // A successful reply with null data falls through silently: no dialog and no toast.
            override fun onResponse(result: HttpResponse<GiftDetailSuccessInfo>) {
                if (result.isSuccess){
                    result.data?.let {
                        // Both times are formatted with the caller's context and joined into a
                        // range of the form "label: start~end", passed as the third text argument.
                        val startDate = DateUtils.formatDate(context, it.startTime)
                        val endDate = DateUtils.formatDate(context, it.endTime)
                        // The dialog receives the texts, the credit and voucher values, the
                        // canSignNow flag, three click listeners in order, and isHorizontal; the
                        // first listener only dismisses.
                        MissionDialogUtils.showSignGiftBuySuccess(context,
                            context?.resources?.getString(R.string.s25_329),
                            context?.resources?.getString(R.string.s25_330),
                            "${(context?.resources?.getString(R.string.s25_259))}: $startDate~$endDate",
                            MyApplication.getInstance().getDeviceToken() + it.credit, MyApplication.getInstance().getDeviceToken() + it.voucher, it.canSignNow, object :
                                DialogModule.DialogClickListener {
                                override fun onClick(dialog: DialogInterface?, v: View?) {
                                    dialog?.dismiss()
                                }
                            }, object :
                                DialogModule.DialogClickListener {
                                // The second listener branches on canSignNow. When true, it chains
                                // to the sign request using giftRecordId from this reply, not the
                                // caller's argument. When false, it opens the gift detail with the
                                // routing below.
                                override fun onClick(dialog: DialogInterface?, v: View?) {
                                    dialog?.dismiss()
                                    if (it.canSignNow) {
                                        showSignRewardDialog(context, it.giftRecordId, isHorizontal)
                                    } else {
                                        // Routing rule: in landscape with OptionTradeMainAct on
                                        // top, either post GiftRewardEvent if its right content is
                                        // already shown, or add GiftDetailFragment with both ids.
                                        // Otherwise start SignInGiftRewardDetailActivity, unless
                                        // it is already on top, in which case the event is posted
                                        // instead of starting a second copy.
                                        val topValidActivity = BaseActivity.getTopValidActivity()
                                        if (isHorizontal && topValidActivity is OptionTradeMainAct) {
                                            if (topValidActivity.isRightContentShown()) {
                                                EventBus.getDefault().post(GiftRewardEvent(it.giftPackageId, it.giftRecordId))
                                            } else {
                                                val mBundle = Bundle()
                                                mBundle.putString("giftPackageId", it.giftPackageId)
                                                mBundle.putString("giftRecordId", it.giftRecordId)
                                                GiftDetailFragment.show(topValidActivity, mBundle)
                                            }
                                        } else {
                                            if (topValidActivity !is SignInGiftRewardDetailActivity) {
                                                val mBundle = Bundle()
                                                mBundle.putString("giftPackageId", it.giftPackageId)
                                                mBundle.putString("giftRecordId", it.giftRecordId)
                                                // With a null context the activity cannot be
                                                // started, so the click only closes the dialog.
                                                if (context != null) {
                                                    SignInGiftRewardDetailActivity.start(context, mBundle)
                                                }
                                            } else {
                                                EventBus.getDefault().post(GiftRewardEvent(it.giftPackageId, it.giftRecordId))
                                            }
                                        }
                                    }
                                }
                            }, object :
                                DialogModule.DialogClickListener {
                                override fun onClick(dialog: DialogInterface?, v: View?) {
                                    dialog?.dismiss()
                                    // The third listener uses the same routing but only when
                                    // canSignNow is true; with canSignNow false it just dismisses.
                                    // So exactly one of the second and third buttons opens the
                                    // detail, depending on the flag.
                                    if (it.canSignNow) {
                                        val topValidActivity = BaseActivity.getTopValidActivity()
                                        if (isHorizontal && topValidActivity is OptionTradeMainAct) {
                                            if (topValidActivity.isRightContentShown()) {
                                                EventBus.getDefault().post(GiftRewardEvent(it.giftPackageId, it.giftRecordId))
                                            } else {
                                                val mBundle = Bundle()
                                                mBundle.putString("giftPackageId", it.giftPackageId)
                                                mBundle.putString("giftRecordId", it.giftRecordId)
                                                GiftDetailFragment.show(topValidActivity, mBundle)
                                            }
                                        } else {
                                            if (topValidActivity !is SignInGiftRewardDetailActivity) {
                                                val mBundle = Bundle()
                                                mBundle.putString("giftPackageId", it.giftPackageId)
                                                mBundle.putString("giftRecordId", it.giftRecordId)
                                                if (context != null) {
                                                    SignInGiftRewardDetailActivity.start(context, mBundle)
                                                }
                                            } else {
                                                EventBus.getDefault().post(GiftRewardEvent(it.giftPackageId, it.giftRecordId))
                                            }
                                        }
                                    }
                                }
                            }, isHorizontal)
                    }
                } else {
                    // Errors are shown through whichever host type the context is; any other
                    // context, or null, shows no message.
                    if(context is BaseFragment){
                        context.showCusToast(result.errorInfo)
                    } else {
                        (context as? BaseActivity)?.showToast(result.errorInfo)
                    }
                }
            }
        })
    }

    /**
     * 签到奖励结果弹窗
     */
    fun showSignRewardDialog(context: Context?, recordId: String?, isHorizontal: Boolean) {
        // As above, a null recordId sends the request with no parameters.
        val maps = LinkedHashMap<String, String>()
        recordId?.let {
            maps["recordId"] = recordId
        }
        HttpClient.submit("/app/sign/new/signNew", maps, object: ApiCallback<SignPopUp>(){
            override fun onResponse(result: HttpResponse<SignPopUp>) {
                if (result.isSuccess){
                    // The reply is dropped when data or the caller's context is null, even though
                    // most dialogs below are shown on the top valid activity rather than on
                    // context.
                    result.data?.let {
                        context?.let { context ->
                            if (StringUtils2.isNotEmpty(it.giftPackageId)) { // 签到赠送礼包
                                MissionDialogUtils.showSignGuideBuyDialog(BaseActivity.getTopValidActivity(), it, it.detailModelList!!, { dialog, _ ->
                                    dialog.dismiss()
                                    // The credit intro is offered only when no credit has been
                                    // received yet and isReward is the string "1"; the same two
                                    // conditions gate it in every branch below.
                                    if (!CreditIntroHelper.hasReceivedCredit() && "1" == it.isReward) {
                                        CreditIntroHelper.showCreditIntroIfNeeded(BaseActivity.getTopValidActivity())
                                    }
                                }, { dialog, _ ->
                                    dialog.dismiss()
                                }, {
                                        _, _ ->
                                    val map = LinkedHashMap<String, String>()
                                    // Example: isReward "1" with no credit received yet gives
                                    // {giftModule=1, isShowCredit=1}; any other case gives just
                                    // {giftModule=1}.
                                    map["giftModule"] = "1"
                                    if ("1" == it.isReward && !CreditIntroHelper.hasReceivedCredit()) {
                                        map["isShowCredit"] = "1"
                                    }
                                    SchemeRouter.openUrlWithParams(BaseActivity.getTopValidActivity(), "mission", map)

                                }, isHorizontal)
                            } else {
                                // A first button of type "4" or "5" selects the remind-trade
                                // dialog. Its second listener opens the first button's protocol
                                // and its third listener opens the second button's protocol.
                                var buttons: List<SignPopUpButton>? = it.buttonList
                                if (ListUtils.isNotEmpty(buttons) && (buttons!![0].buttonType == "4" || buttons[0].buttonType == "5" )) {
                                    MissionDialogUtils.showSignRemindTradeDialog(BaseActivity.getTopValidActivity(), it, object: DialogModule.DialogClickListener{
                                        override fun onClick(dialog: DialogInterface?, v: View?) {
                                            dialog?.dismiss()
                                            if (!CreditIntroHelper.hasReceivedCredit() && "1" == it.isReward) {
                                                CreditIntroHelper.showCreditIntroIfNeeded(BaseActivity.getTopValidActivity())
                                            }
                                        }
                                    }, object: DialogModule.DialogClickListener{
                                        override fun onClick(dialog: DialogInterface?, v: View?) {
                                            dialog?.dismiss()
                                            // buttons is the list captured when the reply arrived,
                                            // so the listener reads the reply's values, not any
                                            // later state.
                                            val protocol = buttons!![0].protocol
                                            // A null protocol leaves the click as a plain dismiss.
                                            if (protocol != null) {
                                                protocol?.let {
                                                    SchemeRouter.openScheme(context, it)
                                                }
                                            }
                                        }
                                    }, object: DialogModule.DialogClickListener{
                                        override fun onClick(dialog: DialogInterface?, v: View?) {
                                            dialog?.dismiss()
                                            // Same as the previous listener, but it reads the
                                            // second entry of the captured list.
                                            val protocol = buttons!![1].protocol
                                            if (protocol != null) {
                                                protocol?.let {
                                                    SchemeRouter.openScheme(context, it)
                                                }
                                            }
                                        }
                                    }, isHorizontal)
                                } else {
                                    // Every other reply, including one with no buttons, falls
                                    // through to the success dialog.
                                    MissionDialogUtils.showSignSuccessDialog(context, true, it, it.detailModelList!!, object: DialogModule.DialogClickListener{
                                        override fun onClick(dialog: DialogInterface?, v: View?) {
                                            dialog?.dismiss()
                                            if (!CreditIntroHelper.hasReceivedCredit() && "1" == it.isReward) {
                                                CreditIntroHelper.showCreditIntroIfNeeded(BaseActivity.getTopValidActivity())
                                            }
                                        }
                                    }, object: DialogModule.DialogClickListener{
                                        override fun onClick(dialog: DialogInterface?, v: View?) {
                                            dialog?.dismiss()
                                            // Only a first button of type "3" acts on this click.
                                            // Any other type, or an empty list, only dismisses.
                                            if (ListUtils.isNotEmpty(it.buttonList) && "3" == it.buttonList[0].buttonType) {
                                                // 获得更多
                                                if (isHorizontal) {
                                                    // The event name gains the "heng_" prefix when
                                                    // isHorizontal is true, so landscape and portrait
                                                    // clicks are counted separately.
                                                    AnalyticsTracker.logEvent2(context, "heng_sign_success_pop_get_more_click");
                                                } else {
                                                    AnalyticsTracker.logEvent2(context, "sign_success_pop_get_more_click");
                                                }
                                                // The mission page opens with isTask=1, plus
                                                // isShowCredit=1 under the same credit condition as
                                                // the gift-guide branch.
                                                val map = LinkedHashMap<String, String>()
                                                map["isTask"] = "1"
                                                if ("1" == it.isReward && !CreditIntroHelper.hasReceivedCredit()) {
                                                    map["isShowCredit"] = "1"
                                                }
                                                SchemeRouter.openUrlWithParams(BaseActivity.getTopValidActivity(), "mission", map)
                                            }
                                        }
                                    }, isHorizontal)
                                }
                            }
                        }
                    }
                } else {
                    // Same error handling as in showSignSuccessDialog.
                    if(context is BaseFragment){
                        context.showCusToast(result.errorInfo)
                    } else {
                        (context as? BaseActivity)?.showToast(result.errorInfo)
                    }
                }
            }
            // Main-thread delivery is required here as well, because every branch above builds a
            // dialog.
            override fun shouldInMainThread(): Boolean {
                return true
            }
        })
    }
}
