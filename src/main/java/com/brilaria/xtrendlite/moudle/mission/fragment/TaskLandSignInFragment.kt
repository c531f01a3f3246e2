/*
 * Runs the landscape sign-in page. onViewCreated takes the inner SignInLandTaskBinding from the
 * pull-to-refresh view, sets up the record grid, the question list and the click listeners, and
 * then observeViewModel subscribes to five MissionViewModel streams. Queries fired on resume, on
 * pull-down or by refreshSignData come back through those observers, which fill signInfo,
 * signRecords and selectedGift and rebuild the gift-pack lists. The sign button, the tip logic and
 * the outer panel read that shared state through selectedRecord and findTodaySignRecord.
 * updateTipBubbles picks the tip bubbles from per-user AppPrefs flags and hands them to
 * updateSignTips after a post; that method also tells TaskCenterAct or an OptionTradeTaskFrag
 * parent to hide or show its own bubble. Calendar reminders flow from the switch through
 * handleCalendarPermission and onRequestPermissionsResult to createCalendarReminder, with per-user
 * keys marking whether an event exists.
 */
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
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUpButton
import com.brilaria.xtrendlite.moudle.mission.entity.SignInFlow
import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordNew
import com.brilaria.xtrendlite.moudle.mission.entity.SignRecordResult
import com.brilaria.xtrendlite.moudle.mission.entity.TaskListNewObj
import com.brilaria.xtrendlite.moudle.mission.util.CalendarEventHelper
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper
import com.brilaria.xtrendlite.moudle.mission.util.MissionDialogUtils
import com.brilaria.xtrendlite.moudle.mission.util.SignInGiftPayMethodUtil
import com.brilaria.xtrendlite.moudle.mission.util.TipDialogHelper
import com.brilaria.xtrendlite.moudle.mission.view.TaskLandSignInNestedScrollView
import com.brilaria.xtrendlite.moudle.mission.vm.MissionViewModel
import com.brilaria.xtrendlite.moudle.optiontrade.frag.GiftDetailFragment
import com.brilaria.xtrendlite.moudle.optiontrade.frag.TaskCenterFragment as OptionTradeTaskFrag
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
import app.binding.SignInLandBinding
import app.binding.SignInLandTaskBinding
import listener.ItemClickListener
import app.prefs.LogUtil2
import app.prefs.SpUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref

/**
 * The sign-in page of the landscape task panel (OptionTradeMainAct's TaskCenterFragment). It works
 * like TaskSignInFragment, on the landscape layout, with the compact (wide) dialogs and details and
 * "heng_" analytics events.
 */
class TaskLandSignInFragment : BaseFragment(), View.OnClickListener, PullToRefreshBase.OnRefreshListener<NestedScrollView> {

    /**
     * Backing field for the outer layout binding. It is set in onCreateView and cleared in
     * onDestroyView, so every reader goes through the nullable rootBinding and must expect null
     * outside that span.
     */
    private var _rootBinding: SignInLandBinding? = null
    private val rootBinding get() = _rootBinding
    /**
     * Inner content binding owned by TaskLandSignInNestedScrollView and fetched in onViewCreated.
     * Observers and clicks check it for null, so responses that arrive after onDestroyView leave
     * the views alone.
     */
    private var taskBinding: SignInLandTaskBinding? = null

    /**
     * Four-column grid of sign records. Its items are replaced by each successful task-list
     * response that carries a record list.
     */
    private var gridAdapter: SignInAdapter? = null
    private var giftAdapter: SignInGiftCardVerticalAdapter? = null
    /**
     * Question list fed from signInfo.problemList; a response without problems keeps the old
     * items.
     */
    private var taskAdapter: SignInCommonQuestionAdapter? = null
    /**
     * Rebuilt on each gift-pack response whose style is not "1". It holds that response's packs,
     * with the chosen one marked selectType 1.
     */
    var horizontalAdapter: SignInGiftCardHorizontalAdapter? = null

    /**
     * Position of the highlighted pack in the latest horizontal list. The gift-pack observer sets
     * it to 0 or to the index of the pack that matched selectedGift, and it indexes the pack
     * passed to applySelectedGift.
     */
    var selectedIndex = 0
    /**
     * Source label passed twice to SignInGiftPayMethodUtil. The banner pay button and the
     * statusTwo sign button overwrite it; the tvGoBuy button sets it to "sign_in_buy_tab" only
     * while it is empty.
     */
    var buySource: String? = null
    /**
     * The payment helper from the latest buy click. A new click replaces the reference, and
     * dismissPurchaseDialog hides only this one.
     */
    var purchaseDialog: SignInGiftPayMethodUtil? = null
    /** Always on here: dialogs, gift details and payment use the landscape forms. */
    val isCompactMode = true

    /**
     * Whole payload of the last successful task-list response; signInfo is taken from its
     * recordNewResultModel.
     */
    private var homeData: TaskListNewObj? = null
    /**
     * The pack currently bound into the details and buy area. The detail and buy clicks read it,
     * and the gift-pack observer matches its giftPackageId to keep the selection across refreshes.
     */
    var selectedGift: SignGiftPackObj? = null
    /**
     * Sign state from the last successful task-list response. It is replaced even when the new
     * record list is null, while signRecords keeps the older list in that case, so the two can
     * come from different responses.
     */
    var signInfo: SignRecordResult? = null
    /**
     * The records that selectedRecord scans for an unsigned day.
     */
    private var signRecords: List<SignRecordNew>? = null
    /**
     * Set true by the banner pay button together with the scroll to the gift section. This class
     * sets it and does not read it.
     */
    var isPendingBuyCard = false
    /**
     * Set true only by the guide-buy dialog's third callback, and only when the horizontal gift
     * picker is visible at that moment.
     */
    var needsScrollReset = false

    /**
     * The ViewModel is scoped to this fragment and created on first use.
     */
    val viewModel: MissionViewModel by lazy { ViewModelProvider(this).get(MissionViewModel::class.java) }

    /**
     * Ties the calendar requestPermissions call to onRequestPermissionsResult. Results with any
     * other code get only the super call.
     */
    var permissionRequestCode = 1001
    /**
     * Prefix of the SpUtils key that recordDailyVisit joins with the user id.
     */
    var remindKeyPrefix = "showPermissionRemind"

    /**
     * Host tab position and type tag, handed back when the red dot is cleared after a sign push.
     * Both stay -1 until onAttach reads the arguments.
     */
    var tabIndex: Int = -1
    var typeTag: Int = -1

    /** The log tag, readable by the listeners outside this class. */
    val logTag: String
        get() = TAG

