/*
 * Runs the deposit screen. onCreate inflates the layout and copies the intent extras into args. A
 * user with no stored user info is sent to login; otherwise one of two fragments goes into the
 * frame, picked by TradeHelper.isRechargeSimple. That fragment is kept in currentFragment, and
 * showFragment, onBackAction and refreshCashData all branch on its concrete type. When fromNewStep
 * is "1", a guide step url is saved on entry, and on leaving openRoute opens a follow-up scheme
 * page chosen by account type before the normal back action.
 */
package com.brilaria.xtrendlite.moudle.cashin.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.EditText
import app.binding.CashinHomeBinding
import com.common.lib.language.LanguageUtils2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.cashin.fragment.CashinFragment
import com.brilaria.xtrendlite.moudle.cashin.fragment.CashinSimplePayFrag
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.KeyboardUtils

/**
 * Hosts [CashinFragment] or [CashinSimplePayFrag], chosen by [TradeHelper.isRechargeSimple].
 */
class CashInAct : BaseActivity() {

    /**
     * Assigned in onCreate before setContentViewWithStatusBar; reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CashinHomeBinding
    var source: String? = null
    /**
     * Null until showFragment first runs; its concrete type decides which fragment method each
     * later refresh or back call reaches.
     */
    var currentFragment: BaseFragment? = null
    /**
     * After readIntentExtras this is never null and always carries fragSource = "activity"; it is
     * handed unchanged to whichever fragment factory is used.
     */
    var args: Bundle? = null
    /**
     * Raw fromNewStep extra; isFromNewStep treats only the exact string "1" as the new-user flow.
     */
    var fromNewStep: String? = null
    /**
     * Set only when a fromNewStep extra is present; otherwise it stays null.
     */
    var accountType: String? = null
    private val tag = "CashInAct"

    /**
     * Initialize views and fragment
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CashinHomeBinding.inflate(LayoutInflater.from(this))
        setContentViewWithStatusBar(binding.root, true)
        // Extras are read before the login check, so a screen that finishes at once may already
        // have set isNewHandCashIn and saved a guide step.
        readIntentExtras()
        // With no user info the activity closes itself and starts LoginActivity; the return skips
        // fragment setup and both analytics events.
        if (TradeHelper.getUserInfo(this) == null) {
            finish()
            LoginActivity.launch(this)
            return
        }
        showFragment()
        AnalyticsTracker.logEvent2(applicationContext, "deposit_page_me")
        AnalyticsTracker.logEvent2(applicationContext, "show_deposit_page")
    }

    /**
     * Unregisters keyboard listeners and resets new-hand cash-in state when destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag that readIntentExtras sets for fromNewStep = "1", so it does not outlive
        // this screen.
        AppSettings.getInstance().isNewHandCashIn = false
        // A failure while removing the keyboard listener is only printed, so destruction still
        // completes.
        try {
            KeyboardUtils.removeSoftInputListener(window)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later reads of intent see it; extras are not re-read here and
        // the fragment is not rebuilt.
        setIntent(intent)
    }

    /**
     * Read intent extra args
     */
    private fun readIntentExtras() {
        if (intent.extras != null) {
            args = intent.extras
            fromNewStep = intent.extras?.getString("fromNewStep")
            // The fragment receives fragSource = "activity" in both branches of this method.
            args?.putString("fragSource", "activity")
            // Any non-null fromNewStep, not only "1", adds registerGuide = "1" to the fragment
            // args and records the account type.
            fromNewStep?.let {
                args?.putString("registerGuide", "1")
                accountType = TradeHelper.getAccountType(this)
                // Only the value "1" sets the new-hand flag and saves a cashin scheme url with
                // showRechargeTab 0 as the guide step; a null account type is sent as an empty
                // string.
                if (VALUE_ONE == it) {
                    AppSettings.getInstance().isNewHandCashIn = true
                    val url = SchemeRouter.buildSchemeUrl("cashin", hashMapOf(
                        "fromNewStep" to it,
                        "accountSelectType" to (accountType ?: ""),
                        "showRechargeTab" to "0",
                    ))
                    GuideStepApi.saveGuideStep(url, null)
                }
            }
        } else {
            // Without extras a fresh bundle is made, so args is never null when showFragment runs.
            val bundle = Bundle()
            bundle.putString("fragSource", "activity")
            args = bundle
        }
    }

