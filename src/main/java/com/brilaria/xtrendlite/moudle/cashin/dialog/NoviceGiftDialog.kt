/*
 * Shows a full-screen novice gift dialog built from a NoviceRegister. When dialogType is 1 it
 * shows a deposit panel with tabs, a currency strip and a gift list; otherwise it shows a credit
 * panel from twoOrThreeCreditDialog. Data comes from withData, from saved state, or from NoviceVM,
 * which onResume queries while none is held; each successful response replaces it and re-runs
 * renderView. renderView passes deposit data to bindGiftData, which wires views once and calls
 * renderProducts, where all texts, totals and the extra-credit countdown are recomputed from
 * tabIndex and selectedPosition. source picks event names, button text and whether submit opens
 * cash-in.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DlgNoviceGiftBinding
import app.model2.CurrencyModel
import app.model2.Credit2Or3CashModel
import app.model2.DepositGiftListModel
import app.model2.DepositGiftModel
import app.model2.DepositGiftModelV2
import app.model2.NoviceRegister
import com.landaria.echatsdk.R as EchatR
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.event.ErrorEvent
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.cashin.adapter.CurrencyAdapter
import com.brilaria.xtrendlite.moudle.cashin.adapter.GiftAdapter
import com.brilaria.xtrendlite.moudle.cashin.utils.CountDownTimerWithCallback
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon
import com.brilaria.xtrendlite.moudle.notice.vm.NoviceVM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.widget.TabLayout
import de.greenrobot.event.EventBus
import app.prefs.LogUtil2
import kotlin.math.max

/**
 * View-bound state is dropped in onDestroyView, while the adapters, the timer, noviceRegister and
 * the tab and currency indices stay on the fragment, so a recreated view is rebuilt from those
 * fields.
 */
class NoviceGiftDialog : BaseDialogFragment() {
    /**
     * Used only as a log tag. Inside the tab listener, getTag() resolves to the fragment's own
     * tag, not to this field.
     */
    private val tag = NoviceGiftDialog::class.java.simpleName

    companion object {
        /**
         * Source values passed to withData. They switch analytics event names and submit
         * behaviour, and TYPE_REGISTER also maps to from = 0 in the onResume request.
         */
        const val TYPE_REGISTER = "register"
        const val TYPE_CASHIN = "cashin"

        fun newInstance(
            cancelable: Boolean,
            canceledOnTouchOutside: Boolean,
            gravity: Int,
        ): NoviceGiftDialog {
            // Width and height ratios of 1.0 make the dialog fill the window. Data and source must
            // be supplied afterwards with withData, which returns the same instance for chaining.
            val dialog = NoviceGiftDialog()
            dialog.setDialogCancelable(cancelable)
            dialog.setDialogCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setGravity(gravity)
            dialog.setWidthRatio(1.0f)
            dialog.setHeightRatio(1.0f)
            return dialog
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Every view access goes through
     * binding?., so callbacks that fire after the view is gone, such as timer ticks, change no
     * views.
     */
    var binding: DlgNoviceGiftBinding? = null
    private var viewModel: NoviceVM? = null
    /**
     * Current payload; while it is null, onResume requests it. It is set only by withData with
     * non-null data, by state restore, or by a successful observer response.
     */
    private var noviceRegister: NoviceRegister? = null
    private var giftListAdapter: GiftAdapter? = null
    private var tabAdapter: CurrencyAdapter? = null
    /**
     * TYPE_REGISTER, TYPE_CASHIN, or null when neither was set or restored. Null takes the
     * non-cashin branches, so submit opens cash-in and no source-specific click events are logged.
     */
    private var source: String? = null
    /**
     * Index of the chosen currency in the current newUserGifts list, kept across renders. It
     * starts at 0 and only the currency adapter callback changes it.
     */
    var selectedPosition: Int = 0
    /**
     * 0 shows the gift items and 1 shows the cash-rate row. renderProducts forces 1 when the gift
     * list is empty and 0 when normalShow is false.
     */
    var tabIndex = 0
    /**
     * At most one countdown is kept: renderProducts cancels the old timer before creating a new
     * one, and onDestroy cancels the last one.
     */
    var countDownTimer: CountDownTimerWithCallback? = null
    /**
     * Latest rechargeDialogV2, set by renderView. The tab listener prefers it over the model it
     * captured, so taps after a refresh use the new data.
     */
    var giftInfo: DepositGiftModelV2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        binding = DlgNoviceGiftBinding.inflate(
            inflater,
            container,
            false
        )
        // Bottom padding equal to the status bar height keeps the full-height content clear of
        // that inset.
        binding?.root?.setPadding(
            0,
            0,
            0,
            ListUtils.getStatusBarHeight(requireContext())
        )
        return binding?.root
    }

    override fun onDestroy() {
        // The timer cancel and the EventBus unregister run in onDestroy, not onDestroyView, so
        // both span view recreations. The isRegistered check in onViewCreated keeps a second view
        // from registering twice.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references. Later binding?. calls become no-ops.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores what onSaveInstanceState stored. The typed getSerializable overload exists only
        // from API 33; older versions cast with as?, which yields null on a type mismatch.
        if (savedInstanceState != null) {
            noviceRegister =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) savedInstanceState.getSerializable(
                    "data",
                    NoviceRegister::class.java
                ) else savedInstanceState.getSerializable(
                    "data"
                ) as? NoviceRegister
            source = savedInstanceState.getString("source")
        }
        // Registration is needed for onEventMainThread to receive ErrorEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // initBind creates the view model and observer and initListener wires the clicks.
        // renderView then draws whatever noviceRegister already holds; if that is null, nothing is
        // drawn until the onResume request answers.
        initBind()
        initListener()
        renderView()
    }

