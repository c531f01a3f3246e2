/*
 * Turns a deposit error code from the server into a reaction on screen: a toast, a two- or
 * three-button dialog, a custom DialogModule dialog, or a direct jump to a profile, binding,
 * verification, funds-source or payment web screen. handleErrorResponse repacks
 * CashInRechargeExtra into a RechargeQuestObj, takes the payName of the RechargeTypeV2, and passes
 * everything to showErrorDialog. showErrorDialog finds the top valid BaseActivity and picks one
 * branch of a when block by comparing the code to string literals. Most button callbacks log an
 * analytics event first and then navigate, and several navigations also need UserInfoDao to report
 * a stored user. The object keeps no state between calls, and each dialog's callbacks capture the
 * arguments of the call that built it.
 */
package com.brilaria.xtrendlite.moudle.cashin.utils

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.me.BindEmailPhoneReqObj
import com.brilaria.xtrendlite.moudle.cashin.activity.GuideVerificationAccountAct
import com.brilaria.xtrendlite.moudle.cashin.activity.RechargeWebAct
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInRechargeExtra
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeQuestObj
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeV2
import com.brilaria.xtrendlite.moudle.cashin.event.CashInChangePayTypeEvent
import com.brilaria.xtrendlite.moudle.dialog.AlertDialogFactory
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.dialog.v3.DialogAction
import com.brilaria.xtrendlite.moudle.funds.FundsSourceAct
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil
import com.brilaria.xtrendlite.moudle.me.bind.act.BindEmailAct
import com.brilaria.xtrendlite.moudle.me.bind.act.BindPhoneAct
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3
import com.brilaria.xtrendlite.moudle.profile.ProfileStatusReviewAct
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import de.greenrobot.event.EventBus
import app.model2.CountryInfo
import app.model3.BindRequest

/**
 * Deposit (cash-in recharge) error dialog handler.
 * Shows the dialog or opens the screen that belongs to a recharge error code.
 */
object DepositErrorHandler {

 
    /**
     * Entry point for callers that hold the raw CashInRechargeExtra and RechargeTypeV2. It always
     * passes a null payType, so an 80016 code reached this way never takes the payType "4" branch
     * and always gets the dialog with the close button. The Boolean comes straight from
     * showErrorDialog.
     */
    fun handleErrorResponse(
        errorCode: String,
        sErr: String?,
        orderId: String?,
        payUrl: String?,
        resultUrl: String?,
        bankInfo: String?,
        rechargeInfo: RechargeInfo?,
        rechargeExtra: CashInRechargeExtra?,
        countryInfoList: List<CountryInfo>?,
        rechargeType: RechargeTypeV2?
    ): Boolean {
        // Only stayStatus, resultUrls and webviewJs are carried over. With no extra, questObj is
        // null, and every later use falls back to null for resultUrls and 0 for webviewJs and
        // stayStatus through the ?. and ?: operators.
        val questObj = if (rechargeExtra != null) {
            RechargeQuestObj(
                rechargeExtra.stayStatus,
                rechargeExtra.resultUrls,
                rechargeExtra.webviewJs
            )
        } else null
        // rechargeType?.payName becomes payNameValue, which the 80016 branch uses for its button
        // label and its CashInChangePayTypeEvent. The trailing null is the payType.
        return showErrorDialog(
            errorCode, sErr, orderId, payUrl, resultUrl, bankInfo,
            rechargeInfo, questObj, countryInfoList,
            rechargeType?.payName, null
        )
    }

 
    /**
     * Returns true once a listed code has been handled and false for any other code. True only
     * means a reaction was started. It says nothing about which button the user later taps,
     * because every dialog callback runs after this method has returned.
     */
    fun showErrorDialog(
        errorCode: String,
        sErr: String?,
        orderId: String?,
        payUrl: String?,
        resultUrl: String?,
        bankInfo: String?,
        rechargeInfo: RechargeInfo?,
        rechargeQuestObj: RechargeQuestObj?,
        countryInfoList: List<CountryInfo>?,
        payNameValue: String?,
        payType: String?
    ): Boolean {
        // A null top activity, or one that is not a BaseActivity, ends the call with false before
        // the code is looked at, so the caller treats the error as unhandled and nothing is shown.
        val baseActivity = BaseActivity.getTopValidActivity() as? BaseActivity ?: return false

        // Each error code appears in only one branch, so the order of the branches does not change
        // the result. Putting the literal first keeps each comparison an ordinary string equality,
        // whatever the caller passes.
        when {
            "70012" == errorCode -> {
                // Shows only a toast with the server message and no buttons, so no analytics event
                // is logged for this code.
                baseActivity.showToast(sErr)
            }

            "80000" == errorCode -> {

                // The first callback only logs the "later" event. The second logs the "verify"
                // event and then opens the profile page.
                DialogUtils.createNegPosDialog(
                    baseActivity,
                    sErr,
                    baseActivity.getString(R.string.s11_117),
                    baseActivity.getString(R.string.s10_49),
                    true,
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(baseActivity, "later_inactive_dialog_deposit")
                        false
                    },
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(baseActivity, "verify_inactive_dialog_deposit")
                        // A new UserInfoDao is built when the button is tapped, so the check uses
                        // the login state at tap time, not at the time the dialog was built.
                        // Without a stored user the tap only logs the event.
                        if (UserInfoDao(baseActivity).hasUser()) {

                            // "rechargePage" is the page tag that the 80000, 80006 and 80008
                            // branches all pass to ProfileAct3.openWithPage.
                            ProfileAct3.openWithPage(baseActivity, "rechargePage")

                        }
                        false
                    }
                )
            }