    /**
     * Shows the cash-in fragment, or refreshes it when the right one is already shown
     */
    private fun showFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val isRechargeSimple = TradeHelper.isRechargeSimple(this)
        // Example: the simple mode is on and a CashinSimplePayFrag is already current, so it only
        // reloads its data and no replacement happens; the next check does the same for
        // CashinFragment.
        if (isRechargeSimple && currentFragment is CashinSimplePayFrag) {
            (currentFragment as? CashinSimplePayFrag)?.initPageData()
            return
        }
        if (!isRechargeSimple && currentFragment is CashinFragment) {
            (currentFragment as? CashinFragment)?.initPageData()
            return
        }
        // Otherwise a new fragment of the required type is created. For example, a CashinFragment
        // is shown and the mode has switched to simple, so it is replaced by a
        // CashinSimplePayFrag.
        currentFragment = if (isRechargeSimple) {
            CashinSimplePayFrag.newInstance(this, args)
        } else {
            CashinFragment.newInstance(this, args)
        }
        // The non-null assertion holds because both branches above assign a new instance.
        transaction.replace(R.id.frame_cashin, currentFragment!!)
        transaction.commit()
    }

    /**
     * Handles the back action; the fragment may first show a dialog before leaving
     */
    public override fun onBackAction() {
        AnalyticsTracker.logEvent2(this, "click_cancel_deposit")
        // Asks whichever fragment type is current; when none is set, the elvis chain yields false
        // and the page leaves at once.
        val shouldShowBackDialog = (currentFragment as? CashinFragment)?.shouldShowBackDialog() ?: (currentFragment as? CashinSimplePayFrag)?.shouldShowBackDialog() ?: false
        if (shouldShowBackDialog) {
            when (currentFragment) {
                is CashinFragment -> {
                    // The dialog's button index is mapped to a step: 0 stays 0, and any other
                    // value becomes 1.
                    val callback: (button: Int) -> Unit = { which: Int ->
                        val step = if (which == 0) 0 else 1
                        openRoute(step)
                    }
                    (currentFragment as? CashinFragment)?.showRechargeDialog(callback)
                }

                is CashinSimplePayFrag -> {
                    // Same button-to-step mapping as the CashinFragment branch, for the simple-pay
                    // back dialog.
                    val listener: (button:Int) -> Unit= { button ->
                        val step = if (button == 0) 0 else 1
                        openRoute(step)
                    }
                    (currentFragment as? CashinSimplePayFrag)?.showBackDialog(listener)
                }
            }
        } else {
            // No dialog is needed, so leaving goes straight through openRoute with step 0.
            openRoute(0)
        }
    }

    /**
     * Opens the next guide page for users from the new-user flow, then runs the default back action
     */
    private fun openRoute(index: Int) {
        // Only for fromNewStep = "1". The account type is fetched again here rather than taken
        // from the field set in readIntentExtras.
        if (isFromNewStep()) {
            val accountType = TradeHelper.getAccountType(this)
            // Example: A6-2 opens optionTradeRR with the register source page, A8-1 opens
            // chooseMode, and any unlisted type falls back to the same optionTradeRR route as
            // A6-2.
            when (accountType) {
                "A6-1", "A7-1", "A9" -> {
                    // A6-1, A7-1 and A9 go to the market page.
                    SchemeRouter.openUrlWithParams(this, "market", hashMapOf(
                        "fromNewStep" to "1",
                        "accountSelectType" to (accountType ?: ""),
                    ))
                }

                "A6-2", "A7-2" -> {
                    SchemeRouter.openUrlWithParams(this, "optionTradeRR", hashMapOf(
                        "fromNewStep" to "1",
                        "accountSelectType" to (accountType ?: ""),
                        "sourcePage" to OptionTradeMainAct.SOURCE_PAGE_REGISTER,
                    ))
                }
                "A8-1", "A8-2" -> {
                    SchemeRouter.openUrlWithParams(this, "chooseMode", hashMapOf(
                        "fromNewStep" to "1",
                        "accountSelectType" to (accountType ?: ""),
                    ))
                }
                else -> {
                    SchemeRouter.openUrlWithParams(this, "optionTradeRR", hashMapOf(
                        "fromNewStep" to "1",
                        "accountSelectType" to (accountType ?: ""),
                        "sourcePage" to OptionTradeMainAct.SOURCE_PAGE_REGISTER,
                    ))
                }
            }
            // The next page is opened first, then the base back action runs; both branches end
            // with it.
            super.onBackAction()
        } else {
            super.onBackAction()
        }
    }

    /**
     * Sets the status bar height.
     *
     * Pads the page content so the title bar is not obscured by the status bar.
     */
    override fun setStatusBarHeight(height: Int) {
        super.setStatusBarHeight(height)
        // Top padding equals the reported height; for example, 72 pushes the rootLayout content
        // down 72 pixels.
        binding.rootLayout.setPadding(0, height, 0, 0)
    }

    /**
     * Closes keyboard if edit text in foreground and user touch outside
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only the initial press is checked, so a drag that moves out of the field does not close
        // the keyboard partway through.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val r = Rect()
                // The field's visible rect and the raw touch point are both in screen coordinates.
                // A touch at (x, y) outside that rect hides the keyboard.
                v.getGlobalVisibleRect(r)
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                if (!r.contains(x, y)) {
                    KeyboardUtils.dismissKeyboard(v)
                }
            }
        }
        // The event is still dispatched normally, so the tap also reaches whatever view lies under
        // it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Refresh cash-in fragment page data
     */
    fun refreshCashData() {
        // The two fragment types refresh differently: CashinFragment schedules its own refresh,
        // while the simple-pay one is asked for a delayed refresh with the argument 100 and a
        // reason tag. With no fragment set, nothing happens.
        if (currentFragment is CashinFragment) {
            (currentFragment as CashinFragment).scheduleRefresh()
        } else if (currentFragment is CashinSimplePayFrag) {
            (currentFragment as? CashinSimplePayFrag)?.refreshCashDataDelayed(100, "refreshCashData")
        }
    }

    /**
     * Re-applies the app language setting.
     */
    override fun onResume() {
        super.onResume()
        // The language is applied to baseContext again on each resume, not only when the activity
        // is created.
        LanguageUtils2.applyLanguage(baseContext)
    }

    /**
     * Exact match on "1". Other non-null values still add registerGuide to the args but skip the
     * openRoute redirects.
     */
    fun isFromNewStep(): Boolean {
        return fromNewStep == "1"
    }

    /**
     * Follows the same path as back, including the cancel analytics event and any back dialog.
     */
    fun triggerCancel() {
        onBackAction()
    }

    /**
     * String constants naming pages, plus small values; VALUE_ONE is the value readIntentExtras
     * compares fromNewStep against.
     */
    companion object {
        const val NEWBIE_PAGE = "newbie"

        const val DEPOSIT_CONTRIBUTION_GIFT_PAGE = "deposit_contribution_gift"

        const val OPEN_PAGE = "open"

        const val DEPOSIT_MARKET_BANNER_PAGE = "deposit_market_banner"

        const val ORDER_PAGE = "order"

        const val RECHARGE_GIFT_PACK_PAGE = "rechargeGiftPack"

        const val COPY_PAGE = "copy"

        const val DEPOSIT_COPY_FEE_POP_PAGE = "deposit_copy_fee_pop"

        const val DEAL_PRODUCT_PAGE = "deal_product"

        const val COPY_REPORT_BANNER_PAGE = "copy_report_banner"

        const val DEAL_HOLD_PAGE = "deal_hold"

        const val MASTER_APPLY_FEE_POP_PAGE = "master_apply_fee_pop"

        const val DEAL_ORDER_PAGE = "deal_order"

        const val OVERDUE_COPY_POP_PAGE = "overdue_copy_pop"

        const val ME_PAGE = "me"

        const val CHANNEL_COPY_FEE_POP_PAGE = "channel_copy_fee_pop"

        const val VIP_PAGE = "vip"

        const val ME_PENDING_POPUP = "me_pending_popup"

        const val PROFILE_PAGE = "profile"

        const val LOTS_COPY_PAGE = "lots_copy"

        const val ORDER_WARNING_PAGE = "order_warning"

        const val MODIFY_LOTS_COPY_PAGE = "modify_lots_copy"

        const val FIRST_DEPOSIT_RETAIN_PAGE = "first_deposit_retain"

        const val BALANCE0_MASTER_POP = "balance0_master_pop"

        const val MODIFY_LOTS_COPY_POP = "modify_lots_copy_pop"

        const val STEP_ONE = 1

        const val VALUE_ZERO = "0"

        const val VALUE_ONE = "1"

        const val VALUE_TWO = "2"

        const val GREEN_HAND_PAGE = "green_hand"

        const val FIRST_PROFIT_PAGE = "first_profit"

        const val INVITE_FRIEND_PAGE = "invite_friend"

        const val RANK_ORDER_PAGE = "rank_order"

        const val CASHOUT_PAGE = "cashout"

        const val NEWS_PAGE = "news"

        const val OPTIONTRADE_PAGE = "optiontrade"

        const val RECHARGE_AFTER_CLOSE_PAGE = "rechargeAfterClose"

        const val NEWBIES_EXCLUSIVE_PAGE = "newbiesExclusive"

        const val PARAGRAPH_LIST_PAGE = "paragraphList"

        const val MY_WALLET_PAGE = "myWallet"

        const val FUNDS_RECORD_PAGE = "funds_record"

        const val APP_DREAM_ACTIVITY_PAGE = "app_dream_activity"

        const val INVITE_FRIENDS_DEPOSIT_PAGE = "invite_friends_deposit"

        const val DEMO_DIALOG_DEPOSIT_PAGE = "demo_dialog_deposit"

        const val TRADE_DEPOSIT_PAGE = "trade_deposit"

        /**
         * Opens the cash-in page through its scheme url
         */
        @JvmStatic
        fun launchCashIn(context: Context?, source: String?) {
            // Goes through the scheme router with hideFirstDialog set to 0, rather than starting
            // the activity directly.
            openCashInUrl(context, source, false)
        }

        /**
         * Starts CashInAct directly, clearing activities above an existing instance
         */
        @JvmStatic
        fun startNewTask(context: Context?, source: String?) {
            val intent = Intent(context, CashInAct::class.java)
            // If an instance already exists in the task, CLEAR_TOP closes the activities above it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("source", source)
            // A null context makes this call do nothing.
            context?.startActivity(intent)
        }

        fun openCashInUrl(context: Context?, source: String?, hiddenFirstDialog: Boolean = false) {
            SchemeRouter.openScheme(context, "bkfxgo://cashin?appLocalCashIn=1&source=$source&hideFirstDialog=${if (hiddenFirstDialog) "1" else "0"}")
        }
    }
}
