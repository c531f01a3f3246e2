/*
 * Base class for fragments shown inside a ProfileAct3 host, giving them shared navigation,
 * result-dialog handling and pass-through helpers. handleTipsButton turns a tips-button link into
 * a tab switch (after popping back-stack entries) or hands it to SchemeRouter. processOrderTip
 * reads a submit result and chooses one of several dialogs: an amount confirmation, a success
 * dialog, a plain text dialog or a completion dialog. It then routes the user's choice through
 * SchemeRouter or EventBus posts, and most paths finish with refreshProfile. The helpers from
 * setUserProfile to the end reach the host through a safe cast, so they do nothing when the
 * fragment is not attached to a ProfileAct3.
 */
package com.brilaria.xtrendlite.moudle.me.profile.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import com.rynatsa.xtrendlite.R
import app.model.AboutYouSubmitObj
import app.model.PendingReviewObj
import app.model.TipsBtn
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.cashin.dialog.CashInMethodDialog
import com.brilaria.xtrendlite.moudle.home.view.AmountConfirmDialog
import com.brilaria.xtrendlite.moudle.optiontrade.event.OptionNotRechargeEvent
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3
import com.brilaria.xtrendlite.moudle.profile.events.ContinueEvent
import com.brilaria.xtrendlite.moudle.profile.events.LinkEvent
import com.brilaria.xtrendlite.moudle.profile.events.RechargeInfo
import com.brilaria.xtrendlite.moudle.profile.fragment.AboutYouFrag
import com.brilaria.xtrendlite.moudle.profile.utils.ProfileDialogs
import com.brilaria.xtrendlite.moudle.notice.util.NoviceSignStepHelper
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import de.greenrobot.event.EventBus
import kotlin.jvm.internal.Ref

/**
 * Holds no fields of its own. All profile state and toolbar state is read from and written to the
 * host activity, so subclasses share it only through that host.
 */
open class BaseProfileFragment: BaseFragment() {
    companion object {
        //目的页
        const val URL_PROFILE_MAIN = "bkfxgo://profileMain"
        /**
         * handleTipsButton matches these links by exact string equality, so any extra query text
         * or different casing sends the link to SchemeRouter instead.
         */
        const val URL_PROFILE_ABOUT_YOU = "bkfxgo://profileAboutYou"
        const val URL_PROFILE_DOCUMENT = "bkfxgo://profileDocument"
        const val URL_PROFILE_TRADE_EXP = "bkfxgo://profileTradeExp"

        /**
         * Tab indices handed to selectTab and popAndSelectTab. TAB_ABOUT_YOU_ALIAS carries the
         * same value as TAB_ABOUT_YOU, so either name selects the same tab.
         */
        const val TAB_MAIN = 0
        const val TAB_ABOUT_YOU = 1
        const val TAB_ABOUT_YOU_ALIAS = 1
        const val TAB_DOCUMENT = 2
    }