            "80001" == errorCode -> {

                // Same two-button layout as 80000 but with different labels. The first callback
                // logs "customer_service_pending" and does nothing else. The second logs
                // "get_pending" and opens the help web page, but only when a user is stored.
                DialogUtils.createNegPosDialog(
                    baseActivity,
                    sErr,
                    baseActivity.getString(R.string.s10_51),
                    baseActivity.getString(R.string.s10_50),
                    true,
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(baseActivity, "customer_service_pending_dialog_deposit")
                        false
                    },
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(baseActivity, "get_pending_dialog_deposit")
                        if (UserInfoDao(baseActivity).hasUser()) {
                            EchatHelper.getInstance().openHelpWebPageAlt(baseActivity)
                        }
                        false
                    }
                )
            }

            "80002" == errorCode -> {
                // The profile screen receives the entry source "ay_depositpage" and the flag
                // "recharge_guide" = "1" in this bundle, together with the entry value 1 and the
                // page tag.
                val developBundle =  Bundle()
                developBundle.putString(
                    "sourceOfEntry",
                    "ay_depositpage"
                )
                developBundle.putString(
                    "recharge_guide",
                    "1"
                )

                ProfileAct3.openWithEntryBundle(
                    baseActivity,
                    1,
                    "rechargePage",
                    developBundle
                )
                // The current top activity is closed right after the profile screen is started, so
                // going back does not return to it.
                baseActivity.finish()
            }

            "80017" == errorCode -> {
                countryInfoList?.get(0)
            }

            "80004" == errorCode -> {

                // Opens the verification guide at once, with no dialog first. The error-code slot
                // is passed as an empty string here, while the 80068 and 80072 branch passes the
                // actual code.
                GuideVerificationAccountAct.launch(
                    baseActivity,
                    orderId,
                    payUrl,
                    resultUrl,
                    bankInfo,
                    "",
                    sErr,
                    "",
                    rechargeInfo,
                    rechargeQuestObj?.resultUrls,
                    rechargeQuestObj?.webviewJs ?: 0,
                    rechargeQuestObj?.stayStatus ?: 0
                )
            }

            "80005" == errorCode -> {

                // The cancel callback only logs. The continue callback reopens the payment web
                // page with this call's order, URLs and quest fields, so the user can still pay
                // after seeing the message.
                DialogUtils.createNegPosDialog(
                    baseActivity,
                    sErr,
                    baseActivity.getString(R.string.s10_54),
                    baseActivity.getString(R.string.s10_53),
                    true,
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(baseActivity, "cancel_limit_pending_dialog_deposit")
                        false
                    },
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(
                            baseActivity,
                            "continue_limit_pending_dialog_deposit"
                        )

                        // The same RechargeWebAct.startRecharge call, with an empty string and
                        // null as its last two arguments, appears in the 80005, 80006, 80016,
                        // 80021 and 80022 branches. Any change to its parameters has to be made in
                        // each of them.
                        RechargeWebAct.startRecharge(
                            baseActivity,
                            orderId,
                            payUrl,
                            resultUrl,
                            bankInfo,
                            rechargeQuestObj?.resultUrls,
                            rechargeQuestObj?.webviewJs ?: 0,
                            rechargeQuestObj?.stayStatus ?: 0,
                            "",
                            null
                        )
                        false
                    }
                )
            }

            "80006" == errorCode -> {

                // Three labels for the options dialog, given in this order to showOptionsSimple
                // together with the three callbacks that follow.
                val content = arrayOf(
                    baseActivity.getString(R.string.s10_53),
                    baseActivity.getString(R.string.s10_55),
                    baseActivity.getString(R.string.s10_54)
                )
                // This callback is built ahead of the call and passed first. It logs an event and
                // then opens the payment web page with the current order data.
                val lastHandler = Handler.Callback {
                    AnalyticsUtils.logEvent2(
                        baseActivity,
                        "0_continue_limit_dialog_deposit"
                    )

                    RechargeWebAct.startRecharge(
                        baseActivity,
                        orderId,
                        payUrl,
                        resultUrl,
                        bankInfo,
                        rechargeQuestObj?.resultUrls,
                        rechargeQuestObj?.webviewJs ?: 0,
                        rechargeQuestObj?.stayStatus ?: 0,
                        "",
                        null
                    )
                    false
                }

                // The callbacks follow the labels in order: the first continues to payment, the
                // second opens the profile page when a user is stored, and the third only logs.
                DialogUtils.showOptionsSimple(
                    baseActivity,
                    sErr,
                    content,
                    lastHandler,
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(baseActivity, "complete_trading_limit_dialog_deposit")
                        if (UserInfoDao(baseActivity).hasUser()) {

                            ProfileAct3.openWithPage(baseActivity, "rechargePage")

                        }
                        false
                    },
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(baseActivity, "later_trading_limit_dialog_deposit")
                        false
                    }
                )
            }

            "80007" == errorCode -> {

                // Same layout and labels as 80001. Here the first callback logs "get_blocked" and
                // does nothing else, and the second logs "customer_service_blocked" and opens the
                // help web page when a user is stored.
                DialogUtils.createNegPosDialog(
                    baseActivity,
                    sErr,
                    baseActivity.getString(R.string.s10_51),
                    baseActivity.getString(R.string.s10_50),
                    true,
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(baseActivity, "get_blocked_dialog_deposit")
                        false
                    },
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(
                            baseActivity,
                            "customer_service_blocked_dialog_deposit"
                        )
                        if (UserInfoDao(baseActivity).hasUser()) {
                            EchatHelper.getInstance().openHelpWebPageAlt(baseActivity)

                        }
                        false
                    }
                )
            }

            "80008" == errorCode -> {

                // The cancel callback only logs. The verify callback opens the profile page with
                // the "rechargePage" tag, but only when a user is stored.
                DialogUtils.createNegPosDialog(
                    baseActivity,
                    sErr,
                    baseActivity.getString(R.string.s10_54),
                    baseActivity.getString(R.string.s10_49),
                    true,
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(baseActivity, "0_cancel_dialog_deposit")
                        false
                    },
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(baseActivity, "0_verify_dialog_deposit")
                        if (UserInfoDao(baseActivity).hasUser()) {

                            ProfileAct3.openWithPage(baseActivity, "rechargePage")

                        }
                        false
                    }
                )
            }

            "80012" == errorCode -> {

                // Unlike the DialogUtils branches, this code builds its dialog with
                // DialogModule.Builder so it can set a top icon, a rounded background, a close
                // button, padding and text styling. setCancelable(false) stops the dialog from
                // being dismissed outside its buttons.
                val laterText = baseActivity.getString(R.string.s11_117)
                val verifyText = baseActivity.getString(R.string.s10_55)
                val topIcon = baseActivity.resources.getDrawable(R.drawable.dlg_new_ic_top_person)
                val dialog2 = DialogModule.Builder(
                    baseActivity,
                    com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle
                )
                    .setTopIcon(topIcon)
                    .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                    .setCloseVisible(true)
                    .setPaddingDp(36, 26)
                    .setTitleSize(16)
                    .setContentText(
                        sErr.toString(),
                        16,
                        baseActivity.resources.getColor(R.color.color_252C58_or_F2F4F7),
                        32,
                        12,
                        32,
                        0
                    )
                    .setPositiveButton(
                        verifyText,
                        16,
                        baseActivity.resources.getColor(R.color.white_no_theme),
                        0
                    ) { dlg, v ->
                        if (UserInfoDao(baseActivity).hasUser()) {
                            // This tag is passed as the credit source to openWithPageCredit. The
                            // same string is also put into a Bundle.
                            val element = "fv_deposit_more500"
                            val bundle = Bundle()
                            bundle.putString(
                                "sourceOfEntry",
                                element
                            )
                            // The profile screen opens, and the "verify" event is logged, only
                            // when a user is stored.
                            ProfileAct3.openWithPageCredit(
                                baseActivity, "rechargePage", element)
                            AnalyticsUtils.logEvent2(baseActivity, "verify_limit_reached_dialog_deposit")
                        }
                        // The dialog is dismissed whether or not the profile opened, so with no
                        // stored user the button just closes it.
                        dlg.dismiss()
                    }
                    .setNegativeButton(
                        laterText,
                        16,
                        baseActivity.resources.getColor(R.color.color_9096BB_or_84888E),
                        0
                    ) { dlg, v ->
                        dlg.dismiss()
                        AnalyticsUtils.logEvent2(baseActivity, "later_limit_reached_dialog_deposit")
                    }
                    .setCancelable(false)
                    .create()
                // The window width is set after create() and before show(), because the window
                // only exists after create().
                DialogUtils.setWindowWidth350(dialog2.window)
                dialog2.show()
                // The show event is logged when the dialog is displayed and is separate from the
                // two button events.
                AnalyticsUtils.logEvent2(baseActivity, "show_limit_reached_dialog_deposit")
            }

            "80015" == errorCode -> {

                DialogUtils.createNegPosDialog(
                    baseActivity,
                    sErr,
                    baseActivity.getString(R.string.s10_51),
                    baseActivity.getString(R.string.s10_50),
                    true,
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(baseActivity, "get_experience_dialog_deposit")
                        false
                    },
                    Handler.Callback {
                        AnalyticsUtils.logEvent2(
                            baseActivity,
                            "customer_service_experience_dialog_deposit"
                        )
                        if (UserInfoDao(baseActivity).hasUser()) {
                            EchatHelper.getInstance().openHelpWebPageAlt(baseActivity)
                        }
                        false
                    }
                )
            }

            "80016" == errorCode -> {
                // payType "4" gets a dialog with a single labelled button: the first listener only
                // dismisses, and the second dismisses, logs, and then routes. When this code is
                // reached through handleErrorResponse, payType is null, so this branch is never
                // taken from there.
                if (payType == "4") {
                    val otherMethodText = baseActivity.getString(R.string.s10_132)
                    AnalyticsUtils.logEvent2(baseActivity, "show_paypal_deposit_dialog")
                    DialogHelper.showContentSingleButtonDialog(
                        baseActivity,
                        sErr,
                        otherMethodText,
                        { dialog, _ -> dialog.dismiss() },
                        { dialog, _ ->
                            dialog.dismiss()
                            AnalyticsUtils.logEvent2(baseActivity, "click_other_method")
                            // orderId has two roles in this branch. When SchemeRouter resolves it
                            // to the "profileDocument" path, it is opened as a scheme. Otherwise
                            // it is used as the order id for the payment web page.
                            if ("profileDocument" == SchemeRouter.getSchemePath(baseActivity, orderId)) {
                                SchemeRouter.openScheme(baseActivity, orderId)
                            } else {
                                RechargeWebAct.startRecharge(
                                    baseActivity,
                                    orderId,
                                    payUrl,
                                    resultUrl,
                                    bankInfo,
                                    rechargeQuestObj?.resultUrls,
                                    rechargeQuestObj?.webviewJs ?: 0,
                                    rechargeQuestObj?.stayStatus ?: 0,
                                    "",
                                    null
                                )
                            }
                        }
                    )
                } else {
                    // The verify label defaults to s10_238. When payNameValue is not empty it
                    // becomes s10_422 with the name filled in, so for payNameValue "X" it is
                    // getString(R.string.s10_422, "X").
                    var verifyText = baseActivity.getString(R.string.s10_238)
                    if (StringUtils2.isNotEmpty(payNameValue)) {
                        verifyText = baseActivity.getString(R.string.s10_422, payNameValue)
                    }
                    val otherMethodText = baseActivity.getString(R.string.s10_132)
                    AnalyticsUtils.logEvent2(baseActivity, "show_paypal_deposit_dialog")
                    // The first callback handles both the close button and the verify button and
                    // tells them apart by message.what. The second callback handles the "other
                    // method" button.
                    DialogUtils.createNegPosDialogWithClose(
                        baseActivity,
                        sErr,
                        otherMethodText,
                        verifyText,
                        true,
                        Handler.Callback { message ->
                            // what == 122 is sent by the dialog's close button
                            if (message?.what == 122) {
                                AnalyticsUtils.logEvent2(baseActivity, "click_close_btn")
                            } else {
                                // Any value of what other than 122 counts as a tap on verify. A
                                // null message also ends up here, because null?.what == 122 is
                                // false.
                                AnalyticsUtils.logEvent2(baseActivity, "click_verify_btn")
                                if ("profileDocument" == SchemeRouter.getSchemePath(baseActivity, orderId)) {
                                    SchemeRouter.openScheme(baseActivity, orderId)
                                } else {
                                    RechargeWebAct.startRecharge(
                                        baseActivity,
                                        orderId,
                                        payUrl,
                                        resultUrl,
                                        bankInfo,
                                        rechargeQuestObj?.resultUrls,
                                        rechargeQuestObj?.webviewJs ?: 0,
                                        rechargeQuestObj?.stayStatus ?: 0,
                                        "",
                                        null
                                    )
                                }
                            }
                            false
                        },
                        Handler.Callback {
                            AnalyticsUtils.logEvent2(baseActivity, "click_other_method")
                            // Posts the pay name and pay type on the default EventBus and leaves
                            // it to subscribers to switch the payment method. Both values are null
                            // when this code is reached through handleErrorResponse.
                            EventBus.getDefault().post(CashInChangePayTypeEvent(payNameValue, payType))
                            false
                        }
                    )
                }
            }

            "80025" == errorCode -> {
                // Opens the profile screen with entry value 3 and the "rechargePage" tag, then
                // closes the current top activity, as the 80002 branch does.
                ProfileAct3.openWithEntry(baseActivity, 3, "rechargePage")
                baseActivity.finish()
            }

            "80021" == errorCode || "80022" == errorCode -> {
                // 80021 and 80022 share one dialog. Only the analytics event names differ between
                // them, here and in both callbacks below.
                if ("80021" == errorCode) {
                    AnalyticsUtils.logEvent2(baseActivity, "deposit_limit_dialog")
                } else if ("80022" == errorCode) {
                    AnalyticsUtils.logEvent2(baseActivity, "continue_to_deposit_dialog")
                }
                val firstButtonText = baseActivity.getString(R.string.s10_146)
                val secondButtonText = baseActivity.getString(R.string.s10_73)
                // The dialog is built with title s10_143, false, null, the server message and the
                // two button texts. The factory's result is nullable, so it is shown with a safe
                // call, and a null result shows nothing while the method still returns true.
                val dialog = DialogUtils.createConfirmDialogWithSub(
                    baseActivity,
                    baseActivity.getString(R.string.s10_143),
                    false,
                    null,
                    sErr,
                    firstButtonText,
                    secondButtonText,
                    object : DialogUtils.ConfirmCallback {
                        // Confirm ignores obj and continues to the payment web page with this
                        // call's order data.
                        override fun onConfirm(obj: Any) {
                            if ("80021" == errorCode) {
                                AnalyticsUtils.logEvent2(baseActivity, "deposit_now_deposit_limit_dialog")
                            } else if ("80022" == errorCode) {
                                AnalyticsUtils.logEvent2(baseActivity, "deposit_now_continue_to_deposit_dialog")
                            }
                            RechargeWebAct.startRecharge(
                                baseActivity,
                                orderId,
                                payUrl,
                                resultUrl,
                                bankInfo,
                                rechargeQuestObj?.resultUrls,
                                rechargeQuestObj?.webviewJs ?: 0,
                                rechargeQuestObj?.stayStatus ?: 0,
                                "",
                                null
                            )
                        }

                        // Cancel opens FundsSourceAct through a scheme intent for the
                        // "sourceOfFunds" path, with sourcePage=recharge as its parameter. The
                        // 80023 positive button builds the same intent.
                        override fun onCancel() {
                            if ("80021" == errorCode) {
                                AnalyticsUtils.logEvent2(baseActivity, "verify_deposit_limit_dialog")
                            } else if ("80022" == errorCode) {
                                AnalyticsUtils.logEvent2(baseActivity, "verify_continue_to_deposit_dialog")
                            }
                            // A LinkedHashMap keeps the parameters in insertion order when the
                            // intent is built.
                            val map = LinkedHashMap<String, String>()
                            map["sourcePage"] = "recharge"
                            baseActivity.startActivity(
                                SchemeRouter.buildSchemeIntent(baseActivity, FundsSourceAct::class.java, "sourceOfFunds", map)
                            )
                        }
                    }
                )
                dialog?.show()
            }

            "80023" == errorCode -> {
                // The show event is logged before the dialog is built, unlike in 80012, where it
                // is logged after show().
                AnalyticsUtils.logEvent2(baseActivity, "unable_to_deposit_dialog")
                val topIcon = baseActivity.resources.getDrawable(R.drawable.dlg_new_ic_top_person)
                val dialog2 = DialogModule.Builder(
                    baseActivity,
                    com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle
                )
                    .setTopIcon(topIcon)
                    .setBackgroundRes(com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f)
                    .setCloseVisible(true)
                    .setPaddingDp(52, 40)
                    .setTitleSize(16)
                    .setContentText(
                        (sErr ?: ""),
                        18,
                        ContextCompat.getColor(baseActivity, R.color.color_252C58_or_D7DADF),
                        24,
                        12,
                        24,
                        0
                    )
                    .setPositiveButton(
                        baseActivity.resources.getString(R.string.s13_9),
                        16,
                        ContextCompat.getColor(baseActivity, R.color.white_no_theme),
                        R.drawable.round_3d56ff_0d5de4_3dp
                    ) { dlg, v ->
                        dlg?.dismiss()
                        // The dialog is dismissed first, then the event is logged, then the
                        // funds-source screen opens with sourcePage=recharge.
                        AnalyticsUtils.logEvent2(baseActivity, "verify_unable_to_deposit_dialog")
                        val map = LinkedHashMap<String, String>()
                        map["sourcePage"] = "recharge"
                        baseActivity.startActivity(
                            SchemeRouter.buildSchemeIntent(baseActivity, FundsSourceAct::class.java, "sourceOfFunds", map)
                        )
                    }
                    .setNegativeButton(
                        baseActivity.resources.getString(R.string.s11_117),
                        16,
                        ContextCompat.getColor(baseActivity, R.color.color_9096BB_or_707479),
                        0
                    ) { dlg, v ->
                        dlg?.dismiss()
                        // The negative button only dismisses and logs, and setCancelable(false)
                        // leaves the two buttons and the close button as the only ways out.
                        AnalyticsUtils.logEvent2(baseActivity, "got_it_unable_to_deposit_dialog")
                    }
                    .setCancelable(false)
                    .create()
                DialogUtils.setWindowWidth350(dialog2.window)
                dialog2.show()
            }

            "710001" == errorCode -> {
            }

            "80031" == errorCode || "80032" == errorCode || "80033" == errorCode -> {
                // The three pay-type codes share the helper below, which picks the action from the
                // code.
                showPayTypeDialog(baseActivity, sErr, errorCode)
            }

            "80062" == errorCode || "80064" == errorCode -> {
                // The show event name depends on which of the two codes arrived. The dialog itself
                // is the same for both.
                if ("80062" == errorCode) {
                    AnalyticsUtils.logEvent2(baseActivity, "show_poi_review_dialog")
                } else if ("80064" == errorCode) {
                    AnalyticsUtils.logEvent2(baseActivity, "show_poi_reject_dialog")
                }
                AlertDialogFactory.DialogBuilder(baseActivity)
                    .setTitleAndContent(baseActivity.resources.getString(R.string.s32_478), sErr)
                    .setPositiveAction(
                        DialogAction(baseActivity.resources.getString(R.string.s32_477))
                            .setListener { dialog, _ ->
                                if ("80062" == errorCode) {
                                    AnalyticsUtils.logEvent2(baseActivity, "click_check_poi_review")
                                } else if ("80064" == errorCode) {
                                    AnalyticsUtils.logEvent2(baseActivity, "click_check_poi_reject")
                                }
                                // TextUtils.isEmpty treats both null and "" as empty. An empty
                                // orderId opens the status review screen directly. Otherwise
                                // orderId is opened as a URL with sourcePage=rechargePage added.
                                if (TextUtils.isEmpty(orderId)) {
                                    ProfileStatusReviewAct.startWithSource(baseActivity, "rechargePage")
                                } else {
                                    val map = HashMap<String, String>()
                                    map["sourcePage"] = "rechargePage"
                                    SchemeRouter.openUrlWithParams(baseActivity, orderId, map)
                                }
                                // The dialog is dismissed after routing, in both cases.
                                dialog.dismiss()
                            }
                    )
                    .setNegativeAction(
                        DialogAction(baseActivity.resources.getString(R.string.s32_139))
                            .setListener { dialog, _ ->
                                if ("80062" == errorCode) {
                                    AnalyticsUtils.logEvent2(baseActivity, "click_later_poi_review")
                                } else if ("80064" == errorCode) {
                                    AnalyticsUtils.logEvent2(baseActivity, "click_later_poi_reject")
                                }
                                dialog.dismiss()
                            }
                    )
                    .show()
            }

            "80069" == errorCode || "80067" == errorCode -> {
                // Starts the binding flow through BindStartUtil with only a BindRequest marked as
                // a bind source. Unlike the neighbouring branches, no activity is passed.
                BindStartUtil.startBindAct(BindRequest().setSourceType(BindRequest.SOURCE_TYPE_BIND))
            }

            "80071" == errorCode -> {
                // 80071 opens the email binding screen and 80070 the phone binding screen. Both
                // use a BindEmailPhoneReqObj marked as a bind source and the same arguments 97,
                // true and false.
                val myBindEmailPhoneReqObj = BindEmailPhoneReqObj()
                myBindEmailPhoneReqObj.setSourceType(BindRequest.SOURCE_TYPE_BIND)
                BindEmailAct.startWithRequest(
                    baseActivity,
                    97,
                    true,
                    false,
                    myBindEmailPhoneReqObj
                )
            }

            "80070" == errorCode -> {
                val myBindEmailPhoneReqObj = BindEmailPhoneReqObj()
                myBindEmailPhoneReqObj.setSourceType(BindRequest.SOURCE_TYPE_BIND)
                // This call mirrors the 80071 branch but starts BindPhoneAct instead of
                // BindEmailAct.
                BindPhoneAct.startWithRequest(
                    baseActivity,
                    97,
                    true,
                    false,
                    myBindEmailPhoneReqObj
                )
            }

            "80068" == errorCode || "80072" == errorCode -> {
                // Passes the error code itself, unlike 80004, so the verification guide can tell
                // 80068 from 80072.
                GuideVerificationAccountAct.launch(
                    baseActivity,
                    orderId,
                    payUrl,
                    resultUrl,
                    bankInfo,
                    "",
                    sErr,
                    errorCode,
                    rechargeInfo,
                    rechargeQuestObj?.resultUrls,
                    rechargeQuestObj?.webviewJs ?: 0,
                    rechargeQuestObj?.stayStatus ?: 0
                )
            }

            "71004" == errorCode || "71005" == errorCode || "71008" == errorCode -> {
                // The three codes share one single-button dialog. The first listener logs and
                // closes, and the second logs, opens the help web page and closes. Analytics gets
                // its context from the tapped view, which is null when v is null.
                AnalyticsUtils.logEvent2(baseActivity, "show_exceed_dialog")
                DialogHelper.showContentSingleButtonDialog(
                    baseActivity,
                    sErr,
                    baseActivity.resources.getString(R.string.s13_237),
                    { dlg, v ->
                        AnalyticsUtils.logEvent2(v?.context, "click_close_exceed")
                        dlg?.dismiss()
                    },
                    { dlg, v ->
                        AnalyticsUtils.logEvent2(v?.context, "click_im_exceed")
                        EchatHelper.getInstance().openHelpWebPageFromContext(baseActivity)
                        dlg?.dismiss()
                    }
                )
            }

            else -> return false
        }

        // Reached by every matched branch. Only the else branch and the missing-activity check
        // return false.
        return true
    }

    /**
     * Dialogs for the 80031, 80032 and 80033 codes, all with an empty title, the same two labels
     * and the same two analytics event names. 80031 and 80033 open the profile screen with entry
     * value 3, and 80032 opens the "por" scheme. Cancel only logs, and any other code shows
     * nothing.
     */
    private fun showPayTypeDialog(activity: BaseActivity, message: String?, errorCode: String?) {
        if ("80031" == errorCode) {
            // createConfirmDialog may return null, so each branch shows its dialog with a safe
            // call.
            val dialog = DialogUtils.createConfirmDialog(
                activity, "", message,
                activity.resources.getString(R.string.s10_238),
                activity.resources.getString(R.string.s10_239),
                object : DialogUtils.ConfirmCallback {
                    override fun onConfirm(obj: Any?) {
                        // Opens the profile screen with entry value 3 and the "rechargePage" tag
                        // before logging, the same call the 80025 branch makes.
                        ProfileAct3.openWithEntry(activity, 3, "rechargePage")
                        AnalyticsUtils.logEvent2(activity, "edit_now_paytype_paypal")
                    }

                    override fun onCancel() {
                        AnalyticsUtils.logEvent2(activity, "other_method_paytype_paypal")
                    }
                }
            )
            dialog?.show()
        } else if ("80032" == errorCode) {
            val dialog = DialogUtils.createConfirmDialog(
                activity, "", message,
                activity.resources.getString(R.string.s10_238),
                activity.resources.getString(R.string.s10_239),
                object : DialogUtils.ConfirmCallback {
                    override fun onConfirm(obj: Any?) {
                        // Only this code routes through SchemeRouter with the fixed "por" scheme
                        // instead of opening the profile screen.
                        SchemeRouter.openScheme(activity, "por")
                        AnalyticsUtils.logEvent2(activity, "edit_now_paytype_paypal")
                    }

                    override fun onCancel() {
                        AnalyticsUtils.logEvent2(activity, "other_method_paytype_paypal")
                    }
                }
            )
            dialog?.show()
        } else if ("80033" == errorCode) {
            val dialog = DialogUtils.createConfirmDialog(
                activity, "", message,
                activity.resources.getString(R.string.s10_238),
                activity.resources.getString(R.string.s10_239),
                object : DialogUtils.ConfirmCallback {
                    override fun onConfirm(obj: Any?) {
                        // Same action as the 80031 branch, so these two codes behave identically.
                        ProfileAct3.openWithEntry(activity, 3, "rechargePage")
                        AnalyticsUtils.logEvent2(activity, "edit_now_paytype_paypal")
                    }

                    override fun onCancel() {
                        AnalyticsUtils.logEvent2(activity, "other_method_paytype_paypal")
                    }
                }
            )
            dialog?.show()
        }
    }

}
