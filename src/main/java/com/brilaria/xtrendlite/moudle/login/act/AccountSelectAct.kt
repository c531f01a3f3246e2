/*
 * Shows two account types loaded through AccountZeroVm, lets a logged-in user confirm one, saves
 * the chosen currency, and then routes on to the next onboarding screen. onCreate inflates the
 * layout and registers for EventBus before calling initView, observeViewModel and reportPageShow,
 * in that order. The accountList observer fills the accounts field, and the button handlers read
 * that field by position to open the confirm dialog. The accountSaveFlow observer writes the saved
 * currency into local user info and AppSettings, posts events and calls proceedNavigation.
 * NoviceFlowEvent and ErrorEvent can also move the user away from this screen.
 */
package com.brilaria.xtrendlite.moudle.login.act

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.AccountSelectBinding
import app.binding.AccountSelectBinding2
import app.model3.AccountSelectType
import app.model3.AccountTypeObj
import app.prefs.LogUtil2
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.config.StartupConfigManager
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.event.ErrorEvent
import com.brilaria.xtrendlite.event.LoginSuccessEvent
import com.brilaria.xtrendlite.event.LogoutEvent
import com.brilaria.xtrendlite.event.NoviceFlowEvent
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.me.vm.AccountZeroVm
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.trade.entity.UserInfo
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import de.greenrobot.event.EventBus
import navigation.LoginNavigator

