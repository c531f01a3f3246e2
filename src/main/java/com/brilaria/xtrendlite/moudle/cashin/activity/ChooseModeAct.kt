/*
 * Lets a user pick between two account modes, "A8-1" (market page) and "A8-2" (option trade page),
 * then routes to the matching page and finishes. onCreate resolves the current type, wires the
 * click listeners, binds CashInViewModel and loads the mode texts. A card tap asks the view model
 * to switch only when the current type is the other card's code and mode data has loaded;
 * otherwise it navigates by the current type. The steer observer saves the requested type into the
 * user info before navigating, and pull-to-refresh is turned on only after a failed load.
 */
package com.brilaria.xtrendlite.moudle.cashin.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.binding.ActChooseModeBinding
import app.binding.ChooseModeBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.cashin.entity.PaymentModeList
import com.brilaria.xtrendlite.moudle.cashin.vm.CashInViewModel
import com.brilaria.xtrendlite.moudle.notice.util.GuideStepApi
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.trade.entity.UserInfo
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase

class ChooseModeAct : BaseActivity() , View.OnClickListener, PullToRefreshBase.OnRefreshListener<NestedScrollView> {

    companion object {
        /**
         * Starts the screen with no extras, so fromNewStep stays null and the type comes only from
         * the stored user info.
         */
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, ChooseModeAct::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var mbinding: ChooseModeBinding
    private lateinit var binding: ActChooseModeBinding
    private var userInfo: UserInfo? = null
    private var accountSelectType: String? = null
    var fromNewStep: String? = null
    private var viewModel: CashInViewModel? = null
    private var modeData: PaymentModeList? = null
    /**
     * Holds the type sent to chooseSteerType until the steer result arrives, so the observer knows
     * what was requested.
     */
    private var selectedMode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mbinding = ChooseModeBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(mbinding.root, true)
        // The cards sit in the refresh view's inner binding, while the skip button sits in the
        // outer one.
        binding = mbinding.prvCm.binding

        fromNewStep = intent.extras?.getString("fromNewStep")
        var tempAccountSelectType: String? = intent.extras?.getString("accountSelectType")
        userInfo = TradeHelper.getUserInfo(this)
        // A type stored in the user info wins over the intent extra: an intent of "A8-2" with a
        // stored "A8-1" gives "A8-1".
        if (userInfo?.accountSelectType != null) {
            tempAccountSelectType = userInfo?.accountSelectType
        }
        this.accountSelectType = tempAccountSelectType
        this.selectedMode = tempAccountSelectType

        // observeViewModel must run before loadBeginnerMode, because it is what creates viewModel;
        // trackChooseModeShow needs accountSelectType, which is set above.
        initView()
        observeViewModel()
        showLoadingDelayed()
        trackChooseModeShow()
        viewModel?.loadBeginnerMode()
        AnalyticsUtils.logEvent2(this, "ay_mode_show")
    }

    override fun onBackAction() {}

