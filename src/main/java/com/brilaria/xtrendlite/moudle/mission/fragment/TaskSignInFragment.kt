package com.brilaria.xtrendlite.moudle.mission.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.lib.language.LanguageUtils2
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.netease.nim.uikit.R as UikitR
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.mission.act.SignInGiftRewardDetailActivity
import com.brilaria.xtrendlite.moudle.mission.act.TaskCenterAct
import com.brilaria.xtrendlite.moudle.mission.adapter.SignInAdapter
import com.brilaria.xtrendlite.moudle.mission.adapter.SignInCommonQuestionAdapter
import com.brilaria.xtrendlite.moudle.mission.adapter.SignInGiftCardHorizontalAdapter
import com.brilaria.xtrendlite.moudle.mission.adapter.SignInGiftCardVerticalAdapter
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackObj
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackResult
import com.brilaria.xtrendlite.moudle.mission.entity.SignInFlow
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordNewObj
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordResult
import com.brilaria.xtrendlite.moudle.mission.entity.TaskListNew
import com.brilaria.xtrendlite.moudle.mission.util.CalendarEventHelper
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper
import com.brilaria.xtrendlite.moudle.mission.util.MissionDialogUtils
import com.brilaria.xtrendlite.moudle.mission.util.SignInGiftPayMethodUtil
import com.brilaria.xtrendlite.moudle.mission.util.TipDialogHelper
import com.brilaria.xtrendlite.moudle.mission.view.TaskSignInNestedScrollView
import com.brilaria.xtrendlite.moudle.mission.vm.MissionViewModel
import com.brilaria.xtrendlite.moudle.optiontrade.frag.GiftDetailFragment
import com.brilaria.xtrendlite.moudle.optiontrade.frag.OptionTradeTaskFrag
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.badge.DensityUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2
import com.brilaria.xtrendlite.view.recyclDecoration.GridSpacingDecoration
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import app.binding.FragSigninBinding
import app.binding.SignInTaskBinding
import listener.OnItemClickListener
import app.prefs.LogUtil2
import app.prefs.SpUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class TaskSignInFragment() : BaseFragment(), View.OnClickListener, PullToRefreshBase.OnRefreshListener<NestedScrollView> {

    private var _rootBinding: FragSigninBinding? = null
    private val rootBinding get() = _rootBinding
    private var taskBinding: SignInTaskBinding? = null

    private var gridAdapter: SignInAdapter? = null
    private var giftAdapter: SignInGiftCardVerticalAdapter? = null
    private var taskAdapter: SignInCommonQuestionAdapter? = null
    private var horizontalGiftAdapter: SignInGiftCardHorizontalAdapter? = null

    var selectedIndex = 0
    private var buySource: String? = null
    private var buyTask: SignInGiftPayMethodUtil? = null
    var darkTheme = false
        private set

    private var homeData: TaskListNew? = null
    private var selectedGift: SignGiftPackObj? = null
    private var signInInfo: SignRecordResult? = null
    private var signRecords: List<SignRecordNewObj>? = null
    private var bannerBuyPending = false
    var needsScrollReset = false

    /**
     * The ViewModel is scoped to this fragment and created on first use.
     */
    private val viewModel: MissionViewModel by lazy { ViewModelProvider(this).get(MissionViewModel::class.java) }

    var permissionRequestCode = 1001
    var remindKeyPrefix = "showPermissionRemind"

    var tabIndex: Int = -1
    var typeTag: Int = -1

    companion object {
        fun newInstance(): TaskSignInFragment {
            return TaskSignInFragment().apply { arguments = Bundle() }
        }
    }
    /**
     * This reads screen positions and measured sizes, which are zero before layout. It is only
     * reached through alignTaskBubbles, which posts it to run after the current layout pass.
     */
    private fun positionBubbles(binding: SignInTaskBinding) {
        val location = IntArray(2)
        binding.remindBuyPayButton.getLocationOnScreen(location)
        val buyY = location[1]
        val buyH = binding.remindBuyPayButton.measuredHeight

        val centerLoc = IntArray(2)
        binding.remindBuyCardLayout.getLocationOnScreen(centerLoc)
        val centerY = centerLoc[1]
        val centerH = binding.remindBuyCardLayout.measuredHeight

        // This is the distance from the pay button's bottom edge to the card's bottom edge. For
        // example, a card at y=400 and 300 tall ends at 700. A button at y=600 and 60 tall ends at
        // 660. That gives 40, so the bubble's top margin becomes -40 plus 4dp. The bubble is
        // pulled up by 40px from its normal position, then pushed down 4dp.
        val topMarginOfBubble = centerY + centerH - (buyY + buyH)

        val bubbleParams = binding.bannerGiftBuyTipsLayout.layoutParams as ViewGroup.MarginLayoutParams
        bubbleParams.topMargin = -topMarginOfBubble + binding.bannerGiftBuyTipsLayout.context.resources
            .getDimensionPixelSize(R.dimen.margin_4dp)
        binding.bannerGiftBuyTipsLayout.layoutParams = bubbleParams

        val buyButtonWidth = binding.remindBuyPayButton.measuredWidth
        val scrollBubbleWidth = binding.bannerGiftBuyTipsArrow.measuredWidth
        // This places the arrow's centre at half the button width plus 16dp, measured from the
        // right edge. For example, a 200px button, 16dp = 48px and a 30px arrow give 100 + 48 - 15
        // = 133px.
        val topBubbleRightMargin = buyButtonWidth / 2 + binding.remindBuyPayButton.context.resources
            .getDimensionPixelSize(R.dimen.margin_16dp) - scrollBubbleWidth / 2

        val topDebbugParams = binding.bannerGiftBuyTipsArrow.layoutParams as ViewGroup.MarginLayoutParams
        topDebbugParams.rightMargin = topBubbleRightMargin
        binding.bannerGiftBuyTipsArrow.layoutParams = topDebbugParams
    }

    /**
     * Both READ_CALENDAR and WRITE_CALENDAR must be granted before a reminder is created. isSwitch
     * is true only when the user turned the switch on. Without it, this method never opens a
     * dialog or a permission request.
     */
    private fun handleCalendarPermission(isSwitch: Boolean) {
        val context = this.activity ?: return
        val readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
        if (readPermission == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            // This key holds "1" once a reminder has been created and "" after it is deleted. An
            // empty value means a reminder still has to be added.
            val eventsId = AppPrefs.get("key_sign_calender_tips" + UserInfoDao.getCurrentUserId(), "")
            if (StringUtils2.isEmpty(eventsId)) {
                this.taskBinding?.calendarRemindTipsLayout?.visibility = View.GONE
                // The calendar tip is marked as shown before refreshSignTips runs, so the refresh
                // does not bring it back.
                AppPrefs.put("key_show_calender_remind_tips" + UserInfoDao.getCurrentUserId(), true)
                this.refreshSignTips()
                this.createCalendarReminder()
                LogUtil2.error(TAG, "有权限存消息!!!!")
            } else {
                this.taskBinding?.calendarRemindSwitch?.setEnabled(true)
                this.taskBinding?.calendarRemindSwitch?.setChecked(true)
            }
        } else {
            this.recordDailyVisit()
            this.taskBinding?.calendarRemindSwitch?.setEnabled(true)
            // When a rationale applies, the switch is reset and the user is pointed to settings
            // instead of getting a new request. The result of the request is handled in
            // onRequestPermissionsResult under permissionRequestCode.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_CALENDAR)) {
                this.taskBinding?.calendarRemindSwitch?.setChecked(false)
                if (isSwitch) {
                    this.showPermissionDialog()
                }
            } else if (isSwitch) {
                ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), this.permissionRequestCode)
            }
        }
    }

    private fun bindSelectedGift(giftPack: SignGiftPackObj) {
        selectedGift = giftPack
        val binding = taskBinding ?: return
        // selectedGift is updated before the binding check. Buy and detail clicks therefore use
        // the latest pack even without a bound view.
        binding.giftRewardText.text = "- ${resources.getString(R.string.s25_274, MyApplication.instance.deviceToken, giftPack.buyPriceValue, MyApplication.instance.deviceToken, giftPack.giftAmountTotal)}"
        val startTime = DateUtils.formatDate(context, giftPack.startTime)
        val endTime = DateUtils.formatDate(context, giftPack.endTimeValue)
        binding.giftValidPeriodText.text = "- ${resources.getString(R.string.s25_259)}: $startTime~$endTime"
        if (StringUtils2.isNotEmpty(giftPack.originPrice)) {
            binding.giftOriginalPriceLayout.visibility = View.VISIBLE
            binding.giftOriginalPriceLabel.text = "- ${resources.getString(R.string.s25_273)}"
            binding.giftOriginalPriceText.text = "${MyApplication.instance.deviceToken}${giftPack.originPrice}"
        } else {
            binding.giftOriginalPriceLayout.visibility = View.GONE
        }
        binding.giftDetailText.text = "${resources.getString(R.string.s27_168)} >"
        binding.giftBuyButton.text = "${resources.getString(R.string.s25_254)} ${CurrencyUtil.concatWithCurrentSymbol(giftPack.buyPriceValue)}"
        binding.giftBuyCountText.text = resources.getString(R.string.s25_258, giftPack.buyCountValue)
    }

    /**
     * This returns the first record with the old unsigned status, but only while the overall sign
     * status is statusFour. With any other status, or with no records, it returns null. Callers
     * treat non-null as "can sign now" and null as "nothing to sign".
     */
    private fun findMatchingSignRecord(): SignRecordNewObj? {
        signRecords?.forEachIndexed { _, record ->
            if (SignRecordNewObj.oldUnsignedStatus == record.signStatusValue && SignRecordResult.Constants.statusFour == signInInfo?.signStatus) {
                return record
            }
        }
        return null
    }


    // ---------- Create Calendar Reminder ----------
    private fun createCalendarReminder() {
        val context = this.activity ?: return
        if (UserInfoDao(context).hasUser()) {
            val signInInfo = this.signInInfo
            if (StringUtils2.isNotEmpty(signInInfo?.readCalendarText)) {
                val helper = CalendarEventHelper(this.activity)
                val eventIdAddEvent = helper.addEvent(signInInfo?.readCalendarText, signInInfo?.readCalendarText)
                AppPrefs.put("key_sign_calender_tips" + UserInfoDao.getCurrentUserId(), "1")
                LogUtil2.error(TAG, "存储的日历事件ID=" + eventIdAddEvent)
                AppPrefs.put("key_sign_calender_tips_events_id" + UserInfoDao.getCurrentUserId(), eventIdAddEvent)
                this.showCusToast(context.resources.getString(R.string.s27_200))
            }
        }
    }

    // ---------- LiveData Observers ----------
    private fun observeViewModel() {
        // gift pack list live data observer
        viewModel.giftPackList.observe(this.viewLifecycleOwner, object : Observer<HttpResponse<SignGiftPackResult>> {
            override fun onChanged(respone: HttpResponse<SignGiftPackResult>) {
                this@TaskSignInFragment.let { fragment ->
                    if (respone.isSuccess) {
                        val data = respone.data
                        if (data != null) {
                            taskBinding?.let { binding ->
                                if (ListUtils.isNotEmpty(data.signGiftPackList2) && data.signGiftPackList2?.size == 1 && data.signGiftPackList2?.get(0)?.status == "1") {
                                    data.style = "1"
                                }
                                if (ListUtils.isNotEmpty(data.signGiftPackList2)) {
                                    val firstPack = data.signGiftPackList2?.get(0)
                                    if (firstPack != null) {
                                        // Only the first pack decides whether the countdown is
                                        // shown. A countdownValue of 0 hides it.
                                        if (firstPack.countdownValue == 0L) {
                                            binding.giftCountdownLayout.visibility = View.GONE
                                        } else {
                                            binding.giftCountdownLayout.visibility = View.VISIBLE
                                        }
                                    }
                                }
                                // The "1" style gets a vertical list. Anything else gets the
                                // horizontal picker with a selected card. Each response creates a
                                // new adapter and replaces the old one.
                                if ("1" == data.style2) {
                                    binding.giftVerticalList.visibility = View.VISIBLE
                                    binding.giftHorizontalLayout.visibility = View.GONE
                                    val context = fragment.activity
                                    if (context != null) {
                                        val layoutManager = LinearLayoutManager(context)
                                        layoutManager.orientation = LinearLayoutManager.VERTICAL
                                        binding.giftVerticalList.layoutManager = layoutManager
                                        fragment.giftAdapter = SignInGiftCardVerticalAdapter(context, fragment.darkTheme)
                                        binding.giftVerticalList.adapter = fragment.giftAdapter
                                        fragment.giftAdapter?.updateCards(data.signGiftPackList2)
                                        AnalyticsTracker.logEvent2(fragment.context, "sign_in_gift_portrait_show")
                                        fragment.giftAdapter?.setItemClickListener(GiftPackClickListener(fragment))
                                        // A single pack is shown as the bought card. buttonStatus
                                        // "0" offers the remind button and "1" shows done. Any
                                        // other value leaves the texts and visibility from the
                                        // previous state.
                                        if (ListUtils.isNotEmpty(data.signGiftPackList2) && data.signGiftPackList2?.size == 1) {
                                            binding.giftSectionTitle.text = fragment.resources.getString(R.string.s25_277)
                                            binding.giftSectionSubtitle.visibility = View.GONE
                                            binding.buyedCardLayout.visibility = View.VISIBLE
                                            AnalyticsTracker.logEvent2(fragment.context, "sign_in_buyed_card_show")
                                            val card = data.signGiftPackList2!![0]
                                            val signDate = DateUtils.formatDate(fragment.context, card.signDate)
                                            binding.buyedCardDateText.text = fragment.resources.getString(R.string.s25_279, signDate)
                                            if ("0" == card.buttonStatus) {
                                                binding.buyedCardStatusText.text = fragment.resources.getString(R.string.s25_280)
                                                binding.buyedCardDoneView.visibility = View.GONE
                                                binding.buyedCardRemindButton.visibility = View.VISIBLE
                                                binding.buyedCardRemindButton.setOnClickListener(BuyedCardRemindClickListener(fragment, card))
                                            } else if ("1" == card.buttonStatus) {
                                                binding.buyedCardStatusText.text = fragment.resources.getString(R.string.s25_281)
                                                binding.buyedCardDoneView.visibility = View.VISIBLE
                                                binding.buyedCardRemindButton.visibility = View.GONE
                                            }
                                        } else {
                                            binding.buyedCardLayout.visibility = View.GONE
                                            binding.giftSectionTitle.text = fragment.resources.getString(R.string.s25_257)
                                            binding.giftSectionSubtitle.visibility = View.VISIBLE
                                            binding.giftSectionSubtitle.text = fragment.resources.getString(R.string.s25_258, data.buyCount2)
                                        }
                                    }
                                } else {
                                    LanguageUtils2.refreshLanguage(fragment.context)
                                    binding.buyedCardLayout.visibility = View.GONE
                                    binding.giftVerticalList.visibility = View.GONE
                                    binding.giftHorizontalLayout.visibility = View.VISIBLE
                                    binding.giftSectionSubtitle.visibility = View.GONE
                                    AnalyticsTracker.logEvent2(fragment.context, "sign_in_gift_horizontal_show")
                                    val context = fragment.activity
                                    if (context != null) {
                                        val layoutManager = LinearLayoutManager(context)
                                        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                                        binding.giftHorizontalList.layoutManager = layoutManager
                                        fragment.horizontalGiftAdapter = SignInGiftCardHorizontalAdapter(context, fragment.darkTheme)
                                        binding.giftHorizontalList.adapter = fragment.horizontalGiftAdapter
                                        val packList = data.signGiftPackList2
                                        if (packList != null) {
                                            // The previous selection is kept across refreshes by
                                            // matching giftPackageId. If that id is no longer in
                                            // the list, or nothing was selected, the first pack is
                                            // selected. If ids repeat, every match is marked and
                                            // the last match's index wins.
                                            var selected = false
                                            if (fragment.selectedGift != null) {
                                                packList.forEachIndexed { index, card ->
                                                    if (card.giftPackageId == fragment.selectedGift?.giftPackageId) {
                                                        card.selectType = 1
                                                        fragment.selectedIndex = index
                                                        selected = true
                                                    }
                                                }
                                                if (!selected) {
                                                    packList[0].selectType = 1
                                                    fragment.selectedIndex = 0
                                                }
                                            } else {
                                                packList[0].selectType = 1
                                                fragment.selectedIndex = 0
                                            }
                                            fragment.horizontalGiftAdapter?.items = packList
                                            // Binding the chosen pack keeps the details area, the
                                            // buy button price and selectedGift in step with the
                                            // highlighted card.
                                            fragment.bindSelectedGift(packList[fragment.selectedIndex])
                                        }
                                        fragment.horizontalGiftAdapter?.setListener(HorizontalGiftClickListener(data, fragment))
                                    }
                                }
                            }
                            // Scrolling to the gift section happens only when the host requested
                            // it. For TaskCenterAct that is giftModuleParam "1"; for an
                            // OptionTradeTaskFrag parent it is pendingTag "1".
                            if (fragment.activity != null) {
                                if (BaseActivity.getTopActivity() is TaskCenterAct) {
                                    val activity = BaseActivity.getTopActivity() as TaskCenterAct
                                    if ("1" == activity.giftModuleParam) {
                                        fragment.scrollToSignSection()
                                    }
                                } else if (fragment.parentFragment != null && fragment.parentFragment is OptionTradeTaskFrag) {
                                    val fragmentParent = fragment.parentFragment as OptionTradeTaskFrag
                                    if ("1" == fragmentParent.pendingTag) {
                                        fragment.scrollToSignSection()
                                    }
                                }
                            }
                        }
                    } else {
                        fragment.showCusToast(respone.errorInfo)
                    }
                }
            }
        })

        // sign-in result live data observer
        viewModel.signNewResult.observe(this.viewLifecycleOwner, object : Observer<HttpResponse<Any>> {
            override fun onChanged(respone: HttpResponse<Any>) {
                this@TaskSignInFragment.let { fragment ->
                    if (respone.isSuccess || !StringUtils2.isNotEmpty(respone.errorInfo)) {
                        fragment.activity?.let { activity ->
                            fragment.showCusToast(activity.resources.getString(R.string.s25_337))
                        }
                        fragment.viewModel.queryGiftPackList()
                    } else {
                        // Error code "90000" hides the bought card before the error is shown.
                        if ("90000" == respone.errorCode) {
                            fragment.taskBinding?.buyedCardLayout?.visibility = View.GONE
                        }
                        fragment.showCusToast(respone.errorInfo)
                    }
                }
            }
        })

        // main live data observer
        viewModel.taskNewList.observe(this.viewLifecycleOwner, object : Observer<HttpResponse<TaskListNew>> {
            override fun onChanged(response: HttpResponse<TaskListNew>) {
                this@TaskSignInFragment.let { fragment ->
                    if (fragment.isAdded && !fragment.isDetached) {
                        fragment.rootBinding?.signInScrollView?.onRefreshComplete()
                        if (response.isSuccess) {
                            val model = response.data
                            if (model != null) {
                                fragment.homeData = model
                                fragment.signInInfo = model.recordNewResultModelValue

                                val signInInfo = fragment.signInInfo
                                // A null record list leaves the previous signRecords in place.
                                if (signInInfo != null && signInInfo.signRecordList != null) {
                                    fragment.signRecords = signInInfo.signRecordList!!
                                }
                                val signInfoQ = fragment.signInInfo
                                val problems = signInfoQ?.problemList
                                if (problems != null) {
                                    fragment.taskAdapter?.items = problems
                                }
                                taskBinding?.let { binding ->
                                    val signInfo = fragment.signInInfo
                                    if (signInfo != null) {
                                        // The remind-buy card is shown unless its id matches the
                                        // id last stored for this user. A null card hides both the
                                        // card and the banner bubble.
                                        val lastId = AppPrefs.get("key_sign_remind_buy_gift_bag" + UserInfoDao.getCurrentUserId(), "")
                                        if (signInfo.readGiftPackCard != null) {
                                            if (signInfo.readGiftPackCard?.idValue != lastId) {
                                                binding.remindBuyCardLayout.visibility = View.VISIBLE
                                                AnalyticsTracker.logEvent2(fragment.context, "sign_in_remind_buy_card_show")
                                                binding.remindBuyCardTitle.text = signInfo.readGiftPackCard?.titleValue
                                                binding.remindBuyCardSubtitle.text = signInfo.readGiftPackCard?.subTitleValue
                                                if ("1" == signInfo.readGiftPackCard?.isItXValue) {
                                                    binding.remindBuyCardClose.visibility = View.VISIBLE
                                                } else {
                                                    binding.remindBuyCardClose.visibility = View.GONE
                                                }
                                                binding.remindBuyCardClose.setOnClickListener(RemindBuyCardCloseListener(fragment, signInfo, binding))
                                            } else {
                                                binding.remindBuyCardLayout.visibility = View.GONE
                                                binding.bannerGiftBuyTipsLayout.visibility = View.GONE
                                            }
                                        } else {
                                            binding.remindBuyCardLayout.visibility = View.GONE
                                            binding.bannerGiftBuyTipsLayout.visibility = View.GONE
                                        }
                                        binding.signTitleText.text = signInfo.title
                                        val records = signInfo.signRecordList
                                        if (records != null) {
                                            fragment.gridAdapter?.setItems(records)
                                        }
                                        // The calendar switch row is offered only outside
                                        // statusTwo, and only while no reminder has been created.
                                        if (signInfo.signStatus != SignRecordResult.Constants.statusTwo) {
                                            val calTip = AppPrefs.get("key_sign_calender_tips" + UserInfoDao.getCurrentUserId(), "")
                                            if (StringUtils2.isNotEmpty(calTip)) {
                                                binding.calendarRemindTipsLayout.visibility = View.GONE
                                            } else {
                                                binding.calendarRemindSwitchLayout.visibility = View.VISIBLE
                                                binding.calendarRemindSwitchLine.visibility = View.VISIBLE
                                                AnalyticsTracker.logEvent2(fragment.context, "sign_in_remind_switch_show")
                                            }
                                        }
                                    }
                                    val infoForDate = fragment.signInInfo
                                    if (infoForDate != null) {
                                        binding.signTodayText.text = Html.fromHtml(infoForDate.toDayText,
                                            null, SpanStyleTagHandler()
                                        )
                                    }
                                }
                                val info = fragment.signInInfo
                                if (info != null) {
                                    // statusOne and statusThree hide the sign button. statusTwo
                                    // turns it into a buy button priced at the 7-day gift amount.
                                    // Every other status, including statusFour, shows the plain
                                    // sign button.
                                    when (info.signStatus) {
                                        SignRecordResult.Constants.statusOne -> {
                                            fragment.taskBinding?.signButtonLayout?.visibility = View.GONE
                                            fragment.taskBinding?.signButtonText?.visibility = View.GONE
                                            fragment.taskBinding?.signBuyCountLayout?.visibility = View.GONE
                                        }
                                        SignRecordResult.Constants.statusThree -> {
                                            fragment.taskBinding?.signButtonLayout?.visibility = View.GONE
                                            fragment.taskBinding?.signButtonText?.visibility = View.GONE
                                            fragment.taskBinding?.signBuyCountLayout?.visibility = View.GONE
                                        }
                                        SignRecordResult.Constants.statusTwo -> {
                                            fragment.taskBinding?.signButtonLayout?.visibility = View.VISIBLE
                                            fragment.taskBinding?.signButtonText?.visibility = View.VISIBLE
                                            fragment.taskBinding?.signButtonText?.text = "${fragment.resources.getString(R.string.s25_254)} ${CurrencyUtil.concatWithCurrentSymbol(info.readGiftAmount7Days)}"
                                            if (StringUtils2.isNotEmpty(info.readOriginalAmount7Days)) {
                                                fragment.taskBinding?.signOriginalAmountLayout?.visibility = View.VISIBLE
                                                fragment.taskBinding?.signOriginalAmountText?.text = "${fragment.resources.getString(R.string.s25_273)}${info.readOriginalAmount7Days}"
                                            } else {
                                                fragment.taskBinding?.signOriginalAmountLayout?.visibility = View.GONE
                                            }
                                            fragment.taskBinding?.signBuyCountLayout?.visibility = View.VISIBLE
                                            fragment.taskBinding?.signBuyCountText?.text = fragment.resources.getString(R.string.s25_258, info.toDayBuyCount)
                                        }
                                        else -> {
                                            AnalyticsTracker.logEvent2(fragment.context, "sign_list_sign_but_show")
                                            fragment.taskBinding?.signButtonLayout?.visibility = View.VISIBLE
                                            fragment.taskBinding?.signOriginalAmountLayout?.visibility = View.GONE
                                            fragment.taskBinding?.signButtonText?.visibility = View.VISIBLE
                                            fragment.taskBinding?.signBuyCountLayout?.visibility = View.GONE
                                            fragment.taskBinding?.signButtonText?.text = fragment.resources.getString(R.string.s25_80)
                                            // The s25_248 tip belongs to statusTwo. It is hidden
                                            // when the status has moved on.
                                            if (fragment.taskBinding?.signTipsText?.text == fragment.resources.getString(R.string.s25_248)) {
                                                fragment.taskBinding?.signTipsLayout?.visibility = View.GONE
                                                fragment.taskBinding?.signTipsText?.visibility = View.GONE
                                                LogUtil2.error(fragment.TAG, "PPPPPPPPP")
                                            }
                                        }
                                    }
                                }
                                // The tips are refreshed after signInInfo is replaced, so they use
                                // the new status.
                                fragment.refreshSignTips()
                            }
                        } else {
                            fragment.showCusToast(response.errorInfo)
                        }
                    }
                }
            }
        })

        // sign-in flow banner observer
        viewModel.runningLights.observe(this.viewLifecycleOwner, object : Observer<HttpResponse<List<SignInFlow>>> {
            override fun onChanged(response: HttpResponse<List<SignInFlow>>) {
                this@TaskSignInFragment.let { fragment ->
                    if (response.isSuccess) {
                        val data = response.data
                        if (data != null) {
                            // sortIndex is 1-based text. For a list of three flows this gives "1",
                            // "2", "3".
                            data.forEachIndexed { index, flow ->
                                flow.sortIndex = (index + 1).toString()
                            }
                            fragment.taskBinding?.signInFlowBanner?.setOptionalList(data, fragment.darkTheme)
                        }
                    } else {
                        fragment.showCusToast(response.errorInfo)
                    }
                }
            }
        })

        // 签到弹框推动
        viewModel.signPush.observe(this.viewLifecycleOwner, object : Observer<HttpResponse<SignPopUp>> {
            override fun onChanged(response: HttpResponse<SignPopUp>) {
                this@TaskSignInFragment.let { fragment ->
                    if (response.isSuccess) {
                        val data = response.data
                        if (data != null) {
                            fragment.activity?.let { activity ->
                                if (StringUtils2.isNotEmpty(data.packageId)) {
                                    MissionDialogUtils.showSignGuideBuyDialog(
                                        activity, data, data.detailModels!!,
                                        { builder, view ->
                                            builder.dismiss()
                                            if (!CreditIntroHelper.hasReceivedCredit() && "1" == data.rewardFlag) CreditIntroHelper.showCreditIntroIfNeeded(fragment.activity, fragment.darkTheme)
                                        }, { builder, view -> builder.dismiss() },
                                        { builder, view ->
                                            if (fragment.taskBinding != null) {
                                                // needsScrollReset is raised only when the
                                                // horizontal picker is visible at the time of the
                                                // scroll.
                                                if (fragment.taskBinding?.giftHorizontalLayout?.visibility == View.VISIBLE) {
                                                    fragment.scrollToSignSection()
                                                    fragment.needsScrollReset = true
                                                } else {
                                                    fragment.scrollToSignSection()
                                                }
                                                if (!CreditIntroHelper.hasReceivedCredit() && "1" == data.rewardFlag) CreditIntroHelper.showCreditIntroIfNeeded(fragment.activity, fragment.darkTheme)
                                            }
                                        }, fragment.darkTheme
                                    )
                                } else {
                                    val buttons = data.buttons
                                    if (ListUtils.isNotEmpty(buttons) && ("4" == buttons!![0].buttonTypeValue || "5" == buttons[0].buttonTypeValue)) {
                                        MissionDialogUtils.showSignRemindTradeDialog(activity, data, TaskRewardDialogListener(data, fragment),
                                            FirstGiftJumpListener(buttons, fragment),
                                            SecondGiftJumpListener(buttons, fragment), fragment.darkTheme
                                        )
                                    } else {
                                        MissionDialogUtils.showSignSuccessDialog(activity, true, data, data.detailModels!!,
                                            TaskRewardDialogConfirmListener(data, fragment),
                                            TaskRewardDialogCompleteListener(data, fragment), fragment.darkTheme)
                                    }
                                }
                            }
                            // The host's red dot for this tab is cleared after any successful push
                            // that has data.
                            if (fragment.activity != null && fragment.activity is TaskCenterAct) {
                                val activity = fragment.activity as TaskCenterAct
                                activity.setRedDotShown(fragment.tabIndex, fragment.typeTag, false)
                            } else if (fragment.parentFragment != null && fragment.parentFragment is OptionTradeTaskFrag) {
                                val parentFragment = fragment.parentFragment as OptionTradeTaskFrag
                                parentFragment.updateTabRedDot(fragment.tabIndex, fragment.typeTag, false)
                            }
                        }
                        // The task list is queried again after every successful push, even when
                        // data is null.
                        fragment.viewModel.queryTaskNewList("1")
                    } else {
                        fragment.showCusToast(response.errorInfo)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun onCalendarSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            AnalyticsTracker.logEvent2(context, "sign_in_remind_switch_click")
            taskBinding?.calendarRemindTipsLayout?.visibility = View.GONE
            AppPrefs.put("key_show_calender_remind_tips" + UserInfoDao.getCurrentUserId(), true)
            // The event id key uses -1 to mean no reminder exists. A new reminder is requested
            // only in that case, so re-checking the switch never creates a duplicate event.
            if (AppPrefs.get("key_sign_calender_tips_events_id" + UserInfoDao.getCurrentUserId(), -1L) == -1L) {
                handleCalendarPermission(true)
            }
        } else {
            val act = context as Activity
            if (ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.WRITE_CALENDAR)) {
                // Setting the switch back to checked fires the listener again with isChecked true.
                // The event id is still stored, so that pass does nothing beyond hiding the
                // calendar tip.
                taskBinding?.calendarRemindSwitch?.isChecked = true
                showPermissionDialog()
            } else {
                // The event is deleted and both per-user keys are reset. This happens only when
                // the system would not show a permission rationale. When it would, the switch is
                // turned back on and the settings dialog is shown instead.
                val eventId = AppPrefs.get("key_sign_calender_tips_events_id" + UserInfoDao.getCurrentUserId(), -1L)
                LogUtil2.error(TAG, "删除事件ID=${eventId}")
                CalendarEventHelper(this.activity).deleteEvent(eventId)
                AppPrefs.put("key_sign_calender_tips" + UserInfoDao.getCurrentUserId(), "")
                AppPrefs.put("key_sign_calender_tips_events_id" + UserInfoDao.getCurrentUserId(), -1L)
                showCusToast(context?.resources?.getString(R.string.s27_204))
            }
        }
    }

    /**
     * The current time is written under remindKeyPrefix plus the user id only when the stored day
     * differs from today as formatted by DateUtils.formatDay. Any exception is caught and printed.
     */
    private fun recordDailyVisit() {
        val context: Context = this.activity ?: return
        try {
            val userInfoDao = UserInfoDao(context)
            val userInfo = userInfoDao.getUser()
            val key = remindKeyPrefix + userInfo?.userId
            val lastDate = DateUtils.formatDay(context, SpUtils.getString(context, key))
            val todayDate = DateUtils.formatDay(context, System.currentTimeMillis())
            if (lastDate != todayDate) {
                SpUtils.putLong(context, remindKeyPrefix + userInfo?.userId, System.currentTimeMillis())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---------- Update Sign Tip ----------
    private fun updateSignTips(info: SignRecordResult, allowSign: Boolean, binding: SignInTaskBinding, calTips: Boolean,
                               calReminderId: String?, bannerTip: Boolean, signShowTaskTips: Boolean, signTopBuyGiftTips: Boolean) {
        // For statusFour and statusOne, the order is as follows. First the can-sign tip shows
        // while its flag is unset and status is statusFour. Otherwise the calendar tip shows while
        // no reminder exists and its flag is unset. Then the banner buy tip shows while it is
        // unset and a gift card exists. Failing that, task tips are shown on the host. For
        // statusTwo, the top buy-gift tip shows first, then the calendar tip, then task tips.
        // Other statuses change nothing.
        if (isAdded && !isDetached) {
            if (info.signStatus == SignRecordResult.Constants.statusFour || info.signStatus == SignRecordResult.Constants.statusOne) {
                if (!allowSign && SignRecordResult.Constants.statusFour == info.signStatus) {
                    binding.signTipsLayout.visibility = View.VISIBLE
                    binding.signTipsText.visibility = View.VISIBLE
                    binding.signTipsText.text = context?.resources?.getString(R.string.s25_246)
                    AnalyticsTracker.logEvent2(context, "task_center_bubble1_show")
                    // Whenever a tip is shown in this fragment, the host is told as well.
                    // TaskCenterAct hides its own bubble, and an OptionTradeTaskFrag parent shows
                    // its sign bubble. The check is on the top activity, not on this fragment's
                    // own activity.
                    if (activity != null) {
                        if (BaseActivity.getTopActivity() is TaskCenterAct) {
                            val activity = BaseActivity.getTopActivity() as TaskCenterAct
                            activity.hideBubble()
                        } else if (this.parentFragment != null && this.parentFragment is OptionTradeTaskFrag) {
                            val parentFragment = this.parentFragment as OptionTradeTaskFrag
                            parentFragment.showSignTipsBubble()
                        }
                    }
                } else {
                    LogUtil2.error(TAG, "flag ==false=calenderRemindTips=$calTips")
                    binding.signTipsLayout.visibility = View.GONE
                    if (StringUtils2.isEmpty(calReminderId) && !calTips) {
                        binding.calendarRemindTipsLayout.visibility = View.VISIBLE
                        AnalyticsTracker.logEvent2(context, "task_center_bubble4_show")
                        if (activity != null) {
                            if (BaseActivity.getTopActivity() is TaskCenterAct) {
                                val activity = BaseActivity.getTopActivity() as TaskCenterAct
                                activity.hideBubble()
                            } else if (this.parentFragment != null && this.parentFragment is OptionTradeTaskFrag) {
                                val parentFragment = this.parentFragment as OptionTradeTaskFrag
                                parentFragment.showSignTipsBubble()
                            }
                        }

                        if (!bannerTip && info.readGiftPackCard != null) {
                            binding.bannerGiftBuyTipsLayout.visibility = View.VISIBLE
                            alignTaskBubbles()
                            AnalyticsTracker.logEvent2(context, "task_center_bubble3_show")
                        } else if (!signShowTaskTips && activity != null) {
                            if (BaseActivity.getTopActivity() is TaskCenterAct) {
                                val activity = BaseActivity.getTopActivity() as TaskCenterAct
                                if (!signShowTaskTips) {
                                    activity.showTaskTips()
                                }
                            } else if (this.parentFragment != null && this.parentFragment is OptionTradeTaskFrag) {
                                val parentFragment = this.parentFragment as OptionTradeTaskFrag
                                if (!signShowTaskTips) {
                                    parentFragment.showTaskTips()
                                }
                            }
                        }
                    } else {
                        if (!bannerTip && info.readGiftPackCard != null) {
                            binding.bannerGiftBuyTipsLayout.visibility = View.VISIBLE
                            alignTaskBubbles()
                            AnalyticsTracker.logEvent2(context, "task_center_bubble3_show")
                            if (activity != null) {
                                if (BaseActivity.getTopActivity() is TaskCenterAct) {
                                    val activity = BaseActivity.getTopActivity() as TaskCenterAct
                                    activity.hideBubble()
                                } else if (this.parentFragment != null && this.parentFragment is OptionTradeTaskFrag) {
                                    val parentFragment = this.parentFragment as OptionTradeTaskFrag
                                    parentFragment.showSignTipsBubble()
                                }
                            }
                        } else {
                            if (!signShowTaskTips && activity != null) {
                                if (BaseActivity.getTopActivity() is TaskCenterAct) {
                                    val activity = BaseActivity.getTopActivity() as TaskCenterAct
                                    if (!signShowTaskTips) {
                                        activity.showTaskTips()
                                    }
                                } else if (this.parentFragment != null && this.parentFragment is OptionTradeTaskFrag) {
                                    val parentFragment = this.parentFragment as OptionTradeTaskFrag
                                    if (!signShowTaskTips) {
                                        parentFragment.showTaskTips()
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (info.signStatus == SignRecordResult.Constants.statusTwo) {
                if (!signTopBuyGiftTips) {
                    binding.signTipsLayout.visibility = View.VISIBLE
                    binding.signTipsText.visibility = View.VISIBLE
                    binding.signTipsText.text = resources.getString(R.string.s25_248)
                    AnalyticsTracker.logEvent2(context, "task_center_bubble5_show")
                    if (activity != null) {
                        if (BaseActivity.getTopActivity() is TaskCenterAct) {
                            val activity = BaseActivity.getTopActivity() as TaskCenterAct
                            activity.hideBubble()
                        } else if (this.parentFragment != null && this.parentFragment is OptionTradeTaskFrag) {
                            val parentFragment = this.parentFragment as OptionTradeTaskFrag
                            parentFragment.showSignTipsBubble()
                        }
                    }
                } else {
                    if (!calTips) {
                        binding.calendarRemindTipsLayout.visibility = View.VISIBLE
                    } else if (!signShowTaskTips) {
                        if (activity != null) {
                            if (BaseActivity.getTopActivity() is TaskCenterAct) {
                                val activity = BaseActivity.getTopActivity() as TaskCenterAct
                                if (!signShowTaskTips) {
                                    activity.showTaskTips()
                                }
                            } else if (this.parentFragment != null && this.parentFragment is OptionTradeTaskFrag) {
                                val parentFragment = this.parentFragment as OptionTradeTaskFrag
                                if (!signShowTaskTips) {
                                    parentFragment.showTaskTips()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showPermissionDialog() {
        val activity = this.activity
        if (activity != null && isAdded && !isDetached) {
            TipDialogHelper.showBuilderDialog(activity, { builder, view -> openAppSettings(activity, builder, view) }, NoOpDismissDialogListener()) { dialog: DialogInterface, view: View? ->
                dialog.dismiss()
            }
        }
    }

    private fun openAppSettings(activity: FragmentActivity, dialog: DialogInterface, view: View?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
            Uri.fromParts("package", activity.applicationContext.packageName, null)
        )
        startActivity(intent)
        dialog.dismiss()
    }

    // ---------- Scroll / layout helpers ----------
    private fun scrollToView(binding: SignInTaskBinding) {
        // The title's top margin is subtracted so the space above the title stays in view. For
        // example, top 1200 with a 48px margin gives 1152.
        val scrollY: Int
        val params = binding.giftSectionTitle.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            scrollY = binding.giftSectionTitle.top - params.topMargin
        } else {
            scrollY = binding.giftSectionTitle.top
        }
        binding.scrollView.smoothScrollTo(0, scrollY)
    }

    /**
     * The work is posted so that it runs after the bubble has been laid out and measured.
     */
    fun alignTaskBubbles() {
        val binding = taskBinding ?: return
        binding.bannerGiftBuyTipsLayout.post { positionBubbles(binding) }
    }

    fun isViewVisibleRect(view: View, w: Int, h: Int): Boolean? {
        val rect = Rect(0, 0, w, h)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return view.getLocalVisibleRect(rect)
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        viewModel.queryTaskNewList("1")
        viewModel.queryGiftPackList()
        viewModel.queryRunningLights()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
    }

    val signInInfoOrNull: SignRecordNewObj?
        get() {
            val info = signInInfo
            if (info != null && info.signStatus == SignRecordResult.Constants.statusFour) {
                return findMatchingSignRecord()
            }
            return null
        }

    fun refreshSignData() {
        viewModel.queryTaskNewList("1")
        viewModel.queryGiftPackList()
    }

    /**
     * The work is posted so that it runs after pending layout. It does nothing once the view has
     * been destroyed.
     */
    fun scrollToSignSection() {
        val root = rootBinding ?: return
        val signBinding = root.signInScrollView?.binding ?: return
        signBinding.scrollView.post { scrollToView(signBinding) }
    }

    /**
     * getInt returns 0 for missing keys. With the empty Bundle from newInstance, tabIndex and
     * typeTag therefore become 0, not -1.
     */
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        arguments?.let {
            tabIndex = it.getInt("tabIdx")
            typeTag = it.getInt("typeTAG")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _rootBinding = FragSigninBinding.inflate(inflater, container, false)
        return rootBinding?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _rootBinding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only the first result is checked, which is WRITE_CALENDAR as requested by
            // handleCalendarPermission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil2.error(TAG, "申请权限 成功!!!!")
                taskBinding?.calendarRemindSwitch?.isEnabled = true
                createCalendarReminder()
            } else {
                taskBinding?.calendarRemindSwitch?.isChecked = false
                // If the system will no longer show a rationale, the remaining route is the app
                // settings screen. The dialog opens it.
                if (permissions.isNotEmpty() && permissions[0] != null && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions[0])) {
                    showPermissionDialog()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * The queries run on every resume for a logged-in user. Returning from settings or a purchase
     * therefore reloads the sign data.
     */
    override fun onResume() {
        super.onResume()
        if (TradeHelper.isLoggedIn(context)) {
            viewModel.queryTaskNewList("1")
            viewModel.queryGiftPackList()
            viewModel.queryRunningLights()
        }
        LanguageUtils2.refreshLanguage(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val displayMetrics = this.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        rootBinding?.let { rootBinding ->
            val pullToRefresh: TaskSignInNestedScrollView = rootBinding.signInScrollView
            pullToRefresh.setLastUpdatedLabel()
            pullToRefresh.setOnRefreshListener(this)
            taskBinding = pullToRefresh.binding
            taskBinding?.let { binding ->
                activity?.let {
                    val gridLayoutManager = GridLayoutManager(activity, 4)
                    binding.signRecordList.layoutManager = gridLayoutManager
                    gridAdapter = SignInAdapter(it, darkTheme)
                    binding.signRecordList.addItemDecoration(GridSpacingDecoration(
                        DensityUtils.dp2px(it, 7f),
                        DensityUtils.dp2px(it, 24f)
                        )
                    )
                    binding.signRecordList.adapter = gridAdapter
                    gridAdapter?.setListener(object : OnItemClickListener {
                        override fun onItemClick(item: Any?, itemView: View?, position: Int) {
                            val act = activity
                            if (act != null) {
                                val record = item as SignRecordNewObj
                                val details = record.detailList
                                if (details != null) {
                                    MissionDialogUtils.showSignRecordDialog(act, true, signInInfo, record, details,
                                        SignRecordDialogDismissListener(),
                                        SignRecordDialogConfirmListener(this@TaskSignInFragment, record, binding), darkTheme)
                                }
                            }
                        }
                    })
                }

                activity?.let {
                    val mLayoutManager = LinearLayoutManager(context)
                    mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    binding.questionList.layoutManager = mLayoutManager

                    val itemDecoration = DividerItemDecoration2(context, 1)
                    itemDecoration.setDrawable(
                        SizedColorDrawable(
                            it.resources.getColor(
                                if (darkTheme) R.color.color_25304F else UikitR.color.color_FFFFFF_or_1A1A1A
                            ),
                            it.resources.getDimensionPixelSize(R.dimen.margin_24dp)
                        )
                    )
                    binding.questionList.addItemDecoration(itemDecoration)
                    taskAdapter = SignInCommonQuestionAdapter(it, darkTheme)
                    binding.questionList.adapter = taskAdapter
                    binding.signRuleText.text = it.resources.getString(R.string.s40_92) + " >"
                    binding.signRuleText.setOnClickListener(object : OnClickListener {
                        override fun onClick(v: View?) {
                            ClickTracker.trackClick(v)
                            activity?.let { act ->
                                val info = signInInfo
                                if (info != null) {
                                    AnalyticsTracker.logEvent2(act, "sign_in_rule_click")
                                    SchemeRouter.openScheme(act, info.signRuleProtocol)
                                }
                            }
                        }
                    })
                }
                binding.giftDetailText.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        if (selectedGift != null) {
                            selectedGift?.let { giftPack ->
                                val bundle = Bundle()
                                bundle.putString("giftPackageId", giftPack.giftPackageId)
                                if (StringUtils2.isNotEmpty(giftPack.giftRecordId)) {
                                    bundle.putString("giftRecordId", giftPack.giftRecordId)
                                }
                                activity?.let { act ->
                                    if (darkTheme) {
                                        GiftDetailFragment.show(act as BaseActivity, bundle)
                                    } else {
                                        SignInGiftRewardDetailActivity.start(act, bundle)
                                    }
                                }
                            }
                        }
                    }
                })
                binding.giftBuyButton.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        if (selectedGift != null) {
                            selectedGift?.let { giftPack ->
                                activity?.let { act ->
                                    AnalyticsTracker.logEvent2(act, "gift_horizontal_${giftPack.giftType}_buy_click")
                                    // buySource keeps its last value. It falls back to
                                    // "sign_in_buy_tab" only while empty. Once the banner or sign
                                    // button has set it, later purchases from this button reuse
                                    // that source.
                                    if (StringUtils2.isEmpty(buySource)) buySource = "sign_in_buy_tab"
                                    buyTask = SignInGiftPayMethodUtil(act, giftPack.buyPriceValue, giftPack.giftPackageId, buySource, buySource, darkTheme)
                                }
                            }
                        }
                    }
                })
                binding.signButtonLayout.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        // A non-null record means today can be signed. The second check can only
                        // pass when status is statusTwo, while a match needs statusFour, so at
                        // most one branch runs per click. signNew is asynchronous, so signInInfo
                        // is still the old value when the second check runs.
                        val signing = findMatchingSignRecord()
                        if (signing != null) {
                            AnalyticsTracker.logEvent2(context, "sign_list_sign_but_click")
                            viewModel.signNew(signInInfo?.recordId, signing.signDay)
                            binding.signTipsLayout.visibility = View.GONE
                            AppPrefs.put("key_show_can_sign_tips" + UserInfoDao.getCurrentUserId(), true)
                            refreshSignTips()
                        }
                        if (findMatchingSignRecord() == null && signInInfo?.signStatus == SignRecordResult.Constants.statusTwo) {
                            binding.signTipsLayout.visibility = View.GONE
                            AppPrefs.put("key_show_sign_top_buy_gift_tips" + UserInfoDao.getCurrentUserId(), true)
                            refreshSignTips()
                            buySource = "sign_in_buy_reward"
                            activity?.let { act ->
                                buyTask = SignInGiftPayMethodUtil(act, signInInfo?.readGiftAmount7Days,
                                    signInInfo?.giftPackId, buySource, buySource, darkTheme)
                            }
                        }
                    }
                })
                binding.calendarRemindSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    onCalendarSwitchChanged(buttonView, isChecked)
                }
                binding.signTipsClose.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        if (findMatchingSignRecord() == null) {
                            binding.signTipsLayout.visibility = View.GONE
                            AppPrefs.put("key_show_sign_top_buy_gift_tips" + UserInfoDao.getCurrentUserId(), true)
                            AnalyticsTracker.logEvent2(context, "task_center_bubble5_click")
                        } else {
                            AppPrefs.put("key_show_can_sign_tips" + UserInfoDao.getCurrentUserId(), true)
                            binding.signTipsLayout.visibility = View.GONE
                            AnalyticsTracker.logEvent2(context, "task_center_bubble1_click")
                        }
                        refreshSignTips()
                    }
                })
                binding.bannerGiftBuyTipsClose.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        AnalyticsTracker.logEvent2(context, "task_center_bubble3_click")
                        AppPrefs.put("key_show_banner_gift_buy_tips" + UserInfoDao.getCurrentUserId(), true)
                        binding.bannerGiftBuyTipsLayout.visibility = View.GONE
                        refreshSignTips()
                    }
                })
                binding.calendarRemindTipsClose.setOnClickListener(CalendarRemindCloseListener(binding, this))
                binding.remindBuyPayButton.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        AnalyticsTracker.logEvent2(context, "remind_buy_card_pay_click")
                        buySource = "sign_in_buy_banner"
                        bannerBuyPending = true
                        scrollToSignSection()
                        binding.bannerGiftBuyTipsLayout.visibility = View.GONE
                        AppPrefs.put("key_show_banner_gift_buy_tips" + UserInfoDao.getCurrentUserId(), true)
                        refreshSignTips()
                    }
                })

                binding.scrollView.setOnScrollChangeListener(NestedScrollListener(binding, this, screenWidth, screenHeight))

                // The switch listener is already attached at this point, so checking it here runs
                // onCalendarSwitchChanged(true). A stored event id is present, so that call only
                // hides the calendar tip and marks it shown. It does not request permission again.
                val eventId = AppPrefs.get("key_sign_calender_tips_events_id" + UserInfoDao.getCurrentUserId(), -1L)
                LogUtil2.error(TAG, "eventId eventId ==${eventId}")
                if (eventId > -1L) {
                    binding.calendarRemindSwitch.isChecked = true
                }
            }
        }
        observeViewModel()
    }

    /**
     * Each flag is stored per user. false means the tip has not yet been dismissed or handled.
     */
    fun refreshSignTips() {
        val binding = taskBinding ?: return
        val hasSignTips = AppPrefs.get("key_show_can_sign_tips" + UserInfoDao.getCurrentUserId(), false)
        val hasCalTips = AppPrefs.get("key_show_calender_remind_tips" + UserInfoDao.getCurrentUserId(), false)
        val bannerTip = AppPrefs.get("key_show_banner_gift_buy_tips" + UserInfoDao.getCurrentUserId(), false)
        val signTopBuyGiftTips = AppPrefs.get("key_show_sign_top_buy_gift_tips" + UserInfoDao.getCurrentUserId(), false)
        val signShowTaskTips = AppPrefs.get("key_show_sign_show_task_tips" + UserInfoDao.getCurrentUserId(), false)
        val calReminderId = AppPrefs.get("key_sign_calender_tips" + UserInfoDao.getCurrentUserId(), "")

        // ensure signInfo exists
        val info = signInInfo ?: return
        // The flags are read now but applied after the current layout pass. This lets
        // alignTaskBubbles measure views that this update makes visible.
        binding.signTitleText.post {
            updateSignTips(info, hasSignTips, binding, hasCalTips, calReminderId, bannerTip, signShowTaskTips, signTopBuyGiftTips)
        }
    }

    fun releaseBuyTask() {
        buyTask?.hideDialog()
    }

    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
    }

    /**
     * performClick runs the sign button listener, so both sign and buy follow the same rules as a
     * tap.
     */
    fun clickSignButton() {
        taskBinding?.let { it.signButtonLayout?.performClick() }
    }

    fun clickSignButtonAgain() {
        taskBinding?.let { it.signButtonLayout?.performClick() }
    }
}