class AccountSelectAct : BaseActivity(), PullToRefreshBase.OnRefreshListener<NestedScrollView>,
    View.OnClickListener {
    /**
     * Assigned first thing in onCreate, so every later method can use it without a null check.
     */
    private lateinit var _binding: AccountSelectBinding

    /**
     * Inner binding of the pull-to-refresh view, which holds the two account cards and their
     * in-content submit buttons; the bottom-bar copies of the buttons live on _binding.
     */
    private var contentBinding: AccountSelectBinding2? = null

    /**
     * Read from the "accountSelectType" intent extra; it picks the destination in
     * proceedNavigation and is reported in the guide-step URL.
     */
    var accountSelectType: String? = null

    var viewModel: AccountZeroVm? = null

    /**
     * Null until the first successful list response; index 0 feeds the left card and buttons,
     * index 1 the right ones.
     */
    var accounts: List<AccountTypeObj>? = null
    var registerJumpType: String? = null

    /**
     * Set by the dialog's confirm button to the success toast text; the save observer uses it
     * whenever it is not null and only builds its own text otherwise.
     */
    var pendingMessage: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = AccountSelectBinding.inflate(layoutInflater)
        setContentView2(_binding.getRoot())
        contentBinding = _binding.pullRefresh.binding

        // The check avoids a second registration of the same instance; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initView must run before reportPageShow because it reads the intent extras that
        // reportPageShow puts into the URL.
        initView()
        observeViewModel()
        reportPageShow()
        AnalyticsUtils.logEvent(this@AccountSelectAct, "account_show")
    }

    private fun initView() {
        _binding.pullRefresh.setOnRefreshListener(this)
        // Pull-to-refresh starts off and is only switched on after a failed load or a list that is
        // not exactly two items long, giving the user a way to retry.
        _binding.pullRefresh.setPullRefreshEnabled(false)
        _binding.pullRefresh.setPullLoadEnabled(false)
        _binding.pullRefresh.setLastUpdatedLabel()

        // Extra keys must match those written by start in the companion object.
        this.accountSelectType = getIntent()?.getStringExtra("accountSelectType")
        this.registerJumpType = getIntent()?.getStringExtra("registerJumpType")
        setTitleText(getResources().getString(R.string.s37_85))
        contentBinding?.textAccountSelectDesc?.setOnClickListener { }

        contentBinding?.btnLeftSubmit?.setOnClickListener(this)
        contentBinding?.btnRightSubmit?.setOnClickListener(this)
        _binding.btnLeftSubmitBottom.setOnClickListener(this)
        _binding.btnRightSubmitBottom.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Observers are registered before the request at the end of this method, so the first
        // response is not missed.
        viewModel = ViewModelProvider(this).get(AccountZeroVm::class.java)
        if (viewModel != null && viewModel!!.accountList != null) {
            viewModel!!.accountList!!.observe(this, Observer { accountListEntity: HttpResponse<List<AccountTypeObj>> ->
                _binding.pullRefresh.onPullDownRefreshComplete()
                this.dismissLoading2()
                if (accountListEntity.isSuccess) {
                    // True only for the first successful load, because accounts is still null
                    // then; bindAccountList uses it to choose the measuring delay.
                    val firstData = accounts == null
                    accounts = accountListEntity.data
                    // For example, a null list or a list of three items turns on pull-to-refresh,
                    // and bindAccountList then binds nothing because it needs exactly two.
                    if (accounts == null || accounts!!.size != 2) {
                        _binding.pullRefresh.setPullRefreshEnabled(true)
                    }
                    this.bindAccountList(firstData)
                } else if (!ErrorHandler.handleTokenError(
                        this, accountListEntity.errorCode, accountListEntity.errorInfo
                    )
                ) {
                    // handleTokenError returning true means it dealt with the error itself, so
                    // only other errors reach this retry-and-toast path.
                    _binding.pullRefresh.setPullRefreshEnabled(true)
                    this.showToast(accountListEntity.errorInfo)
                }
            })
        }
        if (viewModel != null && viewModel!!.accountSaveFlow != null) {
            viewModel!!.accountSaveFlow!!.observe(
                this, Observer { accountSelectTypeEntity: HttpResponse<AccountSelectType?> ->
                    this.dismissLoading2()
                    if (accountSelectTypeEntity.isSuccess) {
                        if (accountSelectTypeEntity.data != null) {
                            // The fallback text, built from the response currency, is used only
                            // when pendingMessage is null.
                            val text = pendingMessage ?: resources.getString(
                                R.string.s37_106,
                                accountSelectTypeEntity.data!!.currency
                            )
                            this.showToast(text)
                            // 更新本地存储的账户信息
                            val userInfo: UserInfo? = TradeHelper.getUserInfo(this)
                            // Safe calls skip these writes when no user info is stored; the save
                            // below is guarded the same way.
                            userInfo?.currency = accountSelectTypeEntity.data!!.currency
                            userInfo?.currencySymbol =
                                accountSelectTypeEntity.data!!.currencySymbol
                            userInfo?.fundsCurrency =
                                accountSelectTypeEntity.data!!.fundsCurrency
                            userInfo?.fundsCurrencySymbol =
                                accountSelectTypeEntity.data!!.fundsCurrencySymbol
                            if (userInfo != null) {
                                // Persists the updated currency fields before the app-wide
                                // settings are changed.
                                UserInfoDao.getInstance().save(userInfo)
                            }

                            // 更新入金币种
                            AppSettings.instance.setUserCurrency(
                                accountSelectTypeEntity.data!!.currency,
                                accountSelectTypeEntity.data!!.currencySymbol
                            )
                            // Deposit currency and funds currency are stored separately, each with
                            // its own symbol.
                            AppSettings.instance.setFundsCurrency(
                                accountSelectTypeEntity.data!!.fundsCurrency,
                                accountSelectTypeEntity.data!!.fundsCurrencySymbol
                            )
                            // Reloaded after the currency settings change, so the reload sees the
                            // new values.
                            StartupConfigManager.getInstance().reloadStartupConfig()

                            if (userInfo != null) {
                                // Posted with the stored user's id and token; the LogoutEvent
                                // after it is posted even when no user info exists.
                                EventBus.getDefault().post(
                                    LoginSuccessEvent(
                                        userInfo.userId, userInfo.token
                                    )
                                )
                            }
                            EventBus.getDefault().post(LogoutEvent())
                        }
                        // Reached on every successful save, including one whose data is null, so
                        // navigation happens even without the local updates.
                        this.proceedNavigation()
                    } else if (!ErrorHandler.handleTokenError(
                            this, accountSelectTypeEntity.errorCode, accountSelectTypeEntity.errorInfo
                        )
                    ) {
                        this.showToast(accountSelectTypeEntity.errorInfo)
                    }
                })
        }

        // Initial load; later loads come only from pull-down refresh.
        viewModel?.requestAccountSelectType()
    }

    /**
     * Chooses the next screen from accountSelectType, and every branch finishes this activity. A1,
     * A6-1 and A6-2 open the deposit scheme; A3, A4, A7-1 and A7-2 open ProfileAct3. A2 and any
     * other value, null included, open the optionTradeRR scheme with the same parameters.
     */
    private fun proceedNavigation() {
        if ("A1" == accountSelectType || "A6-1" == accountSelectType || "A6-2" == accountSelectType) {
            val params = HashMap<String, String>()
            params["fromNewStep"] = "1"
            // A null type is sent as an empty value, since the map holds non-null strings.
            params["accountSelectType"] = accountSelectType ?: ""
            params["rechargeSource"] = "new_process_deposit"
            SchemeRouter.openUrlWithParams(this, "cashin", params)
            this.finish()
            return
        }
        if ("A2" == accountSelectType) {
            val params = HashMap<String, String>()
            params["fromNewStep"] = "1"
            params["accountSelectType"] = accountSelectType ?: ""
            params["sourcePage"] = OptionTradeMainAct.SOURCE_PAGE_REGISTER
            SchemeRouter.openUrlWithParams(this, "optionTradeRR", params)
            this.finish()
            return
        }
        if ("A3" == accountSelectType || "A4" == accountSelectType || "A7-1" == accountSelectType || "A7-2" == accountSelectType) {
            val bundle = Bundle()
            bundle.putString("fromNewStep", "1")
            bundle.putString("accountSelectType", accountSelectType)
            bundle.putString("sourceOfEntry", "ay_register")
            ProfileAct3.openWithEntryBundle(this, 1, "register", bundle)
            this.finish()
            return
        }
        // Fallback route, identical to the A2 branch.
        val params = HashMap<String, String>()
        params["fromNewStep"] = "1"
        params["accountSelectType"] = accountSelectType ?: ""
        params["sourcePage"] = OptionTradeMainAct.SOURCE_PAGE_REGISTER
        SchemeRouter.openUrlWithParams(this, "optionTradeRR", params)
        this.finish()
    }

    /**
     * Saves this page's scheme URL, with both intent extras, as the current guide step; the
     * NoviceFlowEvent handler later compares a last-step path against "accountSelect".
     */
    private fun reportPageShow() {
        val params = HashMap<String, String>()
        params["fromNewStep"] = "1"
        params["registerJumpType"] = registerJumpType ?: ""
        params["accountSelectType"] = accountSelectType ?: ""
        val url = SchemeRouter.buildSchemeUrl("accountSelect", params)
        GuideStepApi.saveGuideStep(url, null)
    }

    private fun bindAccountList(firstData: Boolean) {
        // Binding happens only for exactly two accounts; any other count leaves the cards as they
        // are.
        if (ListUtils.isNotEmpty(accounts) && accounts != null && accounts!!.size == 2) {
            val leftAccount = accounts?.getOrNull(0)
            val rightAccount = accounts?.getOrNull(1)
            if (leftAccount != null) {
                // Minimum deposit and minimum investment are each shown joined with the account's
                // currency symbol.
                contentBinding?.textLeftLowRecharge?.text = CurrencyUtil.concatWithSymbol(leftAccount.symbol, leftAccount.miniDepositAmount)
                contentBinding?.textLeftLowInvest?.text = CurrencyUtil.concatWithSymbol(leftAccount.symbol ,leftAccount.miniInvestedAmount)
                contentBinding?.textLeftLevel?.text = leftAccount.maxLever
                contentBinding?.textLeftAccountName?.text = this.getFormattedString(leftAccount.currencyI18n)
                contentBinding?.textLeftFit?.text = leftAccount.crowdDesc
                contentBinding?.textLeftProduct?.text = leftAccount.tradeCount
                contentBinding?.textLeftAdvantage?.text = leftAccount.advantageDesc
            }
            if (rightAccount != null) {
                contentBinding?.textRightLowRecharge?.text = CurrencyUtil.concatWithSymbol(rightAccount.symbol, rightAccount.miniDepositAmount)
                contentBinding?.textRightLowInvest?.text = CurrencyUtil.concatWithSymbol(rightAccount.symbol, rightAccount.miniInvestedAmount)
                contentBinding?.textRightLevel?.text = rightAccount.maxLever
                contentBinding?.textRightAccountName?.text =
                    this.getFormattedString(rightAccount.currencyI18n)
                contentBinding?.textRightFit?.text = rightAccount.crowdDesc
                contentBinding?.textRightProduct?.text = rightAccount.tradeCount
                contentBinding?.textRightAdvantage?.text = rightAccount.advantageDesc
            }

            // The first bind is measured at once; later binds wait 500 ms, then the card layout is
            // checked to decide on the bottom bar.
            val delayMillis = if (firstData) 0L else 500L
            contentBinding?.layoutAccountContent?.postDelayed({ this.updateBottomBarVisibility() }, delayMillis)
        }
    }

    /**
     * Logged-out users go to login instead; a null account, such as when the list has not loaded,
     * shows nothing.
     */
    private fun showConfirmDialog(b: AccountTypeObj?) {
        if (!TradeHelper.isLoggedIn(this)) {
            LoginNavigator.navigateToLogin(this)
            return
        }
        if (b != null) {
            val message = getResources().getString(R.string.s37_103, b.currencyI18n)

            val positiveButton = getResources().getString(R.string.s37_86)
            DialogHelper.showDualClickDialog(
                this,
                message,
                positiveButton ?: "",
                getResources().getString(R.string.s37_104),
                getResources().getString(R.string.s37_105),
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        // Set before the save request so the save observer shows this
                        // account-specific toast.
                        pendingMessage = getResources().getString(
                            R.string.s37_106,
                            b.currencyI18n
                        )
                        AnalyticsUtils.logEvent(
                            this@AccountSelectAct,
                            "account_pop_cent_sure_click"
                        )
                        // The loading view is dismissed by the accountSaveFlow observer when the
                        // save response arrives.
                        this@AccountSelectAct.showLoadingDelayed()
                        // Saves the account's currency code, while the message above uses its
                        // display name.
                        viewModel?.saveSelectCurrency(b.currency)
                    }
                },
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        AnalyticsUtils.logEvent(this@AccountSelectAct, "account_pop_cent_return_click")
                    }
                }
            )
            // Logged after the dialog has been asked to show.
            AnalyticsUtils.logEvent(this, "account_pop_show")
        }
    }

    /**
     * Wraps a display name in the s37_88 format string; it is used for both card titles.
     */
    private fun getFormattedString(name: String?): String {
        return getResources().getString(R.string.s37_88, name)
    }


    /**
     * The root's top padding becomes the status bar height, keeping the other three paddings.
     */
    override fun setStatusBarHeight(statusBarHeight: Int) {
        super.setStatusBarHeight(statusBarHeight)
        val rootView = _binding.rootView
        rootView.setPadding(
            rootView.getPaddingLeft(),
            statusBarHeight,
            rootView.getPaddingRight(),
            rootView.getPaddingBottom()
        )
    }

    /**
     * Empty body with no super call, so the base back action does not run on this screen.
     */
    override fun onBackAction() {
    }

    override fun exitToHome() {
        super.exitToHome()
    }

    /**
     * Re-requests the list; the accountList observer ends the refresh animation.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        this.viewModel?.requestAccountSelectType()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
    }

    /**
     * getLocalVisibleRect fills rect with the on-screen part of the view, so equal heights mean no
     * part is clipped vertically. For example, an 800 px view with 600 px visible returns false.
     */
    fun isViewFullyVisible(view: View): Boolean {
        val rect = Rect()
        view.getLocalVisibleRect(rect)
        return rect.height() == view.getHeight()
    }

    private fun updateBottomBarVisibility() {
        // contentBinding must be non-null here. Fully visible cards make the bottom-bar buttons
        // redundant, so the bar is hidden; otherwise it is shown.
        if (isViewFullyVisible(contentBinding?.layoutAccountContent!!)) {
            _binding.layoutChooseBottom.visibility = View.GONE
        } else {
            _binding.layoutChooseBottom.visibility = View.VISIBLE
        }
    }


    /**
     * Each card button and its bottom-bar copy share a handler: left buttons pick index 0 and
     * right buttons pick index 1.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        val id = v?.id
        if (id == R.id.btn_left_submit || id == R.id.btn_left_submit_bottom) {
            AnalyticsUtils.logEvent(this, "account_dollar_choose_click")
            showConfirmDialog(accounts?.getOrNull(0))
        } else if (id == R.id.btn_right_submit || id == R.id.btn_right_submit_bottom) {
            AnalyticsUtils.logEvent(this, "account_cent_choose_click")
            showConfirmDialog(accounts?.getOrNull(1))
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With status "0" and a last-step URL whose path is not "accountSelect", that step opens and
     * this screen closes; a path equal to "accountSelect" keeps the user here. An empty or null
     * URL, or any other status, calls finishActivitiesAboveLaunch.
     */
    fun onEventMainThread(event: NoviceFlowEvent) {
        LogUtil2.error("AccountSelect", " accountSelect NoviceProcessEvent =" + event.noviceFlowStatus + ";" + event.noviceFlowLastStep)
        // 更新状态，根据返回的状态及状态停留的页面进行跳转
        if ("0" == event.noviceFlowStatus) {
            val url = event.noviceFlowLastStep
            if (url != null && url.length > 0) {
                // 获取状态停留的页面
                val path = SchemeRouter.getSchemePath(this, url)
                // 判断状态停留的页面是否是该页面如果是则不跳转，否则跳转到指定页面进行引导新手
                if (path != "accountSelect") {
                    SchemeRouter.openScheme(this, url)
                    this.finish()
                }
            } else {
                finishActivitiesAboveLaunch()
            }
        } else {
           finishActivitiesAboveLaunch()
        }
    }

    /**
     * Any ErrorEvent sends the user to login and closes this screen.
     */
    fun onEventMainThread(event: ErrorEvent) {
        LoginNavigator.navigateToLogin(this)
        this.finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, registerJumpType: String?, accountSelectType: String?) {
            // Does nothing for a context that is not alive, so no activity is started from it.
            if (ActivityUtils2.isActivityAlive(context)) {
                val intent = Intent(context, AccountSelectAct::class.java)
                intent.putExtra("accountSelectType", accountSelectType)
                intent.putExtra("registerJumpType", registerJumpType)
                context?.startActivity(intent)
            }
        }
    }
}