    /**
     * Reached only after a failed load, since the pull is enabled just in that case.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        viewModel?.loadBeginnerMode()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {}

    fun isFromNewStep(): Boolean = fromNewStep == "1"

    override fun onClick(clickView: View?) {
        ClickTracker.trackClick(clickView)
        when {
            clickView == mbinding.tvSkip -> {
                AnalyticsUtils.logEvent2(this, "ay_mode_skip_click")
                navigateBySelectType(this.accountSelectType)
            }
            // With a null or unknown type this branch navigates to the option trade page, because
            // navigateBySelectType sends anything but "A8-1" there.
            clickView == binding.majorContainer || clickView == binding.majorContainerExtra -> {
                AnalyticsUtils.logEvent2(this, "ay_mode_market_click")
                if ("A8-2" == this.accountSelectType) {
                    val currentModeData = this.modeData
                    // If the mode list has not loaded, the tap does nothing at all.
                    if (currentModeData != null) {
                        showLoadingDelayed()
                        // Set before the request so the steer observer reads the requested value
                        // rather than the old one.
                        this.selectedMode = "A8-1"
                        viewModel?.chooseSteerType("A8-1")
                    }
                } else {
                    navigateBySelectType(this.accountSelectType)
                }
            }
            clickView == binding.fastContainer || clickView == binding.fastContainerExtra -> {
                AnalyticsUtils.logEvent2(this, "ay_mode_quick_click")
                if ("A8-1" == this.accountSelectType) {
                    val currentModeData = this.modeData
                    if (currentModeData != null) {
                        showLoadingDelayed()
                        this.selectedMode = "A8-2"
                        viewModel?.chooseSteerType("A8-2")
                    }
                } else {
                    navigateBySelectType(this.accountSelectType)
                }
            }
        }
    }

    private fun initView() {
        mbinding.prvCm.setOnRefreshListener(this)
        mbinding.prvCm.setPullRefreshEnabled(false)
        mbinding.prvCm.setPullLoadEnabled(false)
        mbinding.prvCm.setLastUpdatedLabel()

        mbinding.tvSkip.setOnClickListener(this)
        binding.majorContainer.setOnClickListener(this)
        binding.majorContainerExtra.setOnClickListener(this)
        binding.fastContainer.setOnClickListener(this)
        binding.fastContainerExtra.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel = ViewModelProvider(this).get(CashInViewModel::class.java)
        viewModel?.beginnerModeLiveData?.observe(this) {
            // Loading and the pull state are cleared on both success and failure.
            dismissLoading2()
            mbinding.prvCm.onPullDownRefreshComplete()
            mbinding.prvCm.setLastUpdatedLabel()
            
            val data = it.data
            if (it.isSuccess && data != null) {
                this.modeData = data
                renderModeData(data)
            } else {
                // Lets the user pull to retry; a later success does not turn the pull off again.
                mbinding.prvCm.setPullRefreshEnabled(true)
            }
        }
        
        viewModel?.steerLiveData?.observe(this) {
            dismissLoading2()
            if (it.isSuccess) {
                // Updating accountSelectType before navigating matters, because the navigate
                // methods put it in their route params.
                userInfo?.accountSelectType = this.selectedMode
                this.accountSelectType = this.selectedMode
                UserInfoDao.getInstance().save(userInfo)
                navigateBySelectType(this.selectedMode)
            } else {
                // On failure the page stays open and accountSelectType keeps its old value, while
                // selectedMode keeps the value that was requested.
                showToast(it.errorInfo)
            }
        }
    }

    // "A8-1" opens the market page, any other type the option trade page
    private fun navigateBySelectType(selectType: String?) {
        if ("A8-1" == selectType) {
            navigateToMarket()
        } else {
            navigateToOptionTrade()
        }
    }

    private fun navigateToOptionTrade() {
        val params = HashMap<String, String>()
        params["fromNewStep"] = "1"
        // A null type is sent as an empty string, since the params map takes only non-null
        // strings.
        params["accountSelectType"] = this.accountSelectType ?: ""
        params["sourcePage"] = OptionTradeMainAct.SOURCE_PAGE_REGISTER
        SchemeRouter.openUrlWithParams(this, "optionTradeRR", params)
        finish()
    }

    private fun navigateToMarket() {
        val params = HashMap<String, String>()
        params["fromNewStep"] = "1"
        params["accountSelectType"] = this.accountSelectType ?: ""
        SchemeRouter.openUrlWithParams(this, "market", params)
        finish()
    }

    private fun trackChooseModeShow() {
        val params = HashMap<String, String>()
        params["fromNewStep"] = "1"
        // Reads registerJumpType from a fresh user info fetch rather than the cached userInfo
        // field.
        params["registerJumpType"] = TradeHelper.getUserInfo(this).registerJumpType.toString()
        params["accountSelectType"] = this.accountSelectType ?: ""
        val url = SchemeRouter.buildSchemeUrl("chooseMode", params)
        // Saves this page's scheme URL built from these params, including the resolved type, as a
        // guide step.
        GuideStepApi.saveGuideStep(url, null)
    }

    private fun renderModeData(modeList: PaymentModeList) {
        binding.title.text = modeList.topMessage
        val modes = modeList.modes
        if (modes != null) {
            // Only the first two modes are shown, in order: index 0 fills the major card and index
            // 1 the fast card. Any further items are ignored, and with fewer than two items the
            // unused card keeps its layout text.
            modes.forEachIndexed { index, item ->
                when (index) {
                    0 -> {
                        // Turns the two-character sequence backslash-n in the data into real line
                        // breaks.
                        binding.majorTitle.text = item.modeName?.replace("\\n", "\n")
                        binding.majorDesc.text = item.modeDetail?.replace("\\n", "\n")
                    }
                    1 -> {
                        binding.fastTitle.text = item.modeName?.replace("\\n", "\n")
                        binding.fastDesc.text = item.modeDetail?.replace("\\n", "\n")
                    }
                }
            }
        }
    }
}