    /**
     * Builds the fragment with an empty arguments Bundle, so for instances made here onAttach
     * finds arguments and sets tabIndex and typeTag.
     */
    companion object factory {
        fun create(): TaskLandSignInFragment {
            return TaskLandSignInFragment().apply { arguments = Bundle() }
        }
    }
    /**
     * This reads screen positions and measured sizes, which are zero before layout. It is only
     * reached through alignTaskBubbles, which posts it to run after the current layout pass.
     */
    private fun positionBubbles(binding: SignInLandTaskBinding) {
        // Both views are located in screen coordinates, so their vertical positions can be
        // subtracted directly whatever their parent layouts are.
        val location = IntArray(2)
        binding.tvBuyGiftSubmit.getLocationOnScreen(location)
        val buyY = location[1]
        val buyH = binding.tvBuyGiftSubmit.measuredHeight

        val centerLoc = IntArray(2)
        binding.llRemindBuyGiftBag.getLocationOnScreen(centerLoc)
        val centerY = centerLoc[1]
        val centerH = binding.llRemindBuyGiftBag.measuredHeight

        // This is the distance from the pay button's bottom edge to the card's bottom edge. For
        // example, a card at y=400 and 300 tall ends at 700. A button at y=600 and 60 tall ends at
        // 660. That gives 40, so the bubble's top margin becomes -40 plus 4dp. The bubble is
        // pulled up by 40px from its normal position, then pushed down 4dp.
        val topMarginOfBubble = centerY + centerH - (buyY + buyH)

        // The bubble's params object is changed and then assigned back, and that assignment makes
        // the view lay out again with the new top margin.
        val bubbleParams = binding.llRemindBuyGiftBagTips.layoutParams as ViewGroup.MarginLayoutParams
        // margin_4dp is resolved to pixels, so the margin is in px. At a density of 3, the
        // example's -40 plus 12px gives a top margin of -28px.
        bubbleParams.topMargin = -topMarginOfBubble + binding.llRemindBuyGiftBagTips.context.resources
            .getDimensionPixelSize(R.dimen.margin_4dp)
        binding.llRemindBuyGiftBagTips.layoutParams = bubbleParams

        // measuredWidth comes from the last measure pass. Because alignTaskBubbles posts this
        // work, the widths are those of the laid-out views rather than zero.
        val buyButtonWidth = binding.tvBuyGiftSubmit.measuredWidth
        val scrollBubbleWidth = binding.ivCloseRemindTips.measuredWidth
        // This places the arrow's centre at half the button width plus 16dp, measured from the
        // right edge. For example, a 200px button, 16dp = 48px and a 30px arrow give 100 + 48 - 15
        // = 133px.
        val topBubbleRightMargin = buyButtonWidth / 2 + binding.tvBuyGiftSubmit.context.resources
            .getDimensionPixelSize(R.dimen.margin_16dp) - scrollBubbleWidth / 2

        // The arrow's right margin shifts it sideways until it sits under the pay button's centre;
        // the params are assigned back so the change is applied.
        val topDebbugParams = binding.ivCloseRemindTips.layoutParams as ViewGroup.MarginLayoutParams
        topDebbugParams.rightMargin = topBubbleRightMargin
        binding.ivCloseRemindTips.layoutParams = topDebbugParams
    }

