/*
 * Shows the detail of one sign-in gift package and, while the package is unbought, lets the user
 * buy it. The package and record ids come from the launching intent, and each onResume asks
 * MissionViewModel for the detail. The giftPackDetail observer then rebuilds every section from
 * the returned status: title, validity period, status label, reward rows, payment rows,
 * next-purchase reminder and the bottom buy bar with its countdown. EventBus events arrive on the
 * main thread; they close the payment dialog and re-query when they name this screen's package,
 * and a successful purchase also fetches data that the buySuccess observer shows in a dialog. The
 * screen registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.brilaria.xtrendlite.moudle.mission.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActSignGiftDetailBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.adapter.SignInPayDetailTableItemAdapter
import com.brilaria.xtrendlite.moudle.mission.adapter.SignInRewardTableItemAdapter
import com.brilaria.xtrendlite.moudle.mission.entity.GiftPayDetail
import com.brilaria.xtrendlite.moudle.mission.entity.SignInDetail
import com.brilaria.xtrendlite.moudle.mission.events.GiftRewardEvent
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper
import com.brilaria.xtrendlite.moudle.mission.util.MissionDialogUtils
import com.brilaria.xtrendlite.moudle.mission.util.SignInGiftPayMethodUtil
import com.brilaria.xtrendlite.moudle.mission.util.SignRewardDialogs
import com.brilaria.xtrendlite.moudle.mission.vm.MissionViewModel
import com.brilaria.xtrendlite.moudle.product.event.GiftPackageEvent
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import de.greenrobot.event.EventBus
import fendaria.TradeCategory
import app.prefs.LogUtil2
import java.util.ArrayList

/**
 * Also a View.OnClickListener, but onClick only records the click with ClickTracker; the buy
 * button gets its own listener inside the detail observer.
 */
class SignInGiftRewardDetailActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActSignGiftDetailBinding
    private val TAG25 = "SignInGiftRewardDetailActivity"
    /**
     * Alias of this screen, used as the Context inside the observer and listener lambdas.
     */
    private val activity = this@SignInGiftRewardDetailActivity
    private var rewardAdapter: SignInRewardTableItemAdapter? = null
    private var detailAdapter: SignInPayDetailTableItemAdapter? = null
    /**
     * Read from the intent and compared with the ids carried by EventBus events, so events about
     * other packages are ignored.
     */
    private var giftPackageId: String? = null
    private var giftRecordId: String? = null
    /**
     * Kept as a string; only the exact value "1" shows the credit intro.
     */
    private var isShowCredit: String? = null
    /**
     * Created anew on every tap of the buy button and kept so that purchase and recharge events
     * can close its dialog; null until the first tap.
     */
    private var buyHelper: SignInGiftPayMethodUtil? = null


    /**
     * Lazy, so the ViewModel is first created when observeData or an event handler touches it,
     * which is after onCreate has started.
     */
    private val viewModel by lazy { ViewModelProvider(this@SignInGiftRewardDetailActivity)[MissionViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActSignGiftDetailBinding.inflate(layoutInflater)
        setContentView2(binding.root)

        // The check keeps a second register call from failing if this instance is already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // Missing extras leave the ids null; the view model is then queried with nulls.
        intent.apply {
            giftPackageId = getStringExtra("giftPackageId")
            giftRecordId = getStringExtra("giftRecordId")
            isShowCredit = getStringExtra("isShowCredit")
            LogUtil2.error(TAG25, "giftPackageId==$giftPackageId=isShowCredit=$isShowCredit")
        }
        setTitle(resources.getString(R.string.s25_282))
        // The help icon opens a help web page through EchatHelper instead of acting on the
        // package.
        setRightIconRes(R.drawable.img_me2_help) { EchatHelper.getInstance().openHelpWebPageFromContext(activity) }
        initView()
        // Observers are attached here, before onResume makes the first request, so the first
        // result is not missed.
        observeData()

        // The second argument false is passed through to CreditIntroHelper, which decides whether
        // the intro is needed.
        if ("1" == isShowCredit) CreditIntroHelper.showCreditIntroIfNeeded(this@SignInGiftRewardDetailActivity, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs for every GiftPackageEvent; only a category equal to
     * TradeCategory.SIGN_GIFT_BUY_SUCCESS counts as a completed purchase.
     */
    fun onEventMainThread(event: GiftPackageEvent?) {
        var isSuccess = false
        if (event != null) {
            val category: Int? = event.category
            if (category != null && category == TradeCategory.SIGN_GIFT_BUY_SUCCESS.category) {
                isSuccess = true
            }
        }

        // A null event or a null or different category leaves isSuccess false, so nothing happens.
        if (isSuccess) {
            // The payment dialog is closed even when the event belongs to another package; the
            // refresh below needs a matching package id and a non-empty record id.
            buyHelper?.hideDialog()
            if (StringUtils2.isNotEmpty(event?.giftRecordId) && this@SignInGiftRewardDetailActivity.giftPackageId == event?.giftPackageId) {
                // buySuccess feeds the success dialog and giftPackDetail redraws the page, so the
                // page moves out of its unbought layout.
                viewModel.queryBuySuccess(event?.giftRecordId)
                viewModel.queryGiftPackDetail(event?.giftPackageId,event?.giftRecordId)
            }
        }
    }

    /**
     * Querying on every resume refreshes the page after the user returns from payment, the help
     * page or a recharge.
     */
    override fun onResume() {
        super.onResume()
        viewModel.queryGiftPackDetail(giftPackageId, giftRecordId)
    }

    /**
     * A RECHARGE GiftRecordEvent closes the payment dialog without re-querying the detail.
     */
    fun onEventMainThread(event: GiftRecordEvent?) {
        if (event != null && event.category == TradeCategory.RECHARGE.category) {
            buyHelper?.hideDialog()
        }
    }

    fun onEventMainThread(event: GiftRewardEvent?) {
        // Both ids must be non-empty and the package must match this screen's package before the
        // detail is queried again.
        if (StringUtils2.isNotEmpty(event?.giftPackageId) && StringUtils2.isNotEmpty(event?.giftRecordId) && this@SignInGiftRewardDetailActivity.giftPackageId == event?.giftPackageId) {
            viewModel.queryGiftPackDetail(event?.giftPackageId, event?.giftRecordId)
        }

    }

    /**
     * Both lists use vertical LinearLayoutManagers; their adapters stay empty until the first
     * detail result arrives.
     */
    private fun initView() {
        binding.rvRewardDetail.layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.VERTICAL }
        rewardAdapter = SignInRewardTableItemAdapter(activity)
        binding.rvRewardDetail.adapter = rewardAdapter

        binding.rvPayDetail.layoutManager = LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.VERTICAL }
        detailAdapter = SignInPayDetailTableItemAdapter(activity)
        binding.rvPayDetail.adapter = detailAdapter
    }

    private fun observeData() {
        // Every detail result rewrites the whole page, so the same code serves the first load and
        // each refresh.
        viewModel.giftPackDetail.observe(this@SignInGiftRewardDetailActivity, Observer {
            // On failure a toast is shown, but data is still applied if the result carries any.
            if (!it.isSuccess) showToast(it.errorInfo)
            it.data?.let { data ->
                GlideLoader.getInstance().loadDefault(activity, data.imageLink, binding.ivRight)
                // status is compared against the SignInDetail constants in several separate when
                // blocks; a value that matches none of them clears the status label and hides the
                // buy bar.
                val status = data.status
                when (status) {
                    SignInDetail.VALUE_ZERO -> { // 免签礼包未购买,显示购买价格
                        AnalyticsUtils.logEvent2(activity, "gift_detail_page_no_buy_show")
                        // The format takes four arguments: MyApplication.instance.deviceToken, the
                        // buy price, deviceToken again and the total gift amount.
                        binding.tvGiftTile.text = resources.getString(R.string.s25_358,MyApplication.instance.deviceToken, data.buyPrice,MyApplication.instance.deviceToken, data.giftAmountTotal)
                    }
                    else -> { // 免签礼包购买（已购买），获赠金额
                        binding.tvGiftTile.text = resources.getString(R.string.s25_283,MyApplication.instance.deviceToken, data.giftAmountTotal)
                    }
                }
                when (status) {
                    SignInDetail.VALUE_ONE -> { // 免签礼包无效
                        AnalyticsUtils.logEvent2(activity, "gift_detail_page_no_effect_show")
                    }
                    SignInDetail.VALUE_TWO -> { // 免签礼包有效
                        AnalyticsUtils.logEvent2(activity, "gift_detail_page_effective_show")
                    }
                    SignInDetail.VALUE_THREE -> { // 免签礼包结束
                        AnalyticsUtils.logEvent2(activity, "gift_detail_page_end_show")
                    }
                }
                """${DateUtils.formatTime(activity, data.startTime)}~${DateUtils.formatTime(activity, data.endTime)}""".let {
                    // The period reads as the s25_259 label, a colon, then startTime and endTime,
                    // each formatted by DateUtils.formatTime and joined by "~".
                    binding.tvGiftTime.text = resources.getString(R.string.s25_259) + ": " + it
                }
                when (status) {
                    SignInDetail.VALUE_ONE -> {
                        binding.tvDetailStatus.text = "(" + resources.getString(R.string.s25_285) + ")"
                        binding.tvDetailStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_9096BB_or_84888E))
                    } // 免签礼包无效

                    SignInDetail.VALUE_TWO -> {
                        // 免签礼包有效
                        binding.tvDetailStatus.text = "(" + resources.getString(R.string.s25_286) + ")"
                        binding.tvDetailStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_00CB6F))
                    }

                    SignInDetail.VALUE_THREE -> { // 免签礼包结束
                        binding.tvDetailStatus.text = "(" + resources.getString(R.string.s25_287) + ")"
                        binding.tvDetailStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_9096BB_or_84888E))
                    }

                    else -> binding.tvDetailStatus.text = ""
                }

                // A null reward list leaves the adapter showing whatever it held before.
                data.rewardDetailModelList?.let {
                    rewardAdapter?.setRewards(it)
                }

                // The payment section is hidden only for VALUE_ZERO; every other status, including
                // an empty one, shows a paid amount and a pay time.
                if (StringUtils2.isNotEmpty(status) && SignInDetail.VALUE_ZERO == status) {
                    binding.tvPayDetail.visibility = View.GONE
                    binding.flPayDetail.visibility = View.GONE
                } else {
                    binding.tvPayDetail.visibility = View.VISIBLE
                    binding.flPayDetail.visibility = View.VISIBLE
                    val item1 = GiftPayDetail(resources.getString(R.string.s25_291), AppSettings.instance.currencySymbol + data.payAmount)
                    // A payTime that toLongOrDefault cannot turn into a number becomes 0L before
                    // formatting.
                    val item2 = GiftPayDetail(resources.getString(R.string.s25_292), DateUtils.formatDateTime(activity, NumberUtils.toLongOrDefault(data.payTime, 0L)))
                    val itemList: MutableList<GiftPayDetail> = ArrayList<GiftPayDetail>()
                    itemList.add(item1)
                    itemList.add(item2)
                    detailAdapter?.setItems(itemList)
                }

                when {
                    // The reminder row is shown only when the server sends nextBuyTime; it is
                    // parsed to a Long the same way as payTime.
                    StringUtils2.isNotEmpty(data.nextBuyTime) -> {
                        binding.llRemindBuyGiftBag.visibility = View.VISIBLE
                        binding.tvBuyGitContent.text = resources.getString(R.string.s25_279, DateUtils.formatTime(activity, NumberUtils.toLongOrDefault(data.nextBuyTime, 0L)))
                        // When pushStatus equals VALUE_ONE_COPY, the icon is shown in place of the
                        // switch together with the s25_281 text; otherwise the switch is shown
                        // with the s25_280 text.
                        if (data.pushStatus == SignInDetail.VALUE_ONE_COPY) {
                            binding.ivOpenPush.visibility = View.VISIBLE
                            binding.switchNight.visibility = View.GONE
                            binding.tvBuyGitTime.text = resources.getString(R.string.s25_281)
                        } else {
                            binding.ivOpenPush.visibility = View.GONE
                            binding.switchNight.visibility = View.VISIBLE
                            binding.tvBuyGitTime.text = resources.getString(R.string.s25_280)
                        }
                        // Turning the switch on requests the reminder for giftRecordId; turning it
                        // off sends nothing. For VALUE_ZERO this listener is replaced further
                        // down.
                        binding.switchNight.setOnCheckedChangeListener { _, isChecked ->
                            when (isChecked) {
                                true -> viewModel.setNextBuyNotice(giftRecordId)
                                false -> {
                                }
                            }
                        }
                    }

                    else -> binding.llRemindBuyGiftBag.visibility = View.GONE
                }

                // Only VALUE_ZERO shows the bottom buy bar; every other status hides it.
                when (status) {
                    //免签礼包未购买
                    SignInDetail.VALUE_ZERO -> {
                        binding.rlBottomBuy.visibility = View.VISIBLE
                        // countdown holds an end time in epoch milliseconds, not a duration, so
                        // the current time is subtracted from it.
                        if (StringUtils2.isNotEmpty(data.countdown)) {
                            binding.llCountDown.visibility = View.VISIBLE
                            // For example, a countdown of now plus 3,725,000 ms gives 3,725,000 ms
                            // left; this is divided to 3725 seconds before being split into parts.
                            val countDownStartTime = NumberUtils.toLongOrDefault(data.countdown, 0L) - System.currentTimeMillis()
                            val parts = DateUtils.toHmsParts(countDownStartTime.div(1000))
                            val isLongCountdown = DateUtils.isLongCountdown(countDownStartTime.div(1000))
                            // The first text is set at once so the row is not blank until the
                            // first one-second tick.
                            if (parts.isNotEmpty()) {
                                val hmsTime = "${parts[0]}:${parts[1]}:${parts[2]}"
                                // When DateUtils.isLongCountdown reports true, the three parts go
                                // into the s25_272 format; otherwise they are joined as
                                // part0:part1:part2.
                                if (isLongCountdown) {
                                    binding.tvCountDown.text =
                                        resources.getString(R.string.s25_271) + activity.resources.getString(R.string.s25_272, parts[0], parts[1], parts[2])
                                } else {
                                    binding.tvCountDown.text = resources.getString(R.string.s25_271) + hmsTime
                                }

                            }

                            // The countdown view gets the remaining milliseconds and calls the
                            // interval listener every 1000 ms with the time still left.
                            binding.countDown.startCountdown(countDownStartTime)
                            // Each tick repeats the same formatting as the first text, using the
                            // remaining time reported by the view.
                            binding.countDown.setOnCountdownIntervalListener(1000) { cv, remainTime ->
                                val timeSec = remainTime.div(1000)
                                val parts = DateUtils.toHmsParts(timeSec)
                                val isLongCountdown = DateUtils.isLongCountdown(timeSec)
                                val hmsTime = "${parts[0]}:${parts[1]}:${parts[2]}"
                                if (isLongCountdown) {
                                    binding.tvCountDown.text =
                                        resources.getString(R.string.s25_271) + activity.resources.getString(R.string.s25_272, parts[0], parts[1], parts[2])
                                } else {
                                    binding.tvCountDown.text = resources.getString(R.string.s25_271) + hmsTime
                                }
                            }
                            // When the countdown finishes, the view is cancelled; the page is not
                            // re-queried here, so it keeps its unbought layout until the next
                            // refresh.
                            binding.countDown.setOnCountdownEndListener {
                                // 购买倒计时结束
                                binding.countDown.cancel()
                            }
                        } else {
                            binding.llCountDown.visibility = View.GONE
                        }
                        // The price is prefixed with AppSettings.instance.currencySymbol, the same
                        // way as the payment and success dialog amounts.
                        binding.tvSubmitLeft.text = resources.getString(R.string.s25_254) + AppSettings.instance.currencySymbol + data.buyPrice
                        // The original price and its surrounding texts are shown only when
                        // originPrice is non-empty.
                        if (StringUtils2.isNotEmpty(data.originPrice)) {
                            binding.tvSubmitMiddle.visibility = View.VISIBLE
                            binding.tvSignGiftOriginal.visibility = View.VISIBLE
                            binding.tvSubmitRight.visibility = View.VISIBLE
                            binding.tvSubmitMiddle.text = "( " + resources.getString(R.string.s25_273)
                            binding.tvSignGiftOriginal.text = AppSettings.instance.currencySymbol + data.originPrice
                        } else {
                            binding.tvSubmitMiddle.visibility = View.GONE
                            binding.tvSignGiftOriginal.visibility = View.GONE
                            binding.tvSubmitRight.visibility = View.GONE
                        }
                        // With an empty buyCount the tip keeps whatever text it had before.
                        if (StringUtils2.isNotEmpty(data.buyCount)) {
                            binding.tvBtnBottomTips.text = resources.getString(R.string.s25_258, data.buyCount)
                        }
                        binding.llBuyGiftSubmit.setOnClickListener {
                            ClickTracker.trackClick(it)
                            AnalyticsUtils.logEvent2(activity, "gift_detail_page_no_buy_click")
                            // The price and package id come from the latest detail result; the two
                            // "sign_in_buy_detail" strings are passed through unchanged.
                            buyHelper = SignInGiftPayMethodUtil(activity, data.buyPrice, giftPackageId, "sign_in_buy_detail", "sign_in_buy_detail")
                        }
                        // Replaces the reminder listener set above, so for an unbought package
                        // turning the switch on also logs gift_detail_page_effect_remind_click.
                        binding.switchNight.setOnCheckedChangeListener { _, isChecked ->
                            when (isChecked) {
                                true -> {
                                    AnalyticsUtils.logEvent2(activity, "gift_detail_page_effect_remind_click")
                                    viewModel.setNextBuyNotice(giftRecordId)
                                }
                                false -> {
                                }
                            }
                        }
                    }
                    else -> binding.rlBottomBuy.visibility = View.GONE
                }
            }
        })

        // A successful reminder request shows a toast and re-queries, so the pushStatus branch
        // above redraws the reminder row.
        viewModel.nextBuyNotice.observe(this@SignInGiftRewardDetailActivity, Observer {
            if (!it.isSuccess) {
                // Resetting the switch fires its listener with false, which sends nothing, so no
                // new request follows.
                binding.switchNight.isChecked = false
                showToast(it.errorInfo)
            } else {
                showToast(resources.getString(R.string.s25_337))
                viewModel.queryGiftPackDetail(giftPackageId, giftRecordId)
            }
        })
        viewModel.buySuccess.observe(this@SignInGiftRewardDetailActivity, Observer {
            // A failure with an empty errorInfo falls through to the else branch and still shows
            // the dialog if data is present.
            if (!it.isSuccess && StringUtils2.isNotEmpty(it.errorInfo)) {
                showToast(it.errorInfo)
            } else {
                it.data?.let { data ->

                    """${DateUtils.formatTime(activity, data.startTime)}~${DateUtils.formatTime(activity, data.endTime)}""".let {
                        // The three listeners handle the dialog's buttons; each dismisses the
                        // dialog, and the last argument false is passed through to
                        // MissionDialogUtils.
                        MissionDialogUtils.showSignGiftBuySuccess(activity,
                            resources.getString(R.string.s25_329),
                            resources.getString(R.string.s25_330),
                            resources.getString(R.string.s25_259) + ": " + it,
                            AppSettings.instance.currencySymbol + data.credit,
                            AppSettings.instance.currencySymbol + data.voucher,
                            data.canSignNow,
                            DialogModule.DialogClickListener { di, v ->
                                di?.dismiss()
                            },
                            DialogModule.DialogClickListener { di, v ->
                                di?.dismiss()
                                // The sign reward dialog opens only when the purchase result says
                                // signing is possible now.
                                if (data.canSignNow) SignRewardDialogs.showSignRewardDialog(activity, data.giftRecordId, false)
                            },
                            DialogModule.DialogClickListener { di, v ->
                                di?.dismiss()
                                // This opens this screen again for the bought package and record.
                                if (data.canSignNow) {
                                    // Starts a new instance on top of this one; its intent carries
                                    // no isShowCredit extra, so it does not show the credit intro.
                                    start(activity, Bundle().apply { putString("giftPackageId", data.giftPackageId); putString("giftRecordId", data.giftRecordId) })
                                }
                            },
                            false
                        )
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Copies every entry of the bundle into the intent extras; onCreate reads the keys
         * giftPackageId, giftRecordId and isShowCredit.
         */
        fun start(content: Context, bundle: Bundle) {
            val intent = Intent()
            intent.setClass(content, SignInGiftRewardDetailActivity::class.java)
            intent.putExtras(bundle)
            content.startActivity(intent)
        }
    }

    /**
     * No view registers this class as its listener in this screen; the method only records the
     * click.
     */
    override fun onClick(view: View?) {
        ClickTracker.trackClick(view)
    }
}
