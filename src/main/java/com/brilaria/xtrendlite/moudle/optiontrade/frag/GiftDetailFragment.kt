/*
 * Shows a side panel with the details of one sign-in gift package, filled from MissionViewModel
 * results, where the user can buy the package or turn on a next-buy reminder. onViewCreated reads
 * the package and record ids, sets up two vertical lists and subscribes to the view model, and
 * onResume then asks for the detail. The giftPackDetail observer rebuilds the title, status label,
 * reward rows, payment rows, reminder row and buy bar from detail.status and the other fields.
 * Purchases, reminder changes and matching EventBus events each lead to another
 * queryGiftPackDetail call, so the panel redraws from fresh data. show() places the panel into
 * fl_right_content, and the close and return views remove it again.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragSignGiftDetailBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.mission.adapter.SignInPayDetailTableItemAdapter
import com.brilaria.xtrendlite.moudle.mission.adapter.SignInRewardTableItemAdapter
import com.brilaria.xtrendlite.moudle.mission.entity.GiftPayDetail
import com.brilaria.xtrendlite.moudle.mission.entity.SignInDetail
import com.brilaria.xtrendlite.moudle.mission.events.GiftRewardEvent
import com.brilaria.xtrendlite.moudle.mission.util.MissionDialogUtils
import com.brilaria.xtrendlite.moudle.mission.util.SignRewardDialogs
import com.brilaria.xtrendlite.moudle.mission.util.SignInGiftPayMethodUtil
import com.brilaria.xtrendlite.moudle.mission.vm.MissionViewModel
import com.brilaria.xtrendlite.moudle.optiontrade.event.NextBuyNoticeEvent
import com.brilaria.xtrendlite.moudle.product.event.GiftPackageEvent
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView
import de.greenrobot.event.EventBus
import fendaria.TradeCategory

class GiftDetailFragment : BaseFragment() {
    private var viewModel: MissionViewModel? = null
    /**
     * The package this panel shows. It comes from the arguments and is compared with the ids
     * carried by incoming events, so events for other packages are ignored.
     */
    private var giftPackageId: String? = null
    /**
     * Starts as the argument value and is replaced when a purchase event arrives for this package,
     * so later detail and reminder calls use the new record.
     */
    private var giftRecordId: String? = null
    private var showCredit: String? = null
    private var giftItemAdapter: SignInRewardTableItemAdapter? = null
    private var infoRowAdapter: SignInPayDetailTableItemAdapter? = null
    /**
     * A new helper is created on each buy click. It is kept here so the EventBus handlers can call
     * hideDialog on it once a purchase or recharge event arrives.
     */
    private var buyHelper: SignInGiftPayMethodUtil? = null

    /**
     * Set in onCreateView and cleared in onDestroyView. Every access goes through ?., so writes
     * that arrive after the view is gone do nothing.
     */
    var binding: FragSignGiftDetailBinding? = null

    /**
     * Must run after initViews, because the detail observer writes into giftItemAdapter and
     * infoRowAdapter. Observers are tied to viewLifecycleOwner, so they stop when the view is
     * destroyed and are added again when a new view is created.
     */
    private fun observeViewModel() {
        viewModel = ViewModelProvider(this).get(MissionViewModel::class.java)
        // A failed response shows its toast but still goes on to read data, so a failure that
        // carries data is drawn as well.
        viewModel?.giftPackDetail?.observe(viewLifecycleOwner) { response ->
            if (!response.isSuccess) {
                showCusToast(response.errorInfo)
            }
            val detail = response.data
            if (detail != null) {
                GlideLoader.getInstance().loadDefault(context, detail.imageLink, binding?.ivRight)

                // The VALUE_ZERO status is also the one that shows the buy bar further down. Its
                // title includes both the buy price and the total, each prefixed with deviceToken.
                // Every other status shows only the total.
                if (detail.status == SignInDetail.VALUE_ZERO) {
                    AnalyticsUtils.logEvent2(context, "gift_detail_page_no_buy_show")
                    binding?.tvGiftTile?.text = resources.getString(
                        R.string.s25_358,
                        MyApplication.getInstance().deviceToken,
                        detail.buyPrice,
                        MyApplication.getInstance().deviceToken,
                        detail.giftAmountTotal
                    )
                } else {
                    binding?.tvGiftTile?.text = resources.getString(
                        R.string.s25_283,
                        MyApplication.getInstance().deviceToken,
                        detail.giftAmountTotal
                    )
                }

                // Logs one analytics event per status seen. VALUE_ZERO is logged above, and any
                // other value logs nothing.
                if (detail.status == SignInDetail.VALUE_ONE) {
                    AnalyticsUtils.logEvent2(context, "gift_detail_page_no_effect_show")
                } else if (detail.status == SignInDetail.VALUE_TWO) {
                    AnalyticsUtils.logEvent2(context, "gift_detail_page_effective_show")
                } else if (detail.status == SignInDetail.VALUE_THREE) {
                    AnalyticsUtils.logEvent2(context, "gift_detail_page_end_show")
                }

                // Both ends are formatted the same way and joined as "label: start~end".
                val startTime = DateUtils.formatDate(context, detail.startTime)
                val endTime = DateUtils.formatDate(context, detail.endTime)

                binding?.tvGiftTime?.text = resources.getString(R.string.s25_259) + ": " +
                        startTime + "~" +
                        endTime

                // Each of the three known statuses gets its own bracketed label: VALUE_TWO in
                // green, and VALUE_ONE and VALUE_THREE in the same grey. Any other status clears
                // the label text but leaves its colour as it was.
                if (detail.status == SignInDetail.VALUE_ONE) {
                    binding?.tvDetailStatus?.text = "(" + resources.getString(R.string.s25_285) + ")"
                    binding?.tvDetailStatus?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_9096BB_or_84888E
                        )
                    )
                } else if (detail.status == SignInDetail.VALUE_TWO) {
                    binding?.tvDetailStatus?.text = "(" + resources.getString(R.string.s25_286) + ")"
                    binding?.tvDetailStatus?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_00CB6F
                        )
                    )
                } else if (detail.status == SignInDetail.VALUE_THREE) {
                    binding?.tvDetailStatus?.text = "(" + resources.getString(R.string.s25_287) + ")"
                    binding?.tvDetailStatus?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_9096BB_or_84888E
                        )
                    )
                } else {
                    binding?.tvDetailStatus?.text = ""
                }

                // A null list leaves the rows from the previous response in place rather than
                // clearing them.
                if (detail.rewardDetailModelList != null) {
                    giftItemAdapter?.setRewards(detail.rewardDetailModelList!!)
                }

                // Only VALUE_ZERO hides the payment section. Any other status, including an empty
                // one, shows two rows: the paid amount prefixed with deviceToken, and the pay
                // time. A payTime that does not parse becomes 0 before it is formatted.
                if (StringUtils2.isNotEmpty(detail.status) && SignInDetail.VALUE_ZERO == detail.status) {
                    binding?.tvPayDetail?.visibility = View.GONE
                    binding?.flPayDetail?.visibility = View.GONE
                } else {
                    binding?.tvPayDetail?.visibility = View.VISIBLE
                    binding?.flPayDetail?.visibility = View.VISIBLE
                    val giftPayDetail1 = GiftPayDetail(resources.getString(R.string.s25_291), MyApplication.getInstance().deviceToken + detail.payAmount)
                    val giftPayDetail2 = GiftPayDetail(resources.getString(R.string.s25_292), DateUtils.formatYMDHMSSign(context, NumberUtils.parseLong(detail.payTime, 0)))
                    val payDetailList = ArrayList<GiftPayDetail>()
                    payDetailList.add(giftPayDetail1)
                    payDetailList.add(giftPayDetail2)
                    infoRowAdapter?.setItems(payDetailList)
                }

                // The reminder row appears only when nextBuyTime is non-empty. That value is
                // parsed as a long (0 if unparseable) and formatted into the s25_279 text.
                if (StringUtils2.isNotEmpty(detail.nextBuyTime)) {
                    binding?.llRemindBuyGiftBag?.visibility = View.VISIBLE
                    binding?.tvBuyGitContent?.text = resources.getString(
                        R.string.s25_279,
                        DateUtils.formatDate(context, NumberUtils.parseLong(detail.nextBuyTime, 0))
                    )

                    // If pushStatus is anything other than VALUE_ONE_COPY, the switch is shown
                    // with the s25_280 text. If it equals VALUE_ONE_COPY, the switch is hidden,
                    // ivOpenPush is shown, and the s25_281 text is used instead.
                    if (detail.pushStatus != SignInDetail.VALUE_ONE_COPY) {
                        binding?.ivOpenPush?.visibility = View.GONE
                        binding?.switchNight?.visibility = View.VISIBLE
                        binding?.tvBuyGitTime?.text = resources.getString(R.string.s25_280)
                    } else {
                        binding?.ivOpenPush?.visibility = View.VISIBLE
                        binding?.switchNight?.visibility = View.GONE
                        binding?.tvBuyGitTime?.text = resources.getString(R.string.s25_281)
                    }

                    // A view holds only one checked-change listener, so when status is VALUE_ZERO
                    // this one is replaced further down by the logging variant.
                    binding?.switchNight?.setOnCheckedChangeListener { _, isChecked ->
                        onRemindSwitchChanged(isChecked)
                    }
                } else {
                    binding?.llRemindBuyGiftBag?.visibility = View.GONE
                }

                if (detail.status == SignInDetail.VALUE_ZERO) {
                    binding?.rlBottomBuy?.visibility = View.VISIBLE
                    if (StringUtils2.isNotEmpty(detail.countdown)) {
                        binding?.llCountDown?.visibility = View.VISIBLE
                        // countdown is read as an absolute time in milliseconds, and the
                        // remaining time is that minus now. For example, an end of now + 90,000 ms
                        // leaves 90,000 ms, which is 90 s passed to the split helpers. If the end
                        // has passed, the value is negative.
                        val countDownLeft = NumberUtils.parseLong(detail.countdown, 0) - System.currentTimeMillis()
                        // splitCountdown and isOverDay take seconds, so the milliseconds are
                        // divided by 1000. For example, 3,725,000 ms becomes 3725 s.
                        val splits = DateUtils.splitCountdown(countDownLeft / 1000)
                        val isOverDay = DateUtils.isOverDay(countDownLeft / 1000)
                        // The first three entries of splits are joined with colons. Over a day,
                        // they are instead formatted through s25_272 after the s25_271 prefix.
                        if (splits.isNotEmpty()) {
                            val countdownText = splits[0] + ":" + splits[1] + ":" + splits[2]
                            if (isOverDay) {
                                binding?.tvCountDown?.text = resources.getString(R.string.s25_271) +resources.getString(R.string.s25_272, splits[0], splits[1], splits[2])
                            } else {
                                binding?.tvCountDown?.text = resources.getString(R.string.s25_271) + countdownText
                            }
                        }
                        // The view counts down from the same millisecond value. Every 1000 ms the
                        // interval listener redraws tvCountDown from the remaining time, following
                        // the same seconds, split and over-day steps used for the first text.
                        binding?.countDown?.startCountdown(countDownLeft)
                        binding?.countDown?.setOnCountdownIntervalListener(1000,
                            MyCountdownView.OnCountdownIntervalListener { cv, remainTime ->
                                val remainSeconds = remainTime / 1000
                                val parts = DateUtils.splitCountdown(remainSeconds)
                                val overDay = DateUtils.isOverDay(remainSeconds)
                                val countdownText2 = parts[0] + ":" + parts[1] + ":" + parts[2]
                                if (overDay) {
                                    binding?.tvCountDown?.text = resources.getString(R.string.s25_271)+resources.getString(R.string.s25_272, parts[0], parts[1], parts[2])
                                } else {
                                    binding?.tvCountDown?.text = resources.getString(R.string.s25_271) + countdownText2
                                }
                            })

                        // When the countdown ends, the view is cancelled and the last text stays
                        // on screen.
                        binding?.countDown?.setOnCountdownEndListener(MyCountdownView.OnCountdownEndListener { cv ->
                            binding?.countDown?.cancel()
                        })
                    } else {
                        binding?.llCountDown?.visibility = View.GONE
                    }

                    // The buy button text is s25_254 followed by deviceToken and the buy price.
                    val textString = resources.getString(R.string.s25_254) + MyApplication.getInstance().deviceToken + detail.buyPrice
                    binding?.tvSubmitLeft?.text = textString

                    // The middle text, the original price and the right text are shown or hidden
                    // together, depending on whether originPrice is non-empty.
                    if (StringUtils2.isNotEmpty(detail.originPrice)) {
                        binding?.tvSubmitMiddle?.visibility = View.VISIBLE
                        binding?.tvSignGiftOriginal?.visibility = View.VISIBLE
                        binding?.tvSubmitRight?.visibility = View.VISIBLE
                        binding?.tvSubmitMiddle?.text = "( " + resources.getString(R.string.s25_273)
                        binding?.tvSignGiftOriginal?.text = MyApplication.getInstance().deviceToken + detail.originPrice
                    } else {
                        binding?.tvSubmitMiddle?.visibility = View.GONE
                        binding?.tvSignGiftOriginal?.visibility = View.GONE
                        binding?.tvSubmitRight?.visibility = View.GONE
                    }

                    // When buyCount is empty, tvBtnBottomTips keeps whatever text it already had.
                    if(StringUtils2.isNotEmpty(detail.buyCount)) {
                        binding?.tvBtnBottomTips?.text = resources.getString(R.string.s25_258, detail.buyCount)
                    }

                    binding?.llBuyGiftSubmit?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            ClickTracker.trackClick(v)
                            AnalyticsUtils.logEvent2(context, "heng_gift_detail_page_no_buy_click")

                            // The helper gets the price, this panel's package id, the two
                            // "sign_in_buy_detail" strings and true. Its dialog is hidden later by
                            // the GiftPackageEvent or GiftRecordEvent handlers.
                            buyHelper = SignInGiftPayMethodUtil(
                                context,
                                detail.buyPrice,
                                giftPackageId,
                                "sign_in_buy_detail",
                                "sign_in_buy_detail",
                                true
                            )
                        }
                    })

                    binding?.switchNight?.setOnCheckedChangeListener { _, isChecked ->
                        onRemindSwitchChangedWithLog(isChecked)
                    }
                } else {
                    binding?.rlBottomBuy?.visibility = View.GONE
                }
            }
        }

        // On failure the switch is set back to off. That fires the checked listener with false,
        // and the listener does nothing for false. On success a NextBuyNoticeEvent is posted, a
        // toast is shown, and the detail is asked for again so pushStatus redraws the reminder
        // row.
        viewModel?.nextBuyNotice?.observe(viewLifecycleOwner) { response ->
            if (!response.isSuccess) {
                binding?.switchNight?.isChecked = false
                showCusToast(response.errorInfo)
            } else {
                EventBus.getDefault().post(NextBuyNoticeEvent())
                showCusToast(resources.getString(R.string.s25_337))
                viewModel?.queryGiftPackDetail(giftPackageId, giftRecordId)
            }
        }

        // A toast is shown only for a failure with a non-empty errorInfo. A failure without
        // errorInfo falls into the else branch and shows the dialog if data is present.
        viewModel?.buySuccess?.observe(viewLifecycleOwner) {
            if (!it.isSuccess && StringUtils2.isNotEmpty(it.errorInfo)) {
                showCusToast(it.errorInfo)
            } else {
                val detailSuccessInfo = it.getData()
                if (detailSuccessInfo != null) {
                    val startTime = DateUtils.formatDate(context, detailSuccessInfo.startTime)
                    val endTime = DateUtils.formatDate(context, detailSuccessInfo.endTime)
                    // The dialog gets a title, a message, the validity range, and the credit and
                    // voucher amounts prefixed with deviceToken. It also gets canSignNow and three
                    // click listeners, the first of which only dismisses.
                    MissionDialogUtils.showSignGiftBuySuccess(
                        context,
                        resources.getString(R.string.s25_329),
                        resources.getString(R.string.s25_330),
                        resources.getString(R.string.s25_259) + ": " + startTime+ "~" + endTime,
                        MyApplication.getInstance().deviceToken + detailSuccessInfo.credit,
                        MyApplication.getInstance().deviceToken + detailSuccessInfo.voucher,
                        detailSuccessInfo.canSignNow,
                        object : DialogModule.DialogClickListener {
                            override fun onClick(dialog: DialogInterface?, v: View?) {
                                dialog?.dismiss()
                            }
                        },
                        object : DialogModule.DialogClickListener {
                            override fun onClick(dialog: DialogInterface?, v: View?) {
                                dialog?.dismiss()
                                // Sign: when signing is possible now, go straight on to the sign
                                // reward dialog for this record (landscape variant).
                                if (detailSuccessInfo.canSignNow) {
                                    SignRewardDialogs.showSignRewardDialog(
                                        context, detailSuccessInfo.giftRecordId, true
                                    )
                                }
                            }
                        },
                        object : DialogModule.DialogClickListener {
                            override fun onClick(dialog: DialogInterface?, v: View?) {
                                dialog?.dismiss()
                                // View: this panel already shows a gift detail, so the bought
                                // package is loaded into it through GiftRewardEvent instead of
                                // opening a second panel.
                                if (detailSuccessInfo.canSignNow) {
                                    EventBus.getDefault().post(
                                        GiftRewardEvent(
                                            detailSuccessInfo.giftPackageId,
                                            detailSuccessInfo.giftRecordId
                                        )
                                    )
                                }
                            }
                        },
                        true
                    )
                }
            }
        }
    }

    /**
     * Clicks on the root are swallowed. The close and return views both remove this fragment. Both
     * lists use vertical LinearLayoutManagers, and both adapters are built with true.
     */
    private fun initViews() {
        binding?.rootView?.setOnClickListener {view ->
            ignoreClick(view)
        }
        binding?.ivGiftClose?.setOnClickListener { view ->
            onCloseClick(view)
        }
        binding?.vLeft?.setOnClickListener { view ->
            onReturnClick(view)
        }

        val giftItemLayoutManager = LinearLayoutManager(context)
        giftItemLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.rvRewardDetail?.layoutManager = giftItemLayoutManager
        giftItemAdapter = SignInRewardTableItemAdapter(requireContext(), true)
        binding?.rvRewardDetail?.adapter = giftItemAdapter

        val infoRowLayoutManager = LinearLayoutManager(context)
        infoRowLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.rvPayDetail?.layoutManager = infoRowLayoutManager
        infoRowAdapter = SignInPayDetailTableItemAdapter(requireContext(), true)
        binding?.rvPayDetail?.adapter = infoRowAdapter
    }

    /**
     * Registration happens here, but unregistering waits until onDestroy. When the view is
     * recreated for the same instance, the isRegistered check stops a second register call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragSignGiftDetailBinding.inflate(inflater, container, false)
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this)
        }
        return binding?.getRoot()
    }

    /**
     * This pairs with the register call in onCreateView. Events that arrive after onDestroyView
     * but before this point find binding null, so any view writes they cause do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        de.greenrobot.event.EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Any sign-gift purchase hides the pay dialog. Only an event with a non-empty record id for
     * this package updates giftRecordId and asks for both the purchase result, which opens the
     * success dialog, and the refreshed detail.
     */
    fun onEventMainThread(event: GiftPackageEvent?) {
        if (event != null && event.getCategory() == TradeCategory.SIGN_GIFT_BUY_SUCCESS.category) {
            buyHelper?.hideDialog()
            if (StringUtils2.isNotEmpty(event.giftRecordId) && giftPackageId == event.getGiftPackageId()) {
                giftRecordId = event.getGiftRecordId()
                viewModel?.queryBuySuccess(event.getGiftRecordId())
                viewModel?.queryGiftPackDetail(event.getGiftPackageId(), event.getGiftRecordId())
            }
        }
    }

    /**
     * observeViewModel sends no request of its own, so this call is the first load. It also
     * reloads each time the fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.queryGiftPackDetail(giftPackageId, giftRecordId)
    }

    /**
     * The three argument keys must match the bundle given to show(). initViews must come before
     * observeViewModel so the adapters exist when data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        giftPackageId = arguments?.getString("giftPackageId")
        giftRecordId = arguments?.getString("giftRecordId")
        showCredit = arguments?.getString("isShowCredit")
        initViews()
        observeViewModel()
    }

    /**
     * A recharge event only hides the pay dialog and does not reload anything.
     */
    fun onEventMainThread(event: GiftRecordEvent?) {
        if (event != null && event.getCategory() == TradeCategory.RECHARGE.category) {
            buyHelper?.hideDialog()
        }
    }

    /**
     * Both ids must be non-empty and the package must match this panel. The event's record id is
     * used for this query only and is not stored in giftRecordId.
     */
    fun onEventMainThread(event: GiftRewardEvent?) {
        val tempGiftPackageId = event?.giftPackageId
        val tempGiftRecordId = event?.giftRecordId
        if (StringUtils2.isNotEmpty(tempGiftPackageId) && StringUtils2.isNotEmpty(tempGiftRecordId) && giftPackageId == tempGiftPackageId) {
            viewModel?.queryGiftPackDetail(tempGiftPackageId, tempGiftRecordId)
        }
    }

    /**
     * Only turning the switch on sends a request. Turning it off sends nothing.
     */
    private fun onRemindSwitchChanged(isChecked: Boolean) {
        if (isChecked) {
            viewModel?.setNextBuyNotice(giftRecordId)
        }
    }

    /**
     * Same as onRemindSwitchChanged, but also logs the click. It is attached only while status is
     * VALUE_ZERO.
     */
    private fun onRemindSwitchChangedWithLog(isChecked: Boolean) {
        if (isChecked) {
            AnalyticsUtils.logEvent2(context, "heng_gift_detail_page_effect_remind_click")
            viewModel?.setNextBuyNotice(giftRecordId)
        }
    }

    /**
     * Removes this panel through the activity's fragment manager. onCloseClick does the same
     * thing.
     */
    private fun onReturnClick(view: View?) {
        requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commit()
    }

    private fun onCloseClick(view: View?) {
        requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commit()
    }

    // Swallows clicks on the panel so they do not fall through to views behind it.
    private fun ignoreClick(view: View?){}

    /**
     * Replaces whatever fragment is in fl_right_content, so only one panel shows at a time.
     * Nothing is done when ActivityUtils2 reports the activity as not valid. The bundle should
     * carry string values under giftPackageId, giftRecordId and isShowCredit.
     */
    companion object {
        fun show(activity: BaseActivity, bundle: Bundle) {
            if (!ActivityUtils2.isValid(activity)) {
                return
            }

            val frag = GiftDetailFragment()
            frag.setArguments(bundle)
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.fl_right_content, frag).commit()
        }
    }
}