    /**
     * Both READ_CALENDAR and WRITE_CALENDAR must be granted before a reminder is created. isSwitch
     * is true only when the user turned the switch on. Without it, this method never opens a
     * dialog or a permission request.
     */
    private fun handleCalendarPermission(isSwitch: Boolean) {
        // Without a host activity nothing happens, not even the switch being enabled again.
        val context = this.activity ?: return
        // The two permissions are checked one after the other. Holding only one of them counts as
        // a denial and goes to the request branch.
        val readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
        if (readPermission == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            // This key holds "1" once a reminder has been created and "" after it is deleted. An
            // empty value means a reminder still has to be added.
            val eventsId = AppPrefs.get("key_sign_calender_tips" + UserInfoDao.getCurrentUserId(), "")
            if (StringUtils2.isEmpty(eventsId)) {
                this.taskBinding?.llSignPushTips?.visibility = View.GONE
                // The calendar tip is marked as shown before updateTipBubbles runs, so the refresh
                // does not bring it back.
                AppPrefs.put("key_show_calender_remind_tips" + UserInfoDao.getCurrentUserId(), true)
                this.updateTipBubbles()
                // The event itself is added only when a user is stored and signInfo has calendar
                // text; otherwise the tip is hidden but no reminder exists.
                this.createCalendarReminder()
                LogUtil2.error(TAG, "有权限存消息!!!!")
            } else {
                // A reminder already exists, so the switch is only enabled and shown as on. If the
                // switch was off, setChecked fires onCalendarSwitchChanged, which logs, hides the
                // tip and creates nothing while an event id other than -1 is stored.
                this.taskBinding?.switchNight?.setEnabled(true)
                this.taskBinding?.switchNight?.setChecked(true)
            }
        } else {
            // Without both permissions, today's visit is recorded before the switch is handled.
            this.recordDailyVisit()
            // The switch is enabled again on both denial paths, so the user can toggle it once
            // more.
            this.taskBinding?.switchNight?.setEnabled(true)
            // When a rationale applies, the switch is reset and the user is pointed to settings
            // instead of getting a new request. The result of the request is handled in
            // onRequestPermissionsResult under permissionRequestCode.
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_CALENDAR)) {
                this.taskBinding?.switchNight?.setChecked(false)
                if (isSwitch) {
                    this.showPermissionDialog()
                }
            } else if (isSwitch) {
                // Both permissions are requested in one call with WRITE_CALENDAR first, which is
                // the entry onRequestPermissionsResult inspects.
                ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR), this.permissionRequestCode)
            }
        }
    }

    /**
     * Binds one pack into the details and buy area of the horizontal picker. The gift-pack
     * observer calls it with the pack at selectedIndex. It is public, so a pack picked elsewhere
     * takes effect through the same path.
     */
    fun applySelectedGift(giftPack: SignGiftPackObj) {
        selectedGift = giftPack
        val binding = taskBinding ?: return
        // selectedGift is updated before the binding check. Buy and detail clicks therefore use
        // the latest pack even without a bound view.
        binding.tvDesc1.text = "- ${resources.getString(R.string.s25_274, MyApplication.instance.deviceToken, giftPack.buyPrice, MyApplication.instance.deviceToken, giftPack.giftAmountTotal)}"
        // Both dates are formatted by DateUtils.formatDate and joined with "~" into one validity
        // line, for example start~end after the s25_259 label.
        val startTime = DateUtils.formatDate(context, giftPack.startTime)
        val endTime = DateUtils.formatDate(context, giftPack.endTime)
        binding.tvDesc2.text = "- ${resources.getString(R.string.s25_259)}: $startTime~$endTime"
        // The origin-price row appears only when originPrice is non-empty. An empty or null value
        // hides the whole llDesc3 row, including tvSignGiftOriginal.
        if (StringUtils2.isNotEmpty(giftPack.originPrice)) {
            binding.llDesc3.visibility = View.VISIBLE
            binding.tvDesc3.text = "- ${resources.getString(R.string.s25_273)}"
            binding.tvSignGiftOriginal.text = "${MyApplication.instance.deviceToken}${giftPack.originPrice}"
        } else {
            binding.llDesc3.visibility = View.GONE
        }
        binding.tvDescDetail.text = "${resources.getString(R.string.s27_168)} >"
        // The buy button price is formatted by CurrencyUtil.concatWithCurrentSymbol.
        // tvBtnBottomTips puts the pack's buyCount into s25_258.
        binding.tvGoBuy.text = "${resources.getString(R.string.s25_254)} ${CurrencyUtil.concatWithCurrentSymbol(giftPack.buyPrice)}"
        binding.tvBtnBottomTips.text = resources.getString(R.string.s25_258, giftPack.buyCount)
    }

    /**
     * This returns the first record with the old unsigned status, but only while the overall sign
     * status is statusFour. With any other status, or with no records, it returns null. Callers
     * treat non-null as "can sign now" and null as "nothing to sign".
     */
    val selectedRecord: SignRecordNew?
        get() {
            // forEachIndexed is inline, so the return inside the lambda ends the getter at the
            // first match and later unsigned records are not reached. The status test sits inside
            // the loop, so with a status other than statusFour every record is visited before null
            // is returned.
            signRecords?.forEachIndexed { _, record ->
                if (SignRecordNew.getUnsignedValue() == record.signStatus && SignRecordResult.getStatusFour() == signInfo?.signStatus) {
                    return record
                }
            }
            // Reached when signRecords is null or empty, when no record has the unsigned value, or
            // when the overall status is not statusFour.
            return null
        }


    // ---------- Create Calendar Reminder ----------
    private fun createCalendarReminder() {
        val context = this.activity ?: return
        // No reminder is made without an activity or a stored user; the caller has already hidden
        // the tip and set the calendar flag by then.
        if (UserInfoDao(context).hasUser()) {
            val signInfo = this.signInfo
            // The calendar text serves as both addEvent arguments. An empty or null text skips the
            // event, both stored keys and the confirmation toast.
            if (StringUtils2.isNotEmpty(signInfo?.calendarText)) {
                val helper = CalendarEventHelper(this.activity)
                val eventIdAddEvent = helper.addEvent(signInfo?.calendarText, signInfo?.calendarText)
                // A non-empty key_sign_calender_tips marks that a reminder exists. updateSignTips
                // and the task-list observer read it to keep the calendar tip and the switch row
                // hidden.
                AppPrefs.put("key_sign_calender_tips" + UserInfoDao.getCurrentUserId(), "1")
                LogUtil2.error(TAG, "存储的日历事件ID=" + eventIdAddEvent)
                // The returned id is stored so onCalendarSwitchChanged can delete this exact
                // event, and so onViewCreated starts the switch checked when the id is above -1.
                AppPrefs.put("key_sign_calender_tips_events_id" + UserInfoDao.getCurrentUserId(), eventIdAddEvent)
                this.showCusToast(context.resources.getString(R.string.s27_200))
            }
        }
    }

    // ---------- LiveData Observers ----------
    private fun observeViewModel() {
        // gift pack list live data observer
        viewModel.giftPackList.observe(this.viewLifecycleOwner, object : Observer<HttpResponse<SignGiftPackResult>> {
            // Every observer here is bound to viewLifecycleOwner, so it stops with the view, and
            // the next onViewCreated registers a fresh set.
            override fun onChanged(respone: HttpResponse<SignGiftPackResult>) {
                this@TaskLandSignInFragment.let { fragment ->
                    if (respone.isSuccess) {
                        val data = respone.data
                        if (data != null) {
                            taskBinding?.let { binding ->
                                if (ListUtils.isNotEmpty(data.signGiftPackList) && data.signGiftPackList?.size == 1 && data.signGiftPackList?.get(0)?.status == "1") {
                                    data.style = "1"
                                }
                                if (ListUtils.isNotEmpty(data.signGiftPackList)) {
                                    val firstPack = data.signGiftPackList?.get(0)
                                    if (firstPack != null) {
                                        // Only the first pack decides whether the countdown is
                                        // shown. A countdownValue of 0 hides it.
                                        if (firstPack.countdown == 0L) {
                                            binding.vLineGift.visibility = View.GONE
                                        } else {
                                            binding.vLineGift.visibility = View.VISIBLE
                                        }
                                    }
                                }
                                // The "1" style gets a vertical list. Anything else gets the
                                // horizontal picker with a selected card. Each response creates a
                                // new adapter and replaces the old one.
                                if ("1" == data.style) {
                                    binding.rvSignInGift.visibility = View.VISIBLE
                                    binding.llSignInGiftHorizontal.visibility = View.GONE
                                    // Without an activity, the vertical list is made visible but
                                    // keeps its previous adapter and cards.
                                    val context = fragment.activity
                                    if (context != null) {
                                        val layoutManager = LinearLayoutManager(context)
                                        layoutManager.orientation = LinearLayoutManager.VERTICAL
                                        binding.rvSignInGift.layoutManager = layoutManager
                                        // A new vertical adapter is built for each response, so
                                        // the cards and the item click listener are set on it
                                        // again every time.
                                        fragment.giftAdapter = SignInGiftCardVerticalAdapter(context, fragment.isCompactMode)
                                        binding.rvSignInGift.adapter = fragment.giftAdapter
                                        fragment.giftAdapter?.updateCards(data.signGiftPackList)
                                        AnalyticsTracker.logEvent2(fragment.context, "heng_sign_in_gift_portrait_show")
                                        fragment.giftAdapter?.itemClickListener = SignGiftItemClickListener(fragment)
                                        // A single pack is shown as the bought card. buttonStatus
                                        // "0" offers the remind button and "1" shows done. Any
                                        // other value leaves the texts and visibility from the
                                        // previous state.
                                        if (ListUtils.isNotEmpty(data.signGiftPackList) && data.signGiftPackList?.size == 1) {
                                            binding.tvSignGiftTitle.text = fragment.resources.getString(R.string.s25_277)
                                            binding.tvSignGiftContent.visibility = View.GONE
                                            binding.llRemindBuyGiftCard.visibility = View.VISIBLE
                                            AnalyticsTracker.logEvent2(fragment.context, "heng_sign_in_buyed_card_show")
                                            // The size check just above ensures that index 0
                                            // exists here.
                                            val card = data.signGiftPackList!![0]
                                            val signDate = DateUtils.formatDate(fragment.context, card.nextBuyTime)
                                            binding.tvBuyGitTimeBottom.text = fragment.resources.getString(R.string.s25_279, signDate)
                                            if ("0" == card.pushStatus) {
                                                binding.tvBuyGitContentBottom.text = fragment.resources.getString(R.string.s25_280)
                                                binding.ivHalfGitBottom.visibility = View.GONE
                                                binding.ivOpenPush.visibility = View.VISIBLE
                                                // The card is wrapped in a Ref.ObjectRef, so the
                                                // remind listener holds this response's card even
                                                // after later responses.
                                                binding.ivOpenPush.setOnClickListener(BuyedCardRemindClickListener(fragment, Ref.ObjectRef<SignGiftPackObj>().apply { element = card }))
                                            } else if ("1" == card.pushStatus) {
                                                binding.tvBuyGitContentBottom.text = fragment.resources.getString(R.string.s25_281)
                                                binding.ivHalfGitBottom.visibility = View.VISIBLE
                                                binding.ivOpenPush.visibility = View.GONE
                                            }
                                        } else {
                                            binding.llRemindBuyGiftCard.visibility = View.GONE
                                            binding.tvSignGiftTitle.text = fragment.resources.getString(R.string.s25_257)
                                            binding.tvSignGiftContent.visibility = View.VISIBLE
                                            binding.tvSignGiftContent.text = fragment.resources.getString(R.string.s25_258, data.buyCount)
                                        }
                                    }
                                } else {
                                    LanguageUtils2.refreshLanguage(fragment.context)
                                    // The horizontal branch hides the bought card, the vertical
                                    // list and the buy-count line before showing the picker.
                                    binding.llRemindBuyGiftCard.visibility = View.GONE
                                    binding.rvSignInGift.visibility = View.GONE
                                    binding.llSignInGiftHorizontal.visibility = View.VISIBLE
                                    binding.tvSignGiftContent.visibility = View.GONE
                                    AnalyticsTracker.logEvent2(fragment.context, "heng_sign_in_gift_horizontal_show")
                                    val context = fragment.activity
                                    if (context != null) {
                                        val layoutManager = LinearLayoutManager(context)
                                        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                                        binding.rvSignInGiftHorizontal.layoutManager = layoutManager
                                        fragment.horizontalAdapter = SignInGiftCardHorizontalAdapter(context, fragment.isCompactMode)
                                        binding.rvSignInGiftHorizontal.adapter = fragment.horizontalAdapter
                                        val packList = data.signGiftPackList
                                        // With a null or empty list, the new adapter gets no items
                                        // and applySelectedGift is skipped, so the details area
                                        // still shows the previous pack.
                                        if (!packList.isNullOrEmpty()) {
                                            // The previous selection is kept across refreshes by
                                            // matching giftPackageId. If that id is no longer in
                                            // the list, or nothing was selected, the first pack is
                                            // selected. If ids repeat, every match is marked and
                                            // the last match's index wins.
                                            var selected = false
                                            if (fragment.selectedGift != null) {
                                                packList.forEachIndexed { index, card ->
                                                    if (card.giftPackageId == fragment.selectedGift?.giftPackageId) {
                                                        // selectType is written on this response's pack
                                                        // objects. Packs that do not match keep whatever
                                                        // selectType they arrived with.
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
                                            // The items are handed over after selectType is set,
                                            // so the adapter draws the highlighted card on its
                                            // first bind.
                                            fragment.horizontalAdapter?.setItems(packList)
                                            // Binding the chosen pack keeps the details area, the
                                            // buy button price and selectedGift in step with the
                                            // highlighted card.
                                            fragment.applySelectedGift(packList[fragment.selectedIndex])
                                        }
                                        // The listener holds this response's data through a
                                        // Ref.ObjectRef and is replaced with each response, so it
                                        // works on the packs now shown.
                                        fragment.horizontalAdapter?.listener = GiftHorizontalItemClickListener(Ref.ObjectRef<SignGiftPackResult>().apply { element = data }, fragment)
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
                        // A failed gift-pack query only shows the error; every gift view keeps its
                        // previous state.
                        fragment.showCusToast(respone.errorInfo)
                    }
                }
            }
        })

        // sign-in result live data observer
        viewModel.nextBuyNotice.observe(this.viewLifecycleOwner, object : Observer<HttpResponse<Any>> {
            override fun onChanged(respone: HttpResponse<Any>) {
                this@TaskLandSignInFragment.let { fragment ->
                    if (respone.isSuccess) {
                        fragment.activity?.let { activity ->
                            fragment.showCusToast(activity.resources.getString(R.string.s25_337))
                        }
                        // After a successful reminder change, the gift packs are queried again, so
                        // the bought card's pushStatus texts and icons are rebuilt from the
                        // server.
                        fragment.viewModel.queryGiftPackList()
                    } else {
                        // Error code "90000" hides the bought card before the error is shown.
                        if ("90000" == respone.errorCode) {
                            fragment.taskBinding?.llRemindBuyGiftCard?.visibility = View.GONE
                        }
                        fragment.showCusToast(respone.errorInfo)
                    }
                }
            }
        })

        // main live data observer
        viewModel.taskNewList.observe(this.viewLifecycleOwner, object : Observer<HttpResponse<TaskListNewObj>> {
            override fun onChanged(response: HttpResponse<TaskListNewObj>) {
                this@TaskLandSignInFragment.let { fragment ->
                    if (fragment.isAdded && !fragment.isDetached) {
                        // The pull-to-refresh spinner stops for success and failure alike.
                        fragment.rootBinding?.scTaskSignInLand?.onRefreshComplete()
                        if (response.isSuccess) {
                            val model = response.data
                            if (model != null) {
                                // homeData and signInfo are replaced only by a successful response
                                // with data; a null payload keeps the previous state and skips the
                                // tip refresh.
                                fragment.homeData = model
                                fragment.signInfo = model.recordNewResultModel

                                val signInfo = fragment.signInfo
                                // A null record list leaves the previous signRecords in place.
                                if (signInfo != null && signInfo.signRecordList != null) {
                                    fragment.signRecords = signInfo.signRecordList!!
                                }
                                val signInfoQ = fragment.signInfo
                                val problems = signInfoQ?.problemList
                                if (problems != null) {
                                    // A null problemList keeps the previous questions in the
                                    // adapter.
                                    fragment.taskAdapter?.items = problems
                                }
                                taskBinding?.let { binding ->
                                    val signInfo = fragment.signInfo
                                    if (signInfo != null) {
                                        // The remind-buy card is shown unless its id matches the
                                        // id last stored for this user. A null card hides both the
                                        // card and the banner bubble.
                                        val lastId = AppPrefs.get("key_sign_remind_buy_gift_bag" + UserInfoDao.getCurrentUserId(), "")
                                        if (signInfo.giftPackCard != null) {
                                            // For example, a stored "42" with a card id "42" hides
                                            // the card and its tip, while a card id "43" shows it.
                                            // With nothing stored, the comparison is against "",
                                            // so any card whose id is not empty is shown.
                                            if (signInfo.giftPackCard?.id != lastId) {
                                                binding.llRemindBuyGiftBag.visibility = View.VISIBLE
                                                AnalyticsTracker.logEvent2(fragment.context, "heng_sign_in_remind_buy_card_show")
                                                binding.tvBuyGitContent.text = signInfo.giftPackCard?.title
                                                binding.tvBuyGitTime.text = signInfo.giftPackCard?.subTitle
                                                // isItX "1" shows the close icon; any other value,
                                                // including null, hides it.
                                                if ("1" == signInfo.giftPackCard?.isItX) {
                                                    binding.ivCloseBuyGiftBag.visibility = View.VISIBLE
                                                } else {
                                                    binding.ivCloseBuyGiftBag.visibility = View.GONE
                                                }
                                                // The close listener is set again each time the card
                                                // is shown, with the current signInfo and binding.
                                                binding.ivCloseBuyGiftBag.setOnClickListener(RemindBuyCardCloseClickListener(fragment, signInfo, binding))
                                            } else {
                                                binding.llRemindBuyGiftBag.visibility = View.GONE
                                                binding.llRemindBuyGiftBagTips.visibility = View.GONE
                                            }
                                        } else {
                                            binding.llRemindBuyGiftBag.visibility = View.GONE
                                            binding.llRemindBuyGiftBagTips.visibility = View.GONE
                                        }
                                        binding.tvSignInTitle.text = signInfo.title
                                        val records = signInfo.signRecordList
                                        if (records != null) {
                                            // A null record list leaves the grid unchanged.
                                            fragment.gridAdapter?.items = records
                                        }
                                        // The calendar switch row is offered only outside
                                        // statusTwo, and only while no reminder has been created.
                                        if (signInfo.signStatus != SignRecordResult.getStatusTwo()) {
                                            val calTip = AppPrefs.get("key_sign_calender_tips" + UserInfoDao.getCurrentUserId(), "")
                                            // A non-empty value means a reminder was created. Only
                                            // the push tip row is hidden here, and
                                            // rlSystemNightMode keeps whatever visibility it had.
                                            if (StringUtils2.isNotEmpty(calTip)) {
                                                binding.llSignPushTips.visibility = View.GONE
                                            } else {
                                                binding.rlSystemNightMode.visibility = View.VISIBLE
                                                binding.vSpaceMiddle.visibility = View.VISIBLE
                                                AnalyticsTracker.logEvent2(fragment.context, "heng_sign_in_remind_switch_show")
                                            }
                                        }
                                    }
                                    val infoForDate = fragment.signInfo
                                    if (infoForDate != null) {
                                        // Tags that Html does not know are passed to
                                        // SpanStyleTagHandler while toDayText is parsed.
                                        binding.tvBottomTips.text = Html.fromHtml(infoForDate.toDayText,
                                            null, SpanStyleTagHandler()
                                        )
                                    }
                                }
                                val info = fragment.signInfo
                                if (info != null) {
                                    // statusOne and statusThree hide the sign button. statusTwo
                                    // turns it into a buy button priced at the 7-day gift amount.
                                    // Every other status, including statusFour, shows the plain
                                    // sign button.
                                    when (info.signStatus) {
                                        SignRecordResult.getStatusOne() -> {
                                            fragment.taskBinding?.llSignNow?.visibility = View.GONE
                                            fragment.taskBinding?.btnSignNow?.visibility = View.GONE
                                            fragment.taskBinding?.llBtnTopTips?.visibility = View.GONE
                                        }
                                        SignRecordResult.getStatusThree() -> {
                                            fragment.taskBinding?.llSignNow?.visibility = View.GONE
                                            fragment.taskBinding?.btnSignNow?.visibility = View.GONE
                                            fragment.taskBinding?.llBtnTopTips?.visibility = View.GONE
                                        }
                                        SignRecordResult.getStatusTwo() -> {
                                            fragment.taskBinding?.llSignNow?.visibility = View.VISIBLE
                                            fragment.taskBinding?.btnSignNow?.visibility = View.VISIBLE
                                            // The label is s25_254 followed by giftAmount7Days
                                            // with the currency symbol. A tap on llSignNow in this
                                            // status opens the payment for signInfo.giftPackId.
                                            fragment.taskBinding?.btnSignNow?.text = "${fragment.resources.getString(R.string.s25_254)} ${CurrencyUtil.concatWithCurrentSymbol(info.giftAmount7Days)}"
                                            // The struck original price row appears only when
                                            // originalAmount7Days is non-empty and shows the
                                            // s25_273 label before the amount.
                                            if (StringUtils2.isNotEmpty(info.originalAmount7Days)) {
                                                fragment.taskBinding?.llSubmitRight?.visibility = View.VISIBLE
                                                fragment.taskBinding?.tvOldPrice?.text = "${fragment.resources.getString(R.string.s25_273)}${info.originalAmount7Days}"
                                            } else {
                                                fragment.taskBinding?.llSubmitRight?.visibility = View.GONE
                                            }
                                            fragment.taskBinding?.llBtnTopTips?.visibility = View.VISIBLE
                                            fragment.taskBinding?.tvBtnTopTips?.text = fragment.resources.getString(R.string.s25_258, info.toDayBuyCount)
                                        }
                                        else -> {
                                            // This event is logged on every response that reaches
                                            // this branch, including pull-down refreshes.
                                            AnalyticsTracker.logEvent2(fragment.context, "heng_sign_list_sign_but_show")
                                            fragment.taskBinding?.llSignNow?.visibility = View.VISIBLE
                                            fragment.taskBinding?.llSubmitRight?.visibility = View.GONE
                                            fragment.taskBinding?.btnSignNow?.visibility = View.VISIBLE
                                            fragment.taskBinding?.llBtnTopTips?.visibility = View.GONE
                                            fragment.taskBinding?.btnSignNow?.text = fragment.resources.getString(R.string.s25_80)
                                            // The s25_248 tip belongs to statusTwo. It is hidden
                                            // when the status has moved on.
                                            if (fragment.taskBinding?.tvSignTips?.text == fragment.resources.getString(R.string.s25_248)) {
                                                fragment.taskBinding?.llSignNowTips?.visibility = View.GONE
                                                fragment.taskBinding?.tvSignTips?.visibility = View.GONE
                                                LogUtil2.error(fragment.TAG, "PPPPPPPPP")
                                            }
                                        }
                                    }
                                }
                                // The tips are refreshed after signInfo is replaced, so they use
                                // the new status.
                                fragment.updateTipBubbles()
                            }
                        } else {
                            // Errors show a toast, and signInfo and the views keep the last good
                            // response.
                            fragment.showCusToast(response.errorInfo)
                        }
                    }
                }
            }
        })

        // sign-in flow banner observer
        viewModel.runningLights.observe(this.viewLifecycleOwner, object : Observer<HttpResponse<List<SignInFlow>>> {
            override fun onChanged(response: HttpResponse<List<SignInFlow>>) {
                this@TaskLandSignInFragment.let { fragment ->
                    if (response.isSuccess) {
                        val data = response.data
                        if (data != null) {
                            // sortIndex is 1-based text. For a list of three flows this gives "1",
                            // "2", "3".
                            data.forEachIndexed { index, flow ->
                                flow.sortIndex = (index + 1).toString()
                            }
                            // The banner gets the 1-based list together with isCompactMode, the
                            // same mode used by the rest of this page.
                            fragment.taskBinding?.flowBannerView?.setOptionalList(data, fragment.isCompactMode)
                        }
                    } else {
                        fragment.showCusToast(response.errorInfo)
                    }
                }
            }
        })

        // 签到弹框推动
        viewModel.signNew.observe(this.viewLifecycleOwner, object : Observer<HttpResponse<SignPopUp>> {
            override fun onChanged(response: HttpResponse<SignPopUp>) {
                this@TaskLandSignInFragment.let { fragment ->
                    if (response.isSuccess) {
                        val data = response.data
                        if (data != null) {
                            fragment.activity?.let { activity ->
                                if (StringUtils2.isNotEmpty(data.giftPackageId)) {
                                    // data.detailModelList!! throws if the list is null. The three
                                    // callbacks differ: the first dismisses and may show the
                                    // credit intro, the second only dismisses, and the third
                                    // scrolls to the gift section and may show the intro.
                                    MissionDialogUtils.showSignGuideBuyDialog(
                                        activity, data, data.detailModelList!!,
                                        { builder, view ->
                                            builder.dismiss()
                                            // The credit intro is offered only when no credit has
                                            // been received and the pop-up's isReward is "1".
                                            if (!CreditIntroHelper.hasReceivedCredit() && "1" == data.isReward) CreditIntroHelper.showCreditIntroIfNeeded(fragment.activity, fragment.isCompactMode)
                                        }, { builder, view -> builder.dismiss() },
                                        { builder, view ->
                                            if (fragment.taskBinding != null) {
                                                // needsScrollReset is raised only when the
                                                // horizontal picker is visible at the time of the
                                                // scroll.
                                                if (fragment.taskBinding?.llSignInGiftHorizontal?.visibility == View.VISIBLE) {
                                                    fragment.scrollToSignSection()
                                                    fragment.needsScrollReset = true
                                                } else {
                                                    fragment.scrollToSignSection()
                                                }
                                                if (!CreditIntroHelper.hasReceivedCredit() && "1" == data.isReward) CreditIntroHelper.showCreditIntroIfNeeded(fragment.activity, fragment.isCompactMode)
                                            }
                                        }, fragment.isCompactMode
                                    )
                                } else {
                                    val buttons = data.buttonList
                                    if (ListUtils.isNotEmpty(buttons) && ("4" == buttons!![0].buttonType || "5" == buttons[0].buttonType)) {
                                        // Each rule-link listener gets the same button list
                                        // through its own Ref.ObjectRef, together with the
                                        // fragment.
                                        MissionDialogUtils.showSignRemindTradeDialog(activity, data, GiftRewardDialogClickListener(data, fragment),
                                            FirstGiftRuleLinkDialogListener(Ref.ObjectRef<MutableList<SignPopUpButton>>().apply { element = buttons }, fragment),
                                            SecondGiftRuleLinkDialogListener(Ref.ObjectRef<MutableList<SignPopUpButton>>().apply { element = buttons }, fragment), fragment.isCompactMode
                                        )
                                    } else {
                                        MissionDialogUtils.showSignSuccessDialog(activity, true, data, data.detailModelList!!,
                                            GiftRewardDialogConfirmListener(data, fragment),
                                            TaskCenterDialogClickListener(data, fragment), fragment.isCompactMode)
                                    }
                                }
                            }
                            // The host's red dot for this tab is cleared after any successful push
                            // that has data.
                            if (fragment.activity != null && fragment.activity is TaskCenterAct) {
                                val activity = fragment.activity as TaskCenterAct
                                // false clears the dot for this page, using the tabIndex and
                                // typeTag read in onAttach.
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

    /**
     * Runs for user taps and for programmatic setChecked calls alike, except during the state
     * restore in onViewCreated, where the listener is detached.
     */
    private fun onCalendarSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Turning the switch on marks the calendar tip as handled before permissions are
            // checked, so the tip stays hidden even if the request is later denied.
            AnalyticsTracker.logEvent2(context, "heng_sign_in_remind_switch_click")
            taskBinding?.llSignPushTips?.visibility = View.GONE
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
                taskBinding?.switchNight?.isChecked = true
                showPermissionDialog()
            } else {
                // The event is deleted and both per-user keys are reset. This happens only when
                // the system would not show a permission rationale. When it would, the switch is
                // turned back on and the settings dialog is shown instead.
                val eventId = AppPrefs.get("key_sign_calender_tips_events_id" + UserInfoDao.getCurrentUserId(), -1L)
                LogUtil2.error(TAG, "删除事件ID=${eventId}")
                // The stored id is passed as it is; when no reminder was stored it is the -1
                // default.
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
        // The key is remindKeyPrefix followed by userId. Kotlin writes a null user or id as the
        // text "null", so that key ends in "null".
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
            // Any failure is only printed, so it does not interrupt the permission handling that
            // follows the call.
            e.printStackTrace()
        }
    }

    // ---------- Update Sign Tip ----------
    private fun updateSignTips(info: SignRecordResult, allowSign: Boolean, binding: SignInLandTaskBinding, calTips: Boolean,
                               calReminderId: String?, bannerTip: Boolean, signShowTaskTips: Boolean, signTopBuyGiftTips: Boolean) {
        // For statusFour and statusOne, the order is as follows. First the can-sign tip shows
        // while its flag is unset and status is statusFour. Otherwise the calendar tip shows while
        // no reminder exists and its flag is unset. Then the banner buy tip shows while it is
        // unset and a gift card exists. Failing that, task tips are shown on the host. For
        // statusTwo, the top buy-gift tip shows first, then the calendar tip, then task tips.
        // Other statuses change nothing.
        if (isAdded && !isDetached) {
            // allowSign carries the key_show_can_sign_tips flag, so true means the can-sign tip
            // was already dismissed or used.
            if (info.signStatus == SignRecordResult.getStatusFour() || info.signStatus == SignRecordResult.getStatusOne()) {
                if (!allowSign && SignRecordResult.getStatusFour() == info.signStatus) {
                    binding.llSignNowTips.visibility = View.VISIBLE
                    binding.tvSignTips.visibility = View.VISIBLE
                    binding.tvSignTips.text = context?.resources?.getString(R.string.s25_246)
                    AnalyticsTracker.logEvent2(context, "heng_task_center_bubble1_show")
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
                    // The can-sign row is hidden first, so that at most the tips chosen below
                    // remain visible.
                    binding.llSignNowTips.visibility = View.GONE
                    // calReminderId is the key_sign_calender_tips value, so an empty value means
                    // no reminder has been created yet.
                    if (StringUtils2.isEmpty(calReminderId) && !calTips) {
                        binding.llSignPushTips.visibility = View.VISIBLE
                        AnalyticsTracker.logEvent2(context, "heng_task_center_bubble4_show")
                        if (activity != null) {
                            if (BaseActivity.getTopActivity() is TaskCenterAct) {
                                val activity = BaseActivity.getTopActivity() as TaskCenterAct
                                activity.hideBubble()
                            } else if (this.parentFragment != null && this.parentFragment is OptionTradeTaskFrag) {
                                val parentFragment = this.parentFragment as OptionTradeTaskFrag
                                parentFragment.showSignTipsBubble()
                            }
                        }

                        // In this branch the calendar tip and the banner bubble can both be
                        // visible at the same time.
                        if (!bannerTip && info.giftPackCard != null) {
                            binding.llRemindBuyGiftBagTips.visibility = View.VISIBLE
                            // alignTaskBubbles posts the positioning, so it measures the bubble
                            // after the visibility change just made.
                            alignTaskBubbles()
                            AnalyticsTracker.logEvent2(context, "heng_task_center_bubble3_show")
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
                        // The calendar tip is not shown here, so the banner bubble is the first
                        // choice and the host is told to give way.
                        if (!bannerTip && info.giftPackCard != null) {
                            binding.llRemindBuyGiftBagTips.visibility = View.VISIBLE
                            alignTaskBubbles()
                            AnalyticsTracker.logEvent2(context, "heng_task_center_bubble3_show")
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
            } else if (info.signStatus == SignRecordResult.getStatusTwo()) {
                // signTopBuyGiftTips becomes true after the statusTwo tip is closed by its icon or
                // after the buy button is tapped in statusTwo.
                if (!signTopBuyGiftTips) {
                    binding.llSignNowTips.visibility = View.VISIBLE
                    binding.tvSignTips.visibility = View.VISIBLE
                    // This sets tvSignTips to the s25_248 text, which the task-list observer
                    // compares against to hide this tip once the status has moved on.
                    binding.tvSignTips.text = resources.getString(R.string.s25_248)
                    AnalyticsTracker.logEvent2(context, "heng_task_center_bubble5_show")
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
                    // In statusTwo the calendar tip depends only on its flag; the stored reminder
                    // value is not checked.
                    if (!calTips) {
                        binding.llSignPushTips.visibility = View.VISIBLE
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
        // The dialog shows only while the fragment is added. Its first callback opens the app
        // settings, and the trailing lambda only dismisses.
        if (activity != null && isAdded && !isDetached) {
            TipDialogHelper.showBuilderDialog(activity, { builder, view -> openAppSettings(activity, builder, view) }, NoOpDismissDialogListener()) { dialog: DialogInterface, view: View? ->
                dialog.dismiss()
            }
        }
    }

    private fun openAppSettings(activity: FragmentActivity, dialog: DialogInterface, view: View?) {
        // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens this app's system details
        // screen, where the calendar permission can be granted by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
            Uri.fromParts("package", activity.applicationContext.packageName, null)
        )
        // The dialog is dismissed after the settings screen has been started.
        startActivity(intent)
        dialog.dismiss()
    }

    // ---------- Scroll / layout helpers ----------
    private fun scrollToView(binding: SignInLandTaskBinding) {
        // The title's top margin is subtracted so the space above the title stays in view. For
        // example, top 1200 with a 48px margin gives 1152.
        val scrollY: Int
        val params = binding.tvSignGiftTitle.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            scrollY = binding.tvSignGiftTitle.top - params.topMargin
        } else {
            scrollY = binding.tvSignGiftTitle.top
        }
        // The scroll is animated and runs on the inner binding's root view, not on the
        // pull-to-refresh wrapper.
        binding.rootView.smoothScrollTo(0, scrollY)
    }

    /**
     * The work is posted so that it runs after the bubble has been laid out and measured.
     */
    fun alignTaskBubbles() {
        // After onDestroyView taskBinding is null and nothing is posted; the posted action uses
        // the binding captured at this point.
        val binding = taskBinding ?: return
        binding.llRemindBuyGiftBagTips.post { positionBubbles(binding) }
    }

    /**
     * The result comes from getLocalVisibleRect, which replaces the rect's starting w-by-h bounds
     * with the view's visible part and reports whether any of it is visible.
     */
    fun isViewVisibleInRect(view: View, w: Int, h: Int): Boolean? {
        val rect = Rect(0, 0, w, h)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return view.getLocalVisibleRect(rect)
    }

    /**
     * Pull-down reloads the tasks, the gift packs and the flow banner; the task-list observer
     * stops the spinner.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        viewModel.queryTaskNewList("1")
        viewModel.queryGiftPackList()
        viewModel.queryRunningLights()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
    }

    /**
     * Today's record while it can still be signed (statusFour), else null. The panel uses it to
     * offer the sign reward before it closes.
     */
    fun findTodaySignRecord(): SignRecordNew? {
        // selectedRecord already requires statusFour, so for any status this returns the same
        // value as selectedRecord.
        val info = signInfo
        if (info != null && info.signStatus == SignRecordResult.getStatusFour()) {
            return selectedRecord
        }
        return null
    }

    /**
     * Reloads the tasks and gift packs but not the flow banner, unlike onResume and pull-down.
     */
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
        // The inner binding is fetched from the scroll view rather than from taskBinding, and the
        // scroll is posted on its root view.
        val signBinding = root.scTaskSignInLand?.getBinding() ?: return
        signBinding.rootView.post { scrollToView(signBinding) }
    }

    /**
     * getInt returns 0 for missing keys. With the empty Bundle from newInstance, tabIndex and
     * typeTag therefore become 0, not -1.
     */
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        arguments?.let {
            // The keys are "tabIdx" and "typeTAG". The values read here are later passed to the
            // host's red-dot calls.
            tabIndex = it.getInt("tabIdx")
            typeTag = it.getInt("typeTAG")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated without attaching to the container; the root is returned as the
        // fragment's view.
        _rootBinding = SignInLandBinding.inflate(inflater, container, false)
        return rootBinding?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both bindings are cleared, and later code reaches the views only through null checks on
        // these fields.
        _rootBinding = null
        taskBinding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // Only the first result is checked, which is WRITE_CALENDAR as requested by
            // handleCalendarPermission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil2.error(TAG, "申请权限 成功!!!!")
                // On a grant, the switch is enabled and the reminder is created at once.
                taskBinding?.switchNight?.isEnabled = true
                createCalendarReminder()
            } else {
                // If the switch was on, this fires onCalendarSwitchChanged with false, which runs
                // its own rationale check before the one below.
                taskBinding?.switchNight?.isChecked = false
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
        // The language is refreshed on every resume, whether or not the user is logged in.
        LanguageUtils2.refreshLanguage(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen width and height in pixels are read once here and given to
        // SignInScrollVisibilityListener.
        val displayMetrics = this.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        rootBinding?.let { rootBinding ->
            val pullToRefresh: TaskLandSignInNestedScrollView = rootBinding.scTaskSignInLand
            pullToRefresh.setLastUpdatedLabel()
            pullToRefresh.setOnRefreshListener(this)
            taskBinding = pullToRefresh.getBinding()
            taskBinding?.let { binding ->
                activity?.let {
                    // Four columns, with spacings of 7dp and 24dp converted to pixels by
                    // DensityUtils for this activity.
                    val gridLayoutManager = GridLayoutManager(activity, 4)
                    binding.rvSignInItem.layoutManager = gridLayoutManager
                    gridAdapter = SignInAdapter(it, isCompactMode)
                    binding.rvSignInItem.addItemDecoration(GridSpacingDecoration(
                        DensityUtils.dp2px(it, 7f),
                        DensityUtils.dp2px(it, 24f)
                        )
                    )
                    binding.rvSignInItem.adapter = gridAdapter
                    // A tap on a cell opens the record dialog only when the record has detail
                    // models; a cell without them does nothing.
                    gridAdapter?.listener = object : ItemClickListener {
                        override fun onItemClick(item: Any?, itemView: View?, position: Int) {
                            val act = activity
                            if (act != null) {
                                val record = item as SignRecordNew
                                val details = record.detailModelList
                                if (details != null) {
                                    // The buy action of the record dialog gets the fragment, the
                                    // tapped record through a Ref.ObjectRef, and the binding.
                                    MissionDialogUtils.showSignRecordDialog(act, true, signInfo, record, details,
                                        DialogDismissListener(),
                                        BuyCardDialogClickListener(this@TaskLandSignInFragment, Ref.ObjectRef<SignRecordNew>().apply { element = record }, binding), isCompactMode)
                                }
                            }
                        }
                    }
                }

                activity?.let {
                    val mLayoutManager = LinearLayoutManager(context)
                    mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    binding.rvCommonQuestion.layoutManager = mLayoutManager

                    // isCompactMode is always true, so the divider takes color_25304F with a
                    // margin_24dp size.
                    val itemDecoration = DividerItemDecoration2(context, 1)
                    itemDecoration.setDrawable(
                        SizedColorDrawable(
                            it.resources.getColor(
                                if (isCompactMode) R.color.color_25304F else UikitR.color.color_FFFFFF_or_1A1A1A
                            ),
                            it.resources.getDimensionPixelSize(R.dimen.margin_24dp)
                        )
                    )
                    binding.rvCommonQuestion.addItemDecoration(itemDecoration)
                    taskAdapter = SignInCommonQuestionAdapter(it, isCompactMode)
                    binding.rvCommonQuestion.adapter = taskAdapter
                    // The link is taken from signInfo.signRuleProtocol, so a tap before the first
                    // task-list response only records the click.
                    binding.tvSignInRules.text = it.resources.getString(R.string.s40_92) + " >"
                    binding.tvSignInRules.setOnClickListener(object : OnClickListener {
                        override fun onClick(v: View?) {
                            ClickTracker.trackClick(v)
                            activity?.let { act ->
                                val info = signInfo
                                if (info != null) {
                                    AnalyticsTracker.logEvent2(act, "heng_sign_in_rule_click")
                                    SchemeRouter.openScheme(act, info.signRuleProtocol)
                                }
                            }
                        }
                    })
                }
                // With isCompactMode true, GiftDetailFragment is shown on the activity cast to
                // BaseActivity. giftRecordId is added to the bundle only when it is non-empty.
                binding.tvDescDetail.setOnClickListener(object : OnClickListener {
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
                                    if (isCompactMode) {
                                        GiftDetailFragment.show(act as BaseActivity, bundle)
                                    } else {
                                        SignInGiftRewardDetailActivity.start(act, bundle)
                                    }
                                }
                            }
                        }
                    }
                })
                binding.tvGoBuy.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        if (selectedGift != null) {
                            selectedGift?.let { giftPack ->
                                activity?.let { act ->
                                    AnalyticsTracker.logEvent2(act, "heng_gift_horizontal_${giftPack.giftType}_buy_click")
                                    // buySource keeps its last value. It falls back to
                                    // "sign_in_buy_tab" only while empty. Once the banner or sign
                                    // button has set it, later purchases from this button reuse
                                    // that source.
                                    if (StringUtils2.isEmpty(buySource)) buySource = "sign_in_buy_tab"
                                    // buySource fills both source arguments. The price and id come
                                    // from selectedGift, the pack last passed to
                                    // applySelectedGift.
                                    purchaseDialog = SignInGiftPayMethodUtil(act, giftPack.buyPrice, giftPack.giftPackageId, buySource, buySource, isCompactMode)
                                }
                            }
                        }
                    }
                })
                binding.llSignNow.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        // A non-null record means today can be signed. The second check can only
                        // pass when status is statusTwo, while a match needs statusFour, so at
                        // most one branch runs per click. signNew is asynchronous, so signInfo
                        // is still the old value when the second check runs.
                        val signing = selectedRecord
                        if (signing != null) {
                            AnalyticsTracker.logEvent2(context, "heng_sign_list_sign_but_click")
                            // signNew sends signInfo's recordId and the record's day. The reply
                            // reaches the signNew observer, which shows a dialog and reloads the
                            // task list.
                            viewModel.signNew(signInfo?.recordId, signing.day)
                            binding.llSignNowTips.visibility = View.GONE
                            // The can-sign flag is stored before updateTipBubbles runs, so the
                            // refresh moves on to the next tip.
                            AppPrefs.put("key_show_can_sign_tips" + UserInfoDao.getCurrentUserId(), true)
                            updateTipBubbles()
                        }
                        if (selectedRecord == null && signInfo?.signStatus == SignRecordResult.getStatusTwo()) {
                            binding.llSignNowTips.visibility = View.GONE
                            AppPrefs.put("key_show_sign_top_buy_gift_tips" + UserInfoDao.getCurrentUserId(), true)
                            updateTipBubbles()
                            buySource = "sign_in_buy_reward"
                            activity?.let { act ->
                                purchaseDialog = SignInGiftPayMethodUtil(act, signInfo?.giftAmount7Days,
                                    signInfo?.giftPackId, buySource, buySource, isCompactMode)
                            }
                        }
                    }
                })
                // Every change of the switch goes through onCalendarSwitchChanged until the
                // restore below swaps the listener.
                binding.switchNight.setOnCheckedChangeListener { buttonView, isChecked ->
                    onCalendarSwitchChanged(buttonView, isChecked)
                }
                // A null selectedRecord means the visible tip is the statusTwo buy tip, so its
                // flag is set; otherwise the can-sign flag is set. Either way, updateTipBubbles
                // then picks the next tip.
                binding.ivCloseTipsSign.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        if (selectedRecord == null) {
                            binding.llSignNowTips.visibility = View.GONE
                            AppPrefs.put("key_show_sign_top_buy_gift_tips" + UserInfoDao.getCurrentUserId(), true)
                            AnalyticsTracker.logEvent2(context, "heng_task_center_bubble5_click")
                        } else {
                            AppPrefs.put("key_show_can_sign_tips" + UserInfoDao.getCurrentUserId(), true)
                            binding.llSignNowTips.visibility = View.GONE
                            AnalyticsTracker.logEvent2(context, "heng_task_center_bubble1_click")
                        }
                        updateTipBubbles()
                    }
                })
                // Closing the banner bubble stores key_show_banner_gift_buy_tips, so
                // updateSignTips skips that bubble on later refreshes.
                binding.ivCloseTips.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        AnalyticsTracker.logEvent2(context, "heng_task_center_bubble3_click")
                        AppPrefs.put("key_show_banner_gift_buy_tips" + UserInfoDao.getCurrentUserId(), true)
                        binding.llRemindBuyGiftBagTips.visibility = View.GONE
                        updateTipBubbles()
                    }
                })
                // The calendar tip's close icon uses a separate listener that is given the binding
                // and the fragment.
                binding.ivCloseTipsSignRemind.setOnClickListener(CalendarRemindBubbleClickListener(binding, this))
                // The banner pay button opens no payment itself. It marks a purchase as pending,
                // scrolls to the gift section and retires the banner bubble.
                binding.tvBuyGiftSubmit.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        ClickTracker.trackClick(v)
                        AnalyticsTracker.logEvent2(context, "heng_remind_buy_card_pay_click")
                        buySource = "sign_in_buy_banner"
                        isPendingBuyCard = true
                        scrollToSignSection()
                        binding.llRemindBuyGiftBagTips.visibility = View.GONE
                        AppPrefs.put("key_show_banner_gift_buy_tips" + UserInfoDao.getCurrentUserId(), true)
                        updateTipBubbles()
                    }
                })

                // The listener gets the screen size through Ref.IntRef wrappers, together with the
                // binding and the fragment.
                binding.rootView.setOnScrollChangeListener(SignInScrollVisibilityListener(binding, this, Ref.IntRef().apply { element = screenWidth }, Ref.IntRef().apply { element = screenHeight }))

                // The switch listener is detached while the stored state is restored, so checking
                // it here does not run onCalendarSwitchChanged. The listener is attached again
                // right after.
                val eventId = AppPrefs.get("key_sign_calender_tips_events_id" + UserInfoDao.getCurrentUserId(), -1L)
                LogUtil2.error(TAG, "eventId eventId ==${eventId}")
                // An id above -1 means a reminder was stored, so the switch starts checked.
                if (eventId > -1L) {
                    binding.switchNight.setOnCheckedChangeListener(null)
                    binding.switchNight.isChecked = true
                    binding.switchNight.setOnCheckedChangeListener { buttonView, isChecked ->
                        onCalendarSwitchChanged(buttonView, isChecked)
                    }
                }
            }
        }
        // The observers are registered after the bindings and adapters exist, so the first values
        // they receive have views to fill.
        observeViewModel()
    }

    /**
     * Each flag is stored per user. false means the tip has not yet been dismissed or handled.
     */
    fun updateTipBubbles() {
        // Without taskBinding, no flag is read and nothing is posted.
        val binding = taskBinding ?: return
        // The six values are read before the post, so changes made while the post is waiting are
        // not seen by that pass.
        val hasSignTips = AppPrefs.get("key_show_can_sign_tips" + UserInfoDao.getCurrentUserId(), false)
        val hasCalTips = AppPrefs.get("key_show_calender_remind_tips" + UserInfoDao.getCurrentUserId(), false)
        val bannerTip = AppPrefs.get("key_show_banner_gift_buy_tips" + UserInfoDao.getCurrentUserId(), false)
        val signTopBuyGiftTips = AppPrefs.get("key_show_sign_top_buy_gift_tips" + UserInfoDao.getCurrentUserId(), false)
        val signShowTaskTips = AppPrefs.get("key_show_sign_show_task_tips" + UserInfoDao.getCurrentUserId(), false)
        val calReminderId = AppPrefs.get("key_sign_calender_tips" + UserInfoDao.getCurrentUserId(), "")

        // ensure signInfo exists
        val info = signInfo ?: return
        // The flags are read now but applied after the current layout pass. This lets
        // alignTaskBubbles measure views that this update makes visible.
        binding.tvSignInTitle.post {
            // In the call, hasSignTips becomes allowSign and hasCalTips becomes calTips.
            updateSignTips(info, hasSignTips, binding, hasCalTips, calReminderId, bannerTip, signShowTaskTips, signTopBuyGiftTips)
        }
    }

    /**
     * Only the latest payment helper is hidden; if none has been created, nothing happens.
     */
    fun dismissPurchaseDialog() {
        purchaseDialog?.hideDialog()
    }

    /**
     * Only records the click with ClickTracker.
     */
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
    }

    /**
     * performClick runs the sign button listener, so both sign and buy follow the same rules as a
     * tap.
     */
    fun performSignButtonClick() {
        taskBinding?.let { it.llSignNow?.performClick() }
    }

    /**
     * It has the same effect as performSignButtonClick: a programmatic tap on llSignNow, skipped
     * when there is no binding.
     */
    fun performSignClick() {
        taskBinding?.let { it.llSignNow?.performClick() }
    }
}