    private fun initBind() {
        // Scoped to this fragment, so the same NoviceVM and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(
            NoviceVM::class.java
        )
        // The observer is tied to the view's lifecycle. Only a successful response with data
        // replaces noviceRegister and redraws. Failures keep the current data, and the loading
        // indicator is still closed either way.
        val data = viewModel?.getProfileLiveData()
        data?.observe(
            viewLifecycleOwner
        ) { response: HttpResponse<NoviceRegister>? ->
            if (requireActivity() is BaseActivity) {
                (requireActivity() as BaseActivity).dismissLoading2()
            }
            if (response!!.isSuccess() && response.data != null) {
                noviceRegister = response.data
                renderView()
            }
        }
    }

    private fun initListener() {
        // Close button of the credit panel. For register source it logs by moneyType 1 or 2; any
        // other value logs nothing. The dialog is dismissed in every case.
        binding?.ivGiftClose?.setOnClickListener { view: View? ->
            if (source == TYPE_REGISTER) {
                if (noviceRegister != null && noviceRegister!!.moneyType == 1) {
                    AnalyticsUtils.logEvent2(
                        requireContext(),
                        "click_close_2_credit"
                    )
                } else if (noviceRegister != null && noviceRegister!!.moneyType == 2) {
                    AnalyticsUtils.logEvent2(
                        requireContext(),
                        "click_close_3_cash"
                    )
                }
            }
            dismiss()
        }
        // Close button of the deposit panel. Events are logged only when dialogType is 1: limit ==
        // 1 picks the _2 name and any other limit the _1 name, and the prefix differs by source.
        binding?.ivRechargeClose?.setOnClickListener { view: View? ->
            val isRegister = source == TYPE_REGISTER
            if (isRegister) {
                if (noviceRegister != null && noviceRegister!!.dialogType == 1) {
                    if (noviceRegister != null && noviceRegister!!.limit == 1) {
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "click_close_user_2"
                        )
                    } else {
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "click_close_user_1"
                        )
                    }
                }
            } else if (source == TYPE_CASHIN) {
                if (noviceRegister != null && noviceRegister!!.dialogType == 1) {
                    if (noviceRegister != null && noviceRegister!!.limit == 1) {
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "click_close_new_user_2"
                        )
                    } else {
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "click_close_new_user_1"
                        )
                    }
                }
            }
            dismiss()
        }
        // Action button of the credit panel. The dialog routes and dismisses only when btxLink
        // exists; with a null link the tap at most logs, and the dialog stays open.
        binding?.btnComplete?.setOnClickListener { view: View? ->
            val model =
                if (noviceRegister != null) noviceRegister!!.twoOrThreeCreditDialog else null
            val btxLink = model?.btxLink
            if (source == TYPE_REGISTER) {
                if (noviceRegister != null && noviceRegister!!.moneyType == 1) {
                    AnalyticsUtils.logEvent2(
                        requireContext(),
                        "click_write_2_credit"
                    )
                } else if (noviceRegister != null && noviceRegister!!.moneyType == 2) {
                    AnalyticsUtils.logEvent2(
                        requireContext(),
                        "click_trade_3_cash"
                    )
                }
            }
            if (btxLink != null) {
                SchemeRouter.openScheme(
                    getContext(),
                    btxLink
                )
                dismiss()
            }
        }
        // Action button of the deposit panel. After logging by the same limit rule as the close
        // button, every source except TYPE_CASHIN opens the cash-in page with the fixed tag
        // newuser_gift_pack. The dialog is always dismissed.
        binding?.btnSubmit?.setOnClickListener { view: View? ->
            val isRegister = source == TYPE_REGISTER
            if (isRegister) {
                if (noviceRegister != null && noviceRegister!!.dialogType == 1) {
                    if (noviceRegister != null && noviceRegister!!.limit == 1) {
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "click_deposit_user_2"
                        )
                    } else {
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "click_deposit_user_1"
                        )
                    }
                }
            } else if (source == TYPE_CASHIN) {
                if (noviceRegister != null && noviceRegister!!.dialogType == 1) {
                    if (noviceRegister != null && noviceRegister!!.limit == 1) {
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "click_know_new_user_2"
                        )
                    } else {
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "click_know_new_user_1"
                        )
                    }
                }
            }
            if (source != TYPE_CASHIN) {
                CashInAct.openCashInUrl(
                    requireContext(),
                    "newuser_gift_pack",
                    true
                )
            }
            dismiss()
        }
    }

    /**
     * Sets up the deposit panel for model and then renders it. It can run several times on one
     * view, once per successful response. A null model does nothing.
     */
    @SuppressLint("SetTextI18n")
    private fun bindGiftData(model: DepositGiftModelV2?) {
        if (model != null) {
            if (source == TYPE_REGISTER) {
                val userId = UserInfoDao.getCurrentUserId()
                // The key includes the current user id, so this flag is kept separately for each
                // account.
                AppPrefs.store.put(
                    "key_novice_gift_deposit_register" + userId,
                    true
                )
            }
            // Tabs, the tab listener and item decorations are added only on the first bind of
            // this view; a later bind reuses them.
            val firstBind = binding?.tlNoviceTop?.getTabAt(0) == null
            // Tab 0 falls back to a resource string when tabName1 is null or empty; tab 1 does the
            // same with tabName2.
            if (firstBind && binding != null && binding!!.tlNoviceTop != null) {
                binding!!.tlNoviceTop.addTab(
                    binding!!.tlNoviceTop.newTab().setText(
                        if (!model.tabName1.isNullOrEmpty()) model.tabName1 else resources.getString(
                            R.string.s10_170
                        )
                    )
                )
            }
            if (firstBind && binding != null && binding!!.tlNoviceTop != null) {
                binding!!.tlNoviceTop.addTab(
                    binding!!.tlNoviceTop.newTab().setText(
                        if (!model.tabName2.isNullOrEmpty()) model.tabName2 else resources.getString(
                            R.string.s13_360
                        )
                    )
                )
            }
            // On the first bind the tab is selected before the listener is attached. The initial
            // selection therefore logs no tab-click event and does no render; the explicit
            // renderProducts call at the end of this method does the first render.
            if (model.useNewUserGiftStatus == 1) {
                // A status of 1 opens on the second tab; any other value opens on the first.
                tabIndex = 1
                binding?.tlNoviceTop?.getTabAt(1)?.select()
            } else {
                tabIndex = 0
                binding?.tlNoviceTop?.getTabAt(0)?.select()
            }
            // Every tab or currency change re-runs renderProducts with the latest model. Any state
            // it needs between runs lives in the fields selectedPosition and tabIndex.
            if (firstBind) binding?.tlNoviceTop?.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    LogUtil2.debug(tag, "onTabSelected tab:" + getTag())
                    // A null tab counts as index 0.
                    tabIndex = if (tab != null) tab.position else 0
                    val current = giftInfo ?: model
                    renderProducts(
                        current.limit,
                        current.cashRate,
                        current.style,
                        current.normalShow,
                        current.newUserGifts
                    )
                    // renderProducts runs before this check and may have forced tabIndex, so the
                    // logged event follows the forced value. For example, tapping tab 0 with an
                    // empty gift list logs the common-tab event.
                    if (tabIndex == 0) {
                        AnalyticsUtils.logEvent2(
                            getContext(),
                            "click_new_gift_tab_dialog"
                        )
                    } else if (tabIndex == 1) {
                        AnalyticsUtils.logEvent2(
                            getContext(),
                            "click_common_tab_dialog"
                        )
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    LogUtil2.debug(tag, "onTabUnselected tab:" + getTag())
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })

            // Deposit panel shown and credit panel hidden. renderView does the reverse for the
            // credit case.
            binding?.frameRecharge?.setVisibility(View.VISIBLE)
            binding?.frameGift?.setVisibility(View.GONE)

            binding?.recyclerCurrency?.setLayoutManager(
                LinearLayoutManager(
                    getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            // The adapters are created once per fragment and reused across binds and view
            // recreations; only the layout managers are set again each time.
            if (tabAdapter == null) {
                tabAdapter = CurrencyAdapter(requireContext())
            }
            // The listener is set again on every bind and captures this call's model, whereas the
            // tab listener reads the giftInfo field.
            tabAdapter?.setListener(object : CurrencyAdapter.OnCurrencySelectListener {
                override fun onItemSelected(position: Int) {
                    // Stored before rendering because renderProducts reads selectedPosition both
                    // to mark the chosen currency and to pick the gift entry.
                    selectedPosition = position
                    // Currency taps are logged only for cashin source. limit == 1 selects the _2
                    // events, and isUsdAt splits USD from the other currencies.
                    if (source == TYPE_CASHIN) {
                        if (noviceRegister != null && noviceRegister!!.limit == 1) {
                            // 新用户-2
                            if (tabAdapter!!.isUsdAt(position)) {
                                AnalyticsUtils.logEvent2(
                                    requireContext(),
                                    "click_usd_tab_deposit_2"
                                )
                            } else {
                                AnalyticsUtils.logEvent2(
                                    requireContext(),
                                    "click_not_usd_tab_deposit_2"
                                )
                            }
                        } else {
                            // 新用户-1
                            if (tabAdapter!!.isUsdAt(position)) {
                                AnalyticsUtils.logEvent2(
                                    requireContext(),
                                    "click_usd_tab_deposit_1"
                                )
                            } else {
                                AnalyticsUtils.logEvent2(
                                    requireContext(),
                                    "click_not_usd_tab_deposit_1"
                                )
                            }
                        }
                    }
                    renderProducts(
                        model.limit,
                        model.cashRate,
                        model.style,
                        model.normalShow,
                        model.newUserGifts
                    )
                }
            })
            binding?.recyclerCurrency?.setAdapter(tabAdapter)
            // Every currency item after the first gets a 16dp left gap. Decorations are added only
            // on the first bind because each addItemDecoration call adds another offset.
            if (firstBind) binding?.recyclerCurrency?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = resources.getDimensionPixelSize(R.dimen.margin_16dp)
                    }
                }
            })

            binding?.recyclerRecharge?.setLayoutManager(
                LinearLayoutManager(
                    getContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
            )

            if (giftListAdapter == null) {
                giftListAdapter = GiftAdapter(requireContext())
            }
            // Limit mode is set before setData so the adapter already has it when the rows arrive.
            giftListAdapter?.isLimitMode = model.limit
            binding?.recyclerRecharge?.setAdapter(giftListAdapter)
            // Gives each gift row a 1dp top gap; added once for the same reason as the currency
            // decoration.
            if (firstBind) binding?.recyclerRecharge?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.top = resources.getDimensionPixelSize(R.dimen.margin_1dp)
                }
            })

            // First render of the panel, since selecting the initial tab above triggered no
            // render.
            renderProducts(
                model.limit,
                model.cashRate,
                model.style,
                model.normalShow,
                model.newUserGifts
            )
        }
    }

    /**
     * Refresh used when the countdown ends. It shows the delayed loading indicator, which the
     * initBind observer closes, then posts the request one second later on a view of the binding.
     * It always passes from = 1, unlike onResume. With a null viewModel nothing happens.
     */
    private fun requestNoviceRegister() {
        val vm = viewModel
        if (vm != null) {
            if (requireActivity() is BaseActivity) {
                (requireActivity() as BaseActivity).showLoadingDelayed()
            }
            binding?.frameRecharge?.postDelayed(
                { vm.reqNoviceGift(1, 1) },
                1000L
            )
        }
    }

    /**
     * Recomputes the whole deposit panel from the per-currency gift models for the current
     * tabIndex and selectedPosition, then hands a row list to GiftAdapter. It runs on the first
     * bind, on each tab or currency change and on each refreshed bind, so views hidden in one case
     * must be shown again in another.
     */
    private fun renderProducts(
        isLimit: Boolean,
        cashRate: String?,
        style: Int?,
        normalShow: Boolean?,
        depositGiftModel: List<DepositGiftModel>?
    ) {
        // A null or empty list hides the tab bar and forces the second tab. A non-empty list with
        // normalShow explicitly false hides it and forces the first tab. A null normalShow leaves
        // the tabs as they are.
        if (ListUtils.isEmpty(depositGiftModel)) {
            binding?.tlNoviceTop?.setVisibility(View.GONE)
            binding?.viewNoviceTopDivider?.setVisibility(View.GONE)
            tabIndex = 1
        } else {
            if (normalShow != null && normalShow == false) {
                binding?.tlNoviceTop?.setVisibility(View.GONE)
                binding?.viewNoviceTopDivider?.setVisibility(View.GONE)
                tabIndex = 0
            }
        }
        // One CurrencyModel per gift entry, in list order, with only the entry at selectedPosition
        // marked. For example, three entries with selectedPosition 1 give the flags false, true,
        // false.
        val currencies: MutableList<CurrencyModel> =
            ArrayList()
        if (ListUtils.isNotEmpty(depositGiftModel)) {
            for (i in depositGiftModel!!.indices) {
                val currency = depositGiftModel[i].currency
                currencies.add(
                    CurrencyModel(
                        currency,
                        i == selectedPosition
                    )
                )
            }
        }
        tabAdapter?.setCurrencies(currencies)
        // This local giftInfo is the selected currency's DepositGiftModel and shadows the field,
        // which holds the whole DepositGiftModelV2. Indexing requires selectedPosition to be below
        // the list size.
        var giftInfo: DepositGiftModel? = null
        if (ListUtils.isNotEmpty(depositGiftModel) && depositGiftModel != null) {
            giftInfo = depositGiftModel[selectedPosition]
        }
        val list: MutableList<DepositGiftListModel?> =
            ArrayList()
        // A type-1 row always leads the list. The first tab appends the gift items after it;
        // otherwise a single type-2 row carrying cashRate is appended.
        list.add(DepositGiftListModel(1))
        // The currency strip shows only on the first tab and only with two or more entries. A size
        // of 0 or 1, or a null list, hides it.
        if (tabIndex == 0) {
            binding?.layoutCurrency?.setVisibility(
                if (depositGiftModel?.size
                        ?: 0 <= 1
                ) View.GONE else View.VISIBLE
            )
        } else {
            binding?.layoutCurrency?.setVisibility(View.GONE)
        }
        binding?.tvActivateDesc?.setText("*" + resources.getString(R.string.s10_322))
        if (tabIndex == 0) {
            binding?.tvActivateAward?.setText(resources.getString(R.string.s10_379))
        } else {
            // cashRate, or "0" when null, is multiplied by 100 and its trailing zeros are trimmed
            // before the percent sign is added. A rate of 0.25 thus displays as 25%.
            val cashRatePercent = DecimalUtils.trimTrailingZeros(
                DecimalUtils.multiplyToEngineeringString(
                    "100",
                    NumberUtils.orDefault(cashRate, "0")
                )
            ) + "%"
            binding?.tvActivateAward?.setText(getString(R.string.s10_321, cashRatePercent))
            binding?.tvActivateTitle?.setText(resources.getString(R.string.s10_320))
        }
        // Totals over qualifying items. creditGain sums credit where creditStatus is 2, and
        // extraGain sums extraCredit where extraCreditStatus is 2. A status of 3 sets isIllegal,
        // which suppresses the countdown and shows the illegal notice.
        var creditGain = 0.0
        var extraGain = 0.0
        var isIllegal = false
        if (tabIndex == 0 && depositGiftModel != null && !depositGiftModel.isEmpty()) {
            val items = giftInfo?.gifts
            if (items != null) {
                // Only the first item with a non-empty creditRate chooses the layout; skip then
                // turns false, so later items only add to the totals. Items with an empty
                // creditRate are still listed but neither shape the layout nor count.
                var skip = true
                for (item in items) {
                    if (!StringUtils2.isEmpty(item!!.creditRate)) {
                        //  3种场景： 纯信用、信用+现金、纯现金
                        if (skip) {
                            // Credit plus cash: a positive cash rate or cash amount together with
                            // a positive credit. For example, cashRate 0.1 with credit 20 lands
                            // here and shows all sections with three numbered titles.
                            if ((NumberUtils.toDouble(
                                    item.cashRate,
                                    0.0
                                ) > 0.0 || NumberUtils.toDouble(
                                    item.cashAmount,
                                    0.0
                                ) > 0.0) && NumberUtils.toDouble(item.credit, 0.0) > 0.0
                            ) {
                                showCommonInfo()
                                binding?.llCashLayout?.setVisibility(View.VISIBLE)
                                binding?.tvActivateTitle?.setText(
                                    Html.fromHtml(
                                        "&#9312; " + resources.getString(
                                            R.string.s10_320
                                        )
                                    )
                                )
                                binding?.tvCreditTitle?.setText(
                                    Html.fromHtml(
                                        "&#9313; " + resources.getString(
                                            R.string.s10_323
                                        )
                                    )
                                )
                                binding?.tvExtraTitle?.setText(
                                    Html.fromHtml(
                                        "&#9314; " + resources.getString(
                                            R.string.s10_319
                                        )
                                    )
                                )
                            } else if (NumberUtils.toDouble(
                                    item.cashRate,
                                    0.0
                                ) > 0.0 || NumberUtils.toDouble(
                                    item.cashAmount,
                                    0.0
                                ) > 0.0
                            ) {
                                // Cash without credit, for example cashAmount 50 with credit 0.
                                // Only the cash row stays visible.
                                hideCommonInfo()
                                binding?.llCashLayout?.setVisibility(View.VISIBLE)
                                binding?.tvActivateTitle?.setText(
                                    Html.fromHtml(
                                        "&#9312; " + resources.getString(
                                            R.string.s10_320
                                        )
                                    )
                                )
                                binding?.tvCreditTitle?.setText(
                                    Html.fromHtml(
                                        "&#9313; " + resources.getString(
                                            R.string.s10_323
                                        )
                                    )
                                )
                                binding?.tvExtraTitle?.setText(
                                    Html.fromHtml(
                                        "&#9314; " + resources.getString(
                                            R.string.s10_319
                                        )
                                    )
                                )
                            } else if (NumberUtils.toDouble(item.credit, 0.0) > 0.0) {
                                // Credit without cash. The cash row is hidden, so the credit and
                                // extra titles take the first two number prefixes instead of the
                                // second and third.
                                showAltInfo()
                                binding?.llCashLayout?.setVisibility(View.GONE)
                                binding?.tvCreditTitle?.setText(
                                    Html.fromHtml(
                                        "&#9312; " + resources.getString(
                                            R.string.s10_323
                                        )
                                    )
                                )
                                binding?.tvExtraTitle?.setText(
                                    Html.fromHtml(
                                        "&#9313; " + resources.getString(
                                            R.string.s10_319
                                        )
                                    )
                                )
                            } else {
                                // Neither cash nor credit is positive, so every reward section is
                                // hidden.
                                binding?.layoutCreditTitle?.setVisibility(View.GONE)
                                binding?.tvCreditAward?.setVisibility(View.GONE)
                                binding?.tvCreditDesc?.setVisibility(View.GONE)
                                binding?.layoutExtraTitle?.setVisibility(View.GONE)
                                binding?.tvExtraAward?.setVisibility(View.GONE)
                                binding?.llCashLayout?.setVisibility(View.GONE)
                            }
                            skip = false
                        }
                        if (item.creditStatus == 2) {
                            // Values are parsed as whole numbers with 0 as the fallback. For
                            // example, two status-2 items with credits 20 and 30 give creditGain
                            // 50.0.
                            creditGain += NumberUtils.toInt(item.credit, 0).toDouble()
                        }
                        if (item.extraCreditStatus == 2) {
                            extraGain += NumberUtils.toInt(item.extraCredit, 0).toDouble()
                        } else if (item.extraCreditStatus == 3) {
                            isIllegal = true
                        }
                    }
                    list.add(item)
                }
            }
        } else {
            // Second tab, or first tab with no entries: the credit and extra sections are hidden,
            // and the cash-rate row replaces the gift items.
            hideCommonInfo()
            list.add(
                DepositGiftListModel(
                    2,
                    cashRate = cashRate ?: ""
                )
            )
        }

        // Symbol with first recharge amount and maximum credit. Without a selected entry, nulls
        // are passed to the formatter.
        binding?.tvCreditAward?.setText(
            getString(
                R.string.s10_324,
                StringUtils2.formatWithSymbol(
                    if (giftInfo != null) giftInfo.symbol else null,
                    if (giftInfo != null) giftInfo.firstRechargeAmount else null
                ),
                StringUtils2.formatWithSymbol(
                    if (giftInfo != null) giftInfo.symbol else null,
                    if (giftInfo != null) giftInfo.maxCredit else null
                )
            )
        )
        // The countdown runs only with a selected entry whose extraCreditCountdown is positive and
        // with no illegal item; otherwise static text is shown.
        if (!isIllegal && giftInfo != null && giftInfo.extraCreditCountdown > 0) {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            // extraCreditCountdown is treated as an absolute epoch-millisecond deadline, and max
            // clamps a past deadline to zero. A deadline 90000 ms ahead gives a 90-second
            // countdown ticking every 1000 ms.
            val duration =
                max(
                    giftInfo.extraCreditCountdown,
                    System.currentTimeMillis()
                ) - System.currentTimeMillis()
            countDownTimer = CountDownTimerWithCallback(
                duration,
                1000
            )
            // The callbacks keep the entry from this render.
            val finalGiftInfo = giftInfo
            countDownTimer!!.setCallback(object : CountDownTimerWithCallback.TimerCallback {
                override fun onTick3(millisUntilFinished: Long) {
                    // Whole seconds only: 3725900 ms becomes 3725 s, which is split into three
                    // parts joined with colons.
                    val txt_hh_mm_ss = DateUtils.splitDuration(millisUntilFinished / 1000)
                    var countdown =
                        txt_hh_mm_ss[0] + ":" + txt_hh_mm_ss[1] + ":" + txt_hh_mm_ss[2]
                    // The span lets Html.fromHtml render the time in the accent colour inside the
                    // formatted sentence.
                    countdown = "<span style=\"color: #FFAC03\">$countdown</span>"
                    binding?.tvExtraAward?.setText(
                        Html.fromHtml(
                            getString(
                                R.string.s10_325,
                                countdown,
                                StringUtils2.formatWithSymbol(
                                    finalGiftInfo?.symbol, finalGiftInfo?.firstRechargeAmount
                                ),
                                StringUtils2.formatWithSymbol(
                                    finalGiftInfo?.symbol, finalGiftInfo?.extraCredit
                                )
                            )
                        )
                    )
                }

                override fun onFinish3() {
                    binding?.tvExtraAward?.setText(
                        getString(
                            R.string.s10_326,
                            "2",
                            StringUtils2.formatWithSymbol(
                                finalGiftInfo?.symbol, finalGiftInfo?.firstRechargeAmount
                            ),
                            StringUtils2.formatWithSymbol(
                                finalGiftInfo?.symbol, finalGiftInfo?.extraCredit
                            )
                        )
                    )
                    // After the deadline, fresh data is requested; the answer re-enters renderView
                    // and bindGiftData through the observer.
                    requestNoviceRegister()
                }
            })
            countDownTimer?.start()
        } else {
            // Cancelling here stops an older timer from overwriting the static text below on its
            // next tick.
            countDownTimer?.cancel()
            binding?.tvExtraAward?.setText(
                getString(
                    R.string.s10_326,
                    "2",
                    StringUtils2.formatWithSymbol(
                        if (giftInfo != null) giftInfo.symbol else null,
                        if (giftInfo != null) giftInfo.firstRechargeAmount else null
                    ),
                    StringUtils2.formatWithSymbol(
                        if (giftInfo != null) giftInfo.symbol else null,
                        if (giftInfo != null) giftInfo.extraCredit else null
                    )
                )
            )
        }

        // The gain row appears only when some credit has status 2, formatted with the selected
        // entry's symbol.
        if (creditGain > 0) {
            binding?.tvCreditGain?.setVisibility(View.VISIBLE)
            binding?.tvCreditGain?.setText(
                resources.getString(
                    R.string.s10_327, StringUtils2.formatWithSymbol(
                        if (giftInfo != null) giftInfo.symbol else null,
                        DecimalUtils.formatCurrencyDouble(
                            NumberUtils.toDouble(
                                creditGain, 0.0
                            )
                        )
                    )
                )
            )
        } else {
            binding?.tvCreditGain?.setVisibility(View.GONE)
        }
        if (extraGain > 0) {
            binding?.tvExtraGain?.setVisibility(View.VISIBLE)
            binding?.tvExtraGain?.setTextColor(resources.getColor(R.color.color_FFAC03))
            binding?.tvExtraGain?.setText(
                resources.getString(
                    R.string.s10_327, StringUtils2.formatWithSymbol(
                        if (giftInfo != null) giftInfo.symbol else null,
                        DecimalUtils.formatCurrencyDouble(
                            NumberUtils.toDouble(
                                extraGain, 0.0
                            )
                        )
                    )
                )
            )
            val drawable = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.icon_novice_tick
            )
            // setCompoundDrawables draws nothing without bounds, so the bounds are set from the
            // drawable's minimum size first.
            drawable?.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            binding?.tvExtraGain?.setCompoundDrawables(drawable, null, null, null)
        } else {
            // The same view is reused across renders, so the illegal case resets the colour and
            // the drawable left by the gain case.
            if (isIllegal) {
                binding?.tvExtraGain?.setVisibility(View.VISIBLE)
                binding?.tvExtraGain?.setTextColor(resources.getColor(EchatR.color.white))
                binding?.tvExtraGain?.setText(getString(R.string.s31_47))
                binding?.tvExtraGain?.setCompoundDrawables(null, null, null, null)
            } else {
                binding?.tvExtraGain?.setVisibility(View.GONE)
            }
        }
        // The symbol is an empty string when no entry is selected or its symbol is null.
        if (giftListAdapter != null) {
            giftListAdapter!!.setData(
                list,
                if (giftInfo != null) giftInfo.symbol ?: "" else ""
            )
        }
    }

    /**
     * Chooses the panel from noviceRegister and logs a show event; with null data only the submit
     * text is set. dialogType 1 takes precedence over a present credit dialog. It runs on every
     * view creation and every successful response, so show events are logged each time.
     */
    private fun renderView() {
        if (source == TYPE_CASHIN) {
            // Cashin source and all other sources, including null, get different submit texts.
            binding?.btnSubmit?.setText(resources.getString(R.string.s11_23))
        } else {
            binding?.btnSubmit?.setText(resources.getString(R.string.s32_108))
        }
        LogUtil2.error(
            tag,
            "renderView noviceRegister=" + noviceRegister
        )
        if (noviceRegister != null) {
            val twoOrThreeCreditDialog: Credit2Or3CashModel?
            if (noviceRegister!!.dialogType == 1) {
                // 充值礼包
                if (source == TYPE_REGISTER) {
                    // Both sources log the same show event names; only limit == 1 versus any other
                    // limit changes the name.
                    if (noviceRegister!!.limit == 1) {
                        // 新用户-2
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "show_new_user_dialog_2"
                        )
                    } else {
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "show_new_user_dialog_1"
                        )
                    }
                } else if (source == TYPE_CASHIN) {
                    if (noviceRegister!!.limit == 1) {
                        // 新用户-2
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "show_new_user_dialog_2"
                        )
                    } else {
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "show_new_user_dialog_1"
                        )
                    }
                }
                // Stored in the field before binding so the tab listener can read the refreshed
                // model. A null rechargeDialogV2 binds nothing.
                giftInfo = noviceRegister!!.rechargeDialogV2
                if (giftInfo != null) {
                    bindGiftData(giftInfo)
                }
            } else if (noviceRegister!!.twoOrThreeCreditDialog != null) {
                // 信用赠送
                twoOrThreeCreditDialog = noviceRegister!!.twoOrThreeCreditDialog
                if (twoOrThreeCreditDialog != null) {
                    // Credit panel shown and deposit panel hidden; the texts come straight from
                    // the server model.
                    binding?.frameRecharge?.setVisibility(View.GONE)
                    binding?.frameGift?.setVisibility(View.VISIBLE)
                    binding?.tvTitle?.setText(twoOrThreeCreditDialog.title)
                    binding?.tvContent?.setText(twoOrThreeCreditDialog.content)
                    // bottomText is parsed as HTML; title, content and button text are set as
                    // plain text.
                    binding?.tvGainNum?.setText(Html.fromHtml(twoOrThreeCreditDialog.bottomText))
                    binding?.btnComplete?.setText(twoOrThreeCreditDialog.btnText)
                    // Show events here are logged only for register source with moneyType 1 or 2.
                    if (source == TYPE_REGISTER && noviceRegister!!.moneyType == 1) {
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "show_2_credit_icon_home"
                        )
                    } else if (source == TYPE_REGISTER && noviceRegister!!.moneyType == 2) {
                        AnalyticsUtils.logEvent2(
                            requireContext(),
                            "show_3_cash_home"
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches only while no data is held, so a dialog given data through withData or restored
     * state makes no request here. The second argument is 0 for register source and 1 for anything
     * else, including null. The initBind observer handles the answer.
     */
    override fun onResume() {
        super.onResume()
        if (noviceRegister == null) {
            LogUtil2.error(
                tag,
                "request noviceRegister"
            )
            val from = if (TYPE_REGISTER == source) 0 else 1
            if (viewModel != null) {
                viewModel!!.reqNoviceGift(1, from)
            }
        }
    }

    /**
     * State is saved only when data is present, and source is saved with it. A dialog recreated
     * without data therefore also loses its source.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (noviceRegister != null) {
            outState.putSerializable("data", noviceRegister)
            outState.putString("source", source)
        }
    }

    /**
     * For register source, the novice gift icon is refreshed before the dialog closes. Every close
     * button and action path goes through this override.
     */
    override fun dismiss() {
        if (TYPE_REGISTER == source) {
            NoviceGiftIcon.refreshNoviceGift(activity)
        }
        super.dismiss()
    }

    /**
     * Call before showing so the first renderView sees the data. A null data keeps any existing
     * noviceRegister, while source is always overwritten.
     */
    fun withData(data: NoviceRegister?, from: String): NoviceGiftDialog {
        if (data != null) {
            this.noviceRegister = data
        }
        this.source = from
        return this
    }

    /**
     * EventBus calls this on the main thread for any ErrorEvent while registered. The dialog
     * closes only if it is currently showing.
     */
    fun onEventMainThread(event: ErrorEvent) {
        if (getDialog() != null && getDialog()!!.isShowing) {
            dismiss()
        }
    }

    /**
     * Credit plus cash layout: the credit, extra and cash sections are all visible.
     */
    fun showCommonInfo() {
        binding?.layoutCreditTitle?.setVisibility(View.VISIBLE)
        binding?.tvCreditAward?.setVisibility(View.VISIBLE)
        binding?.tvCreditDesc?.setVisibility(View.VISIBLE)
        binding?.layoutExtraTitle?.setVisibility(View.VISIBLE)
        binding?.tvExtraAward?.setVisibility(View.VISIBLE)
        binding?.llCashLayout?.setVisibility(View.VISIBLE)
    }

    /**
     * Hides the credit and extra sections and leaves only the cash row visible.
     */
    fun hideCommonInfo() {
        binding?.layoutCreditTitle?.setVisibility(View.GONE)
        binding?.tvCreditAward?.setVisibility(View.GONE)
        binding?.tvCreditDesc?.setVisibility(View.GONE)
        binding?.layoutExtraTitle?.setVisibility(View.GONE)
        binding?.tvExtraAward?.setVisibility(View.GONE)
        binding?.llCashLayout?.setVisibility(View.VISIBLE)
    }

    /**
     * Credit-only layout: the credit and extra sections are visible and the cash row is hidden.
     */
    fun showAltInfo() {
        binding?.layoutCreditTitle?.setVisibility(View.VISIBLE)
        binding?.tvCreditAward?.setVisibility(View.VISIBLE)
        binding?.tvCreditDesc?.setVisibility(View.VISIBLE)
        binding?.layoutExtraTitle?.setVisibility(View.VISIBLE)
        binding?.tvExtraAward?.setVisibility(View.VISIBLE)
        binding?.llCashLayout?.setVisibility(View.GONE)
    }
}