    /**
     * A link is acted on only when linkStatus is true and the link is non-empty. Otherwise the
     * method just refreshes the profile. Each matched branch returns early so the refresh at the
     * end does not run twice.
     */
    fun handleTipsButton(tipsBtn: TipsBtn) {
        if (tipsBtn.linkStatus && !StringUtils2.isEmptyStr(tipsBtn.link)) {
            when (tipsBtn.link) {
                URL_PROFILE_MAIN -> {
                    // This branch uses a hard cast, so it needs the host to be a ProfileAct3. Any
                    // other host throws ClassCastException here, unlike the safe-cast helpers
                    // below.
                    var backStackCount = (activity as ProfileAct3).supportFragmentManager.backStackEntryCount
                    // The count is taken once before the loop, and popBackStackImmediate runs
                    // synchronously. With three entries, for example, the loop pops three times
                    // and leaves the root fragment showing before the main tab is selected.
                    while (backStackCount > 0) {
                        (activity as ProfileAct3).supportFragmentManager.popBackStackImmediate()
                        backStackCount--
                    }
                    selectTab(TAB_MAIN)
                    return
                }
                URL_PROFILE_ABOUT_YOU -> {
                    // Unlike the main-page branch, this pops only the top back-stack entry before
                    // switching tabs.
                    popAndSelectTab(TAB_ABOUT_YOU_ALIAS)
                    return
                }
                URL_PROFILE_DOCUMENT -> {
                    popAndSelectTab(3)
                    return
                }
                URL_PROFILE_TRADE_EXP -> {
                    popAndSelectTab(4)
                    return
                }
                else -> {
                    // The profile is refreshed before the router takes over, so the data is
                    // reloaded even if the scheme opens another screen.
                    refreshProfile()
                    SchemeRouter.handleScheme(activity, tipsBtn.link, null)
                    return
                }
            }
        }
        // Reached when the link is disabled or empty.
        refreshProfile()
    }
    /**
     * Does nothing, not even a refresh, when activitySubmit is null. A non-null newDialog selects
     * the amount-confirmation path; otherwise tipsBtns drives the result. source picks the
     * follow-up routing, and orderNo decides whether a shortcut or RechargeInfo post applies.
     */
    fun processOrderTip(
        activitySubmit: AboutYouSubmitObj?,
        source: String?,
        orderNo: String?,
    ) {
        if (activitySubmit != null) {
            val newDialogObj = activitySubmit.newDialog
            if (newDialogObj != null) {
                context?.resources?.getString(R.string.s32_379, newDialogObj.title)
                // hasItemAt guards the index, so a short or missing list gives an empty string. A
                // detached fragment with a null context gives null.
                val orderNum = if (ListUtils.hasItemAt(newDialogObj.infoList, 0)) {
                    val infoItemObj = newDialogObj.infoList[0]
                    context?.let { CurrencyUtil.formatWithSymbolChoice(it, infoItemObj.content1, R.string.s6_294, false) }
                } else {
                    ""
                }
                // The second info item's content1 is formatted with the same currency helper as
                // the first item.
                val paymentAmt = if (ListUtils.hasItemAt(newDialogObj.infoList, 1)) {
                    val infoItemObj = newDialogObj.infoList[1]
                    context?.let { CurrencyUtil.formatWithSymbolChoice(it, infoItemObj.content1, R.string.s6_294, false) }
                } else {
                    ""
                }
                // The date text comes from the second info item's content2, inserted into a format
                // string.
                val dateString = if (ListUtils.hasItemAt(newDialogObj.infoList, 1)) {
                    val infoItemObj = newDialogObj.infoList[1]
                    context?.getString(R.string.s9_142, infoItemObj.content2)
                } else {
                    ""
                }
                // orderNo counts as a simple order when it starts with "simpleAmt" or equals
                // "simplePay" exactly. For example, "simpleAmt_100" matches and "simplePayX" does
                // not. A null orderNo fails both tests because of the == true comparison.
                if (orderNo?.startsWith("simpleAmt") == true || "simplePay" == orderNo) {
                    // The bottom protocol's path is resolved against the top activity.
                    // "continueRecharge" opens the scheme directly and "cashin" posts RechargeInfo
                    // with only the order number; both skip the dialog.
                    if ("continueRecharge" == SchemeRouter.getSchemePath(BaseActivity.getTopActivity(), newDialogObj.bottomProtocol)) {
                        SchemeRouter.openScheme(context, newDialogObj.bottomProtocol)
                        refreshProfile()
                    } else if ("cashin" == SchemeRouter.getSchemePath(BaseActivity.getTopActivity(), newDialogObj.bottomProtocol)) {
                        EventBus.getDefault().post(RechargeInfo(orderNo))
                        refreshProfile()
                    } else {
                        // For any other path the amount dialog is shown, and RechargeInfo with
                        // canContinueRecharge as text is posted straight after showing it, without
                        // waiting for the user's action.
                        AmountConfirmDialog.showAmountDialog(context as BaseActivity?, "", orderNum, paymentAmt, dateString, source, activitySubmit, object :
                            AmountConfirmDialog.DialogCallback {
                            override fun onAction(o: Any?) {
                                // Routing is skipped only when the action value is the Int 1.
                                // Null, non-Int values and other numbers all route. The profile is
                                // refreshed either way.
                                if (o !is Int || o != 1) {
                                    // For the gift-pack source, continueGuide stays true only when
                                    // the path is "directGoCashin". Any other path opens the
                                    // scheme and posts ContinueEvent(false).
                                    if ("rechargeGiftPack" == source) {
                                        var continueGuide = true
                                        if ("directGoCashin" != SchemeRouter.getSchemePath(context, newDialogObj.bottomProtocol)) {
                                            if ("ableTradeDialog" == SchemeRouter.getSchemePath(context, newDialogObj.bottomProtocol)) {
                                                SchemeRouter.openScheme(context, newDialogObj.bottomProtocol)
                                            } else {
                                                SchemeRouter.openScheme(context, newDialogObj.bottomProtocol)
                                            }
                                            continueGuide = false
                                        }
                                        EventBus.getDefault().post(ContinueEvent(continueGuide))
                                    } else {
                                        // Other sources post a LinkEvent for the "ableTradeDialog"
                                        // path, leaving the opening to a subscriber, and open any
                                        // other scheme directly.
                                        if ("ableTradeDialog" == SchemeRouter.getSchemePath(context, newDialogObj.bottomProtocol)) {
                                            EventBus.getDefault().post(LinkEvent(newDialogObj.bottomProtocol))
                                        } else {
                                            SchemeRouter.openScheme(context, newDialogObj.bottomProtocol)
                                        }
                                    }
                                }
                                refreshProfile()
                            }

                            // Closing the dialog also refreshes, so the profile reloads whichever
                            // way the dialog ends.
                            override fun onClose() {
                                refreshProfile()
                            }

                            override fun onGuideClick(proidId: String) {

                            }
                        })
                        EventBus.getDefault().post(RechargeInfo(orderNo, activitySubmit.canContinueRecharge.toString()))
                    }
                } else {
                    // Non-simple orders get the same dialog and callback logic, but no
                    // continueRecharge or cashin shortcut and no RechargeInfo post.
                    AmountConfirmDialog.showAmountDialog(
                        context as BaseActivity?,
                        "",
                        orderNum,
                        paymentAmt,
                        dateString,
                        source,
                        activitySubmit,
                        object : AmountConfirmDialog.DialogCallback {
                            override fun onAction(o: Any?) {
                                if (o !is Int || o != 1) {
                                    if ("rechargeGiftPack" == source) {
                                        var continueGuide = true
                                        if ("directGoCashin" != SchemeRouter.getSchemePath(context, newDialogObj.bottomProtocol)) {
                                            if ("ableTradeDialog" == SchemeRouter.getSchemePath(context, newDialogObj.bottomProtocol)) {
                                                SchemeRouter.openScheme(context, newDialogObj.bottomProtocol)
                                            } else {
                                                SchemeRouter.openScheme(context, newDialogObj.bottomProtocol)
                                            }
                                            continueGuide = false
                                        }
                                        EventBus.getDefault().post(ContinueEvent(continueGuide))
                                    } else {
                                        if ("ableTradeDialog" == SchemeRouter.getSchemePath(context, newDialogObj.bottomProtocol)) {
                                            EventBus.getDefault().post(LinkEvent(newDialogObj.bottomProtocol))
                                        } else {
                                            SchemeRouter.openScheme(context, newDialogObj.bottomProtocol)
                                        }
                                    }
                                }
                                refreshProfile()
                            }

                            override fun onClose() {
                                refreshProfile()
                            }

                            override fun onGuideClick(proidId: String) {

                            }
                        },
                    )
                }
            } else {
                // With no newDialog, the first tips button decides the dialog. If there are no
                // buttons, the text fallback below is used.
                val tipsBtnList = activitySubmit.tipsBtns
                if (!(tipsBtnList.isNullOrEmpty())) {
                    // A mutable holder keeps the first button for the dialog lambdas below. The
                    // list's first item may itself be null, which leads to the text fallback.
                    val tipsBtn = Ref.ObjectRef<TipsBtn>()
                    tipsBtn.element = activitySubmit.tipsBtns?.get(0)
                    if (tipsBtn.element != null) {
                        val tipsBtnText = tipsBtn.element!!.btnName
                        // This is the same simple-order test as for the amount dialog, but the
                        // shortcuts here resolve the first tips button's link instead of the
                        // bottom protocol.
                        if (orderNo?.startsWith("simpleAmt") == true || "simplePay" == orderNo) {
                            if ("continueRecharge" == SchemeRouter.getSchemePath(BaseActivity.getTopActivity(), tipsBtn.element!!.link)) {
                                SchemeRouter.openScheme(context, tipsBtn.element!!.link)
                                refreshProfile()
                            } else if ("cashin" == SchemeRouter.getSchemePath(BaseActivity.getTopActivity(), tipsBtn.element!!.link)) {
                                EventBus.getDefault().post(RechargeInfo(orderNo))
                                refreshProfile()
                            } else {
                                // The first listener routes the button's link and the second only
                                // dismisses and refreshes. RechargeInfo is posted as soon as the
                                // dialog is shown.
                                ProfileDialogs.showAboutYouSuccessDialog(activitySubmit, context, tipsBtnText, source, { dialog, _ ->
                                    if ("option_not_recharge" == source) {
                                        EventBus.getDefault().post(OptionNotRechargeEvent())
                                    } else {
                                        // bubble 1 closes the dialog without following any link.
                                        if (activitySubmit.bubble == 1) {
                                            dialog.dismiss()
                                            refreshProfile()
                                        } else {
                                            if ("rechargeGiftPack" == source) {
                                                var continueGuide = true
                                                if ("directGoCashin" != SchemeRouter.getSchemePath(context, tipsBtn.element!!.link)) {
                                                    if ("ableTradeDialog" == SchemeRouter.getSchemePath(context, tipsBtn.element!!.link)) {
                                                        SchemeRouter.openScheme(context, tipsBtn.element!!.link)
                                                    } else {
                                                        // On this path a link other than "ableTradeDialog"
                                                        // opens only when linkStatus is true.
                                                        if (tipsBtn.element!!.linkStatus) {
                                                            SchemeRouter.openScheme(context, tipsBtn.element!!.link)
                                                        }
                                                    }
                                                    continueGuide = false
                                                }
                                                EventBus.getDefault().post(ContinueEvent(continueGuide))
                                            } else {
                                                // Extra query parameters for openUrlWithParams.
                                                // "closeAfterRecharge" adds
                                                // source=closeAfterRecharge and "closeAfterTrade"
                                                // adds orderSource=4. Because source equals at most
                                                // one of them, the map holds zero or one entry, for
                                                // example {orderSource=4}.
                                                val map = HashMap<String?, String?>()
                                                if (source == "closeAfterRecharge") {
                                                    map.put("source", "closeAfterRecharge")
                                                }
                                                if (source == "closeAfterTrade") {
                                                    map.put("orderSource", "4")
                                                }
                                                if ("firstLuxuryDialog" == source && tipsBtn.element!!.link.startsWith("bkfxgo://")) {
                                                    val params = SchemeRouter.parseSchemeParams(tipsBtn.element!!.link)
                                                    CashInMethodDialog(
                                                        BaseActivity.getLaunchActivity(),
                                                        params?.get("packageId"),
                                                        params?.get("amount"),
                                                        params?.get("currency"),
                                                        "firstLuxuryDialog",
                                                        false
                                                    )
                                                } else if ("ableTradeDialog" == SchemeRouter.getSchemePath(context, tipsBtn.element!!.link)) {
                                                    SchemeRouter.openScheme(context, tipsBtn.element!!.link)
                                                } else {
                                                    if (tipsBtn.element!!.linkStatus) {
                                                        // The extra-parameter map is applied only on this
                                                        // last branch, and only when linkStatus is true.
                                                        SchemeRouter.openUrlWithParams(context, tipsBtn.element!!.link, map)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Every branch of the first listener ends by dismissing and
                                    // refreshing here.
                                    dialog.dismiss()
                                    refreshProfile()
                                }, { dialog, _ ->
                                    dialog.dismiss()
                                    refreshProfile()
                                })
                                EventBus.getDefault().post(RechargeInfo(orderNo, activitySubmit.canContinueRecharge.toString()))
                            }
                        } else {
                            // Non-simple orders show the same success dialog with identical
                            // listeners but post no RechargeInfo.
                            ProfileDialogs.showAboutYouSuccessDialog(activitySubmit, context, tipsBtnText, source, { dialog, _ ->
                                if ("option_not_recharge" == source) {
                                    EventBus.getDefault().post(OptionNotRechargeEvent())
                                } else {
                                    if (activitySubmit.bubble == 1) {
                                        dialog.dismiss()
                                        refreshProfile()
                                    } else {
                                        if ("rechargeGiftPack" == source) {
                                            var continueGuide = true
                                            if ("directGoCashin" != SchemeRouter.getSchemePath(context, tipsBtn.element!!.link)) {
                                                if ("ableTradeDialog" == SchemeRouter.getSchemePath(context, tipsBtn.element!!.link)) {
                                                    SchemeRouter.openScheme(context, tipsBtn.element!!.link)
                                                } else {
                                                    if (tipsBtn.element!!.linkStatus) {
                                                        SchemeRouter.openScheme(context, tipsBtn.element!!.link)
                                                    }
                                                }
                                                continueGuide = false
                                            }
                                            EventBus.getDefault().post(ContinueEvent(continueGuide))
                                        } else {
                                            val map = HashMap<String?, String?>()
                                            if (source == "closeAfterRecharge") {
                                                map.put("source", "closeAfterRecharge")
                                            }
                                            if (source == "closeAfterTrade") {
                                                map.put("orderSource", "4")
                                            }
                                            if ("firstLuxuryDialog" == source && tipsBtn.element!!.link.startsWith("bkfxgo://")) {
                                                val params = SchemeRouter.parseSchemeParams(tipsBtn.element!!.link)
                                                CashInMethodDialog(
                                                    BaseActivity.getLaunchActivity(),
                                                    params?.get("packageId"),
                                                    params?.get("amount"),
                                                    params?.get("currency"),
                                                    "firstLuxuryDialog",
                                                    false
                                                )
                                            } else if ("ableTradeDialog" == SchemeRouter.getSchemePath(context, tipsBtn.element!!.link)) {
                                                SchemeRouter.openScheme(context, tipsBtn.element!!.link)
                                            } else {
                                                if (tipsBtn.element!!.linkStatus) {
                                                    SchemeRouter.openUrlWithParams(context, tipsBtn.element!!.link, map)
                                                }
                                            }
                                        }
                                    }
                                }
                                dialog.dismiss()
                                refreshProfile()
                            }, { dialog, _ ->
                                dialog.dismiss()
                                refreshProfile()
                            },
                            )
                        }
                    } else {
                        // A null first button falls back to text. content is used only when
                        // tipsContent is null, not when it is merely empty.
                        var tips = activitySubmit.tipsContent
                        if (tips == null) {
                            tips = activitySubmit.content
                        }
                        if (!StringUtils2.isEmptyStr(tips)) {
                            // This is a one-button dialog whose callback refreshes and returns
                            // false. When there is no text, the profile is refreshed at once.
                            val confirm = activity?.getString(R.string.s32_104)
                            DialogUtils.createNegPosDialog(activity, tips, null, confirm, false, null, Handler.Callback { message: Message ->
                                refreshProfile()
                                false
                            })
                        } else {
                            refreshProfile()
                        }
                    }
                } else {
                    // An empty or null button list takes the same text fallback. When there is no
                    // text either, it shows the novice completion dialog instead of just
                    // refreshing.
                    var tips = activitySubmit.tipsContent
                    if (tips == null) {
                        tips = activitySubmit.content
                    }
                    if (!StringUtils2.isEmptyStr(tips)) {
                        val confirm = activity?.getString(R.string.s32_104)
                        DialogUtils.createNegPosDialog(activity, tips, null, confirm, false, null, Handler.Callback { message: Message ->
                            refreshProfile()
                            false
                        })
                    } else {
                        // requireActivity throws if the fragment is detached. Only code 0 flags
                        // the AboutYouFrag found in the container and refreshes; any other code
                        // leaves the profile unrefreshed.
                        NoviceSignStepHelper.showCompleteDialog(requireActivity()) { code: Int ->
                            if (code == 0) {
                                val fragment = requireActivity().supportFragmentManager.findFragmentById(com.netease.nim.uikit.R.id.container)
                                if (fragment is AboutYouFrag) {
                                    fragment.tempSubmitFlag = true
                                }
                                refreshProfile()
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Hands the profile object to the host for storage. This does nothing without a ProfileAct3
     * host.
     */
    fun setUserProfile(obj: PendingReviewObj) {
        (activity as? ProfileAct3)?.setProfileInfo(obj)
    }
    /**
     * The back control is made INVISIBLE rather than GONE, so it keeps its layout space while the
     * right icon and listener are installed.
     */
    fun setRightAction(iconRes: Int, listener: View.OnClickListener) {
        (activity as? ProfileAct3)?.setGobackVisibility(View.INVISIBLE)
        (activity as? ProfileAct3)?.setRightIconRes(iconRes, listener)
    }

    fun setTitle(title: String?) {
        (activity as? ProfileAct3)?.setTitleText(title)
    }

    fun setSubtitle(title: String?, color: Int) {
        (activity as? ProfileAct3)?.setSubtitleText(title, color)
    }

    /**
     * Returns null when the host is missing or has no title text.
     */
    fun getToolbarTitle(): String? {
        return (activity as? ProfileAct3)?.getTitleText()
    }

    fun reset() {
        (activity as? ProfileAct3)?.resetProfile()
    }

    fun refreshProfile() {
        (activity as? ProfileAct3)?.refreshProfile()
    }

    /**
     * popBackStackImmediate removes only the top entry, and does so synchronously before the tab
     * is selected. An empty back stack pops nothing, but the tab is still selected.
     */
    fun popAndSelectTab(tabType: Int) {
        val actv = activity as? ProfileAct3
        actv?.run {
            supportFragmentManager?.popBackStackImmediate()
            selectTab(tabType)
        }
    }

    /**
     * Does nothing when the host is not a ProfileAct3.
     */
    fun selectTab(tabType: Int) {
        val actv = activity as? ProfileAct3
        actv?.run {
            selectTab(tabType)
        }
    }
    /**
     * Defaults to true. Subclasses override it to return false when they want to opt out of
     * back-press handling.
     */
    open fun supportsBackPress(): Boolean {
        return true
    }

    /**
     * Returns null when the fragment is not hosted by a ProfileAct3 or the host holds no profile
     * yet.
     */
    fun getProfileInfo(): PendingReviewObj? {
        val actv = activity as? ProfileAct3
        return actv?.run {
            getProfileInfo()
        }
    }
}
