/*
 * Shows a deposit amount entry for one currency and recomputes the bonus text and the total each
 * time the entered text changes. onViewCreated reads a CashInObj, the last chosen currency and a
 * userId from the arguments. setupViews then wires the recommended-amount grid, the text watcher,
 * the currency picker and a soft-keyboard listener, and initData hands the chosen currency to
 * showRechargeItem. That method picks a starting amount from preferences or server defaults and
 * fills the grid. updateAmountDisplay matches the entry to a tier, computes cash and credit
 * bonuses, updates the recommend card, checks min/max limits and reports the amount and total to
 * an enclosing CashinFragment. The state shared across calls is lastRecharge, currentRecharge,
 * checkedRecharge, the inputting flag and preference keys suffixed with userId.
 */
package com.brilaria.xtrendlite.moudle.trade.fragment

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.CashInConventionBinding
import app.click.DebouncedClickListener
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.cashin.adapter.CashInAdapter
import com.brilaria.xtrendlite.moudle.cashin.dialog.CurrencyDialog
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInObj
import com.brilaria.xtrendlite.moudle.cashin.entity.CashInRechargeInfo
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeAmount
import com.brilaria.xtrendlite.moudle.cashin.fragment.CashinFragment
import com.brilaria.xtrendlite.moudle.cashin.view.CashInEditTextView
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.KeyboardUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.badge.DensityUtils
import com.brilaria.xtrendlite.view.recyclDecoration.GridSpacingDecoration
import app.prefs.LogUtil2

/**
 * Every call into the parent first checks that it is a CashinFragment. Outside one, the fragment
 * still renders and computes, but the parent gets no amounts, heights, toasts or refresh requests.
 */
class CashinConventionFragment : BaseFragment() {
    /**
     * Read from the "cashInObj" argument. It supplies the fallback cashRate and creditRate, the
     * currency list and the flags behind hideRecommend, useDefaultAmount and depositMode.
     */
    var cashInInfo: CashInObj? =null
    /**
     * True when gradeStyle is 1. It gives a two-column grid with 8dp spacing, deposit-specific
     * analytics names and, in updateAmountDisplay, the countdown prompt instead of the recommend
     * card.
     */
    var depositMode = false
    /**
     * Filled by initData from cashInInfo.list. It is the source for the currency dialog and for
     * selectCurrencyByCode.
     */
    var currencyList: List<CashInRechargeInfo>? = null
    /**
     * The currency whose limits, symbol, tiers and messages drive every calculation. It is set
     * from the arguments, by showRechargeItem and by selectCurrencyByCode.
     */
    var lastRecharge: CashInRechargeInfo? = null
    /**
     * Set by showRechargeItem to the last item flagged default. It is only assigned there, not
     * reset, so a currency with no default item keeps the previous one. Its credit decides whether
     * the recommend card or the countdown prompt is considered.
     */
    var checkedRecharge: RechargeAmount? = null
    var adapter: CashInAdapter? = null
    /**
     * Tier matched by the latest updateAmountDisplay call. That method resets it to null first, so
     * an entry that matches nothing leaves it null.
     */
    var currentRecharge: RechargeAmount? = null
    /**
     * Cancelled before a new timer replaces it, and again in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Entered text cached by updateAmountDisplay and passed with totalAmount to the parent in
     * notifyParentAmount.
     */
    var amount: String? = null
    /**
     * Entry plus cash and credit bonuses, the same value shown through setAddAmount.
     */
    var totalAmount: String? = null
    /**
     * packageId of the matched tier, or null when the entry hits no tier.
     */
    var rechargeType: String? = null
    /**
     * Set true only by showRechargeItem on the creation call, and only when nothing was prefilled
     * and the parent's currentIndex is 1. showEditKeyboard does nothing unless it is set.
     */
    var firstEnterSoftKeyboard = false
    /**
     * Makes showEditKeyboard focus the field at most once per fragment instance.
     */
    var editCalledKeyboard = false
    /**
     * True when amountGearShow is "0". The grid and recommend views are hidden and no adapter is
     * created, so every adapter?. call is skipped.
     */
    var hideRecommend = false
    /**
     * Created in onCreateView and cleared in onDestroyView. All view access goes through ?., so
     * timer ticks or listeners firing after the view is gone change no views.
     */
    var binding : CashInConventionBinding? = null

    companion object {
        /**
         * The bundle is read for "cashInObj", "lastRechargeObj" and "userId" in onViewCreated.
         */
        fun newInstance(bundle: Bundle) = CashinConventionFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Called after a currency is picked in the dialog. It passes the same "1" this fragment sends
     * in its other parent calls.
     */
    private fun notifyParentAmountInput() {
        if (parentFragment is CashinFragment) {
            (parentFragment as CashinFragment).updateCurrencyFragments("1")
        }
    }

    /**
     * Gift for one tier. A fixed credit above zero wins outright. Otherwise the rate is
     * creditRate, or the passed rate when creditRate is not positive. It applies to amount, or
     * to the typed amount when amount is not positive, and the result is capped at
     * creditMaxAmount. Example: typed "200" with creditRate "0.5" gives 100; with
     * creditMaxAmount "80" it gives "80". A null tier or no positive rate yields "".
     */
    private fun getGiveAmount(g: RechargeAmount?, rate: String? = "", amount: String): String? {
        var gaveAmount: String? = ""
        if (g == null) return gaveAmount
        // A positive fixed credit is returned as is, before the creditMaxAmount cap, so the cap
        // never limits it.
        if (NumberUtils.parseDouble(g.credit, 0.0) > 0) {
            return g.credit
        }
        if (NumberUtils.parseDouble(g.creditRate, 0.0) > 0 || NumberUtils.parseDouble(rate, 0.0) > 0) {
            // The tier's own positive amount beats the typed one. A tier with amount "100" and
            // creditRate "0.2" therefore gives 20 whatever is typed.
            val amtVal = if (NumberUtils.parseDouble(g.amount, 0.0) > 0) g.amount else amount
            gaveAmount = if (NumberUtils.parseDouble(g.creditRate, 0.0) > 0) {
                DecimalUtils.multiplyString(
                    NumberUtils.NVL(
                        amtVal,
                        "0"
                    ), NumberUtils.NVL(g.creditRate, "0")
                )
            } else {
                DecimalUtils.multiplyString(
                    NumberUtils.NVL(
                        amtVal,
                        "0"
                    ), NumberUtils.NVL(rate, "0")
                )
            }
            // 判断最大赠送金额
            if (StringUtils2.isNotEmpty(g.creditMaxAmount)) {
                // The cap is compared as doubles but returned as the raw creditMaxAmount string. A
                // blank creditMaxAmount skips the cap.
                if (NumberUtils.parseDouble(gaveAmount, 0.0) > NumberUtils.parseDouble(
                        g.creditMaxAmount,
                        0.0
                    )
                ) {
                    gaveAmount = g.creditMaxAmount
                }
            }
        }
        return gaveAmount
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and attaches nothing to container; the
        // view is returned as the binding root.
        binding = CashInConventionBinding.inflate(layoutInflater,container,false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks once the fragment is destroyed.
        countDownTimer?.cancel()
        // requireActivity throws when no activity is attached; the catch absorbs that as well as
        // any failure while removing the listener registered in setupViews.
        try {
            KeyboardUtils.removeSoftInputListener(requireActivity().window)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on every binding?. access is a no-op until onCreateView runs again.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // From API 33 the typed getSerializable overload is used. Older levels cast with as?,
            // which gives null on a missing key or a wrong type.
            cashInInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("cashInObj", CashInObj::class.java)
            } else {
                it.getSerializable("cashInObj") as? CashInObj
            }
            // A missing key gives null, and initData then skips showRechargeItem, leaving the
            // amount views empty until a currency is selected.
            lastRecharge = it.getSerializable("lastRechargeObj") as CashInRechargeInfo?
            userId = it.getString("userId","")
            // With cashInInfo null, hideRecommend and depositMode come out false and
            // useDefaultAmount comes out true, because each comparison is against a literal.
            hideRecommend = cashInInfo?.amountGearShow == "0"
            useDefaultAmount = cashInInfo?.inputAmountSave != "0"
            depositMode = cashInInfo?.gradeStyle == 1
        }

        // setupViews must run before initData, because showRechargeItem pushes rates and the list
        // into the adapter created there and relies on the text watcher being attached.
        setupViews()

        initData()

        LogUtil2.error(TAG,"parentFrag =${parentFragment};userIdStr=$userId")

        // Logged on every view creation, not once per session.
        AnalyticsUtils.logEvent2(
            requireContext(), "show_standard_gift"
        )
    }

    /**
     * 设置视图
     */
    fun setupViews() {
        // With hideRecommend, adapter stays null, so showRechargeItem's rate and list updates and
        // the item clicks never happen.
        if(hideRecommend){
            binding?.amountList?.visibility = View.GONE

            binding?.recommendLayout?.visibility = View.GONE
            binding?.recommendPromptText?.visibility = View.GONE
            binding?.recommendAmountText?.visibility = View.GONE
        }else{
            binding?.amountList?.apply {
                // Two columns in deposit mode, three otherwise. The spacing below follows the same
                // switch.
                layoutManager = GridLayoutManager(context, if (depositMode) 2 else 3)
                val cashInAdapter = CashInAdapter(this, ArrayList(), depositMode)
                // Kept on the fragment so showRechargeItem can set rate, amountRecommend,
                // currencySymbol and the list later.
                this@CashinConventionFragment.adapter = cashInAdapter
                // A tap only fills the edit box; the bonus and total follow from the text watcher.
                // Analytics names are 1-based, so the first item logs "_1".
                cashInAdapter.setOnItemClickListener { itemData, view, position ->
                    if (depositMode) {
                        AnalyticsUtils.logEvent2(context, "click_recommened_deposit_${position+1}")
                    } else {
                        AnalyticsUtils.logEvent2(context, "click_amount_recommend_${position+1}")
                    }

                    if (itemData is RechargeAmount) {
                        binding?.editAmount?.setDefaultAmount(itemData.amount)
                    }
                }
                // Dp converted to pixels and used for both horizontal and vertical gaps.
                val space = DensityUtils.dp2px(context, if (depositMode) 8f else 10f)
                addItemDecoration(GridSpacingDecoration(space, space))
                adapter = cashInAdapter
            }
        }

        binding?.editAmount?.setEditTextWatcher(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // inputting is set by showRechargeItem when a prefilled amount is below the
                // minimum. The next change passes inputValue true, so that first recompute leaves
                // the minimum tip visible. Resetting the flag first lets later edits hide it as
                // usual.
                if (inputting) {
                    inputting =false
                    updateAmountDisplay(s?.toString(),true)
                } else{
                    updateAmountDisplay(s?.toString())
                }
            }

        })

        binding?.editAmount?.setEtCallBack(object : CashInEditTextView.OnEditTextListener{
            override fun onEditorDone() {
                // Hiding the keyboard lets the soft-input listener run validateAmount.
                KeyboardUtils.dismissKeyboard(binding?.editAmount)
            }

            override fun onIconClick() {
                AnalyticsUtils.logEvent2(context, "click_currency_deposit")
                // Collects currency codes in list order; a null code becomes "".
                val currencyLists = arrayListOf<String>()
                currencyList?.forEach {
                    currencyLists.add(it.currency?:"")
                }
                // The dialog opens only with more than one currency; with one or none the icon is
                // switched back, as initData does.
                if(currencyLists.size > 1 ){
                    binding?.editAmount?.setIconVisible(false)
                    CurrencyDialog.show(
                        context, resources.getString(R.string.s10_296), currencyLists,
                        lastRecharge?.currency
                    ) { currency ->
                        selectCurrencyByCode(currency)
                        // selectCurrencyByCode re-renders first, then the parent is told.
                        notifyParentAmountInput()
                    }
                }else{
                    binding?.editAmount?.setIconVisible(true)
                }
            }
        })

        // Registered on the activity window and removed in onDestroy.
        KeyboardUtils.addSoftInputListener(
            requireActivity().window,
            { height ->
                if (height <= 0) {
                    // A height of zero or less is read as the keyboard closing. Focus is cleared
                    // and the amount validated, so leaving the field shows the empty or minimum
                    // tip.
                    if(binding?.editAmount!=null ){
                        binding?.editAmount?.setClearFocus()
                        validateAmount()
                    }
                }

                val p: Fragment? = parentFragment
                if (p is CashinFragment) {
                    // Every height, including zero, is forwarded so the parent can resize its
                    // container.
                    p.setContainerHeight(height)
                }

            })
    }

    /**
     * isCheckCurc is true on a currency switch and skips the remembered last amount.
     * isCreateFragCall is true only from initData and enables the first-entry keyboard and
     * empty-amount handling.
     */
    fun showRechargeItem(
        g: CashInRechargeInfo?,
        isCheckCurc: Boolean = false,
        isCreateFragCall: Boolean = false
    ) {
        LogUtil2.debug(TAG,">> 充值： showItemDataCash isCheckcUsd:$isCheckCurc;isCreateFragCall =$isCreateFragCall")
        // A null currency changes nothing, not even lastRecharge.
        if (g == null) {
            return
        }
        lastRecharge = g

        // Stores the chosen currency per user.
        AppPrefs.put("key_cashin_save_last_curr$userId", g.currency)

        // Missing or unparseable limits become -1, and every check below tests > 0, so that limit
        // is off.
        val minAmt = NumberUtils.parseDouble(lastRecharge?.minAmount, -1.0) // 最低
        val maxAmt = NumberUtils.parseDouble(lastRecharge?.maxAmount, -1.0) // 最高
        var c: String? = null //切换币种， 是否保留历史上一个金额
        //切换币种，默认金额：在切换币种的时候，默认金额都是更新，不需要历史金额
        if (!isCheckCurc) {
            // Reads the remembered amount, falling back to the current text. On parent tab 1 with
            // useDefaultAmount false it is discarded.
            c = AppPrefs.get("key_cashin_save_last_amount$userId", binding?.editAmount?.getInputText())
            val p: Fragment? = parentFragment
            if(p is CashinFragment){
                if( p.currentIndex == 1){
                    if(!useDefaultAmount){
                        c = ""
                    }
                }
            }
            // Clamping, for example with min "10" and max "1000": a remembered "5" becomes "10",
            // while "2000" becomes "" and falls through to the default-amount step.
            if (c != null && c.isNotEmpty()) {
                val num = NumberUtils.parseDouble(c, 0.0)
                if (minAmt > 0 && num < minAmt) {
                    c = lastRecharge?.minAmount
                } else if (maxAmt > 0 && num > maxAmt) {
                    c = ""
                }
            }
        }
        LogUtil2.debug(TAG, ">>>>> c：" + c + " isCheckcUsd:" + isCheckCurc)
        // ============ 默认金额 =========
        if (StringUtils2.isEmpty(c)) {
            val amt = AppPrefs.get("key_cash_in_user_default_amount$userId${g.currency}", "")
            // A positive server defaultAmount wins and is copied into the per-user, per-currency
            // preference when it differs.
            if (NumberUtils.parseDouble(g.defaultAmount, 0.0) > 0) { // cs 默认金额>0，优先显示cs默认金额
                c = g.defaultAmount
                if (amt != c) {
                    AppPrefs.put(
                        "key_cash_in_user_default_amount$userId${g.currency}",
                        g.defaultAmount
                    )
                }
            } else if (NumberUtils.parseDouble(g.defaultAmount, 0.0) == 0.0 && StringUtils2.isNotEmpty(amt)) { // 默认金额值为0，且用户设置为默认金额
                // This branch also runs when defaultAmount is blank or unparseable, since that
                // parses to 0.0. The stored value is still dropped on tab 1 when useDefaultAmount
                // is false.
                c = AppPrefs.get("key_cash_in_user_default_amount$userId${g.currency}", "")
                val p :Fragment? = parentFragment
                if(p is CashinFragment){
                    if( p.currentIndex == 1){
                        if(!useDefaultAmount){
                            c = ""
                        }
                    }
                }
            }
        }

        // The minimum hint shows only when the server sets showMin to 1 and a positive minimum
        // exists.
        if (minAmt > 0 && lastRecharge?.showMin == 1) {
            binding?.minAmountText?.text = "(" + resources.getString(
                R.string.s10_359,
                g.symbol + DecimalUtils.formatNumber(minAmt)
            ) +
                    ")"
        } else {
            binding?.minAmountText?.text = ""
        }
        // If several items are flagged default, the last one wins.
        g.rechargeAmount?.forEach { rechargeAmount ->
            LogUtil2.debug(TAG, ">> 充值  2 ：$rechargeAmount")
            if (rechargeAmount.default) {
                checkedRecharge = rechargeAmount // 默认选中推荐充值金额
            }
        }
        // Rates and symbol are set on the adapter before setListData, so the new list renders with
        // this currency's values.
        binding?.editAmount?.setArrowUtil(g.currency)
        adapter?.rate = cashInInfo?.cashRate?:""
        adapter?.amountRecommend = cashInInfo?.creditRate?:"" // 外接赠送比例
        adapter?.currencySymbol = g.symbol // 切换币符

        // buildRechargeList writes creditRate and creditMaxAmount onto the currency's own items
        // before they are shown.
        adapter?.setListData(this.buildRechargeList(g), binding?.amountList)

        firstEnterSoftKeyboard = false

        if (StringUtils2.isNotEmpty(c)) {
            // Only a default amount can reach this branch, because the remembered amount was
            // clamped to the minimum above. With defaultAmount "5" and min 10, the field is not
            // filled; the s10_218 tip shows with a red background.
            if (minAmt>0 && NumberUtils.parseDouble(c, 0.0) < minAmt) {

                binding?.tipsText?.text =
                    getString(
                        R.string.s10_218,
                        DecimalUtils.formatPriceByCurrency(lastRecharge?.currency,minAmt),
                        lastRecharge?.symbol
                    )
                binding?.tipsText?.visibility = View.VISIBLE
                binding?.editAmount?.setEditBg(true)
                // Keeps the tip through the next recompute; see afterTextChanged.
                inputting = true

            } else {
                binding?.editAmount?.setDefaultAmount(c)
            }
        } else {
            // With no starting amount the current text is kept if it is within limits, and
            // recomputed. Out-of-range text is cleared, and on the creation call the display is
            // also rendered for "" with inputValue true.
            val checkAmount = binding?.editAmount?.getInputText()
            if ((minAmt>0 && NumberUtils.parseDouble(checkAmount, 0.0) < minAmt) || (maxAmt>0 && NumberUtils.parseDouble(checkAmount, 0.0) > maxAmt)) {
                binding?.editAmount?.setDefaultAmount("")
                if (isCreateFragCall) {
                    updateAmountDisplay("",true)
                }
            } else {
                updateAmountDisplay(checkAmount)
            }

            val p :Fragment? = parentFragment
            // On first creation on parent tab 1 with nothing prefilled, showEditKeyboard is
            // allowed to focus the field.
            if(isCreateFragCall && p is CashinFragment ){
                if( p.currentIndex == 1){
                    firstEnterSoftKeyboard = true
                }
            }
        }

    }

    /**
     * Returns the same list object it was given, after changing its items; a null g gives null.
     */
    fun buildRechargeList(g: CashInRechargeInfo?): List<RechargeAmount>? {
        // When the first item carries a fixed credit, the list is returned as is and no tier
        // rates are attached.
        if (NumberUtils.parseDouble(g?.rechargeAmount?.getOrNull(0)?.credit, 0.0) > 0) {
            return g?.rechargeAmount
        }
        // 为每个推荐金额匹配所在的多级档位，设置赠送比例和最大赠送金额
        g?.rechargeAmount?.forEach { m ->
            var ed: RechargeAmount? = null
            val extraAmounts = g.extraAmounts
            if (extraAmounts != null) {
                for (e in extraAmounts) {
                    // The first tier whose range holds amount is used, with maxAmount exclusive.
                    // With tiers 100–500 and 500–1000, an amount of 500 takes the second tier. An
                    // item matching no tier gets null creditRate and creditMaxAmount. Items are
                    // changed in place.
                    if (NumberUtils.parseDouble(m.amount, 0.0) >= NumberUtils.parseDouble(
                            e.minAmount,
                            0.0
                        ) &&
                        NumberUtils.parseDouble(m.amount, 0.0) < NumberUtils.parseDouble(e.maxAmount, 0.0)
                    ) {
                        ed = e
                        break
                    }
                }
            }
            // Both fields are overwritten every time, so a rate set earlier is cleared when the
            // amount falls outside every tier.
            m.creditRate = ed?.creditRate
            m.creditMaxAmount = ed?.creditMaxAmount
        }
        return g?.rechargeAmount
    }

    /**
     * See afterTextChanged: consumed by the next text change.
     */
    var inputting = false

    /**
     * False when inputAmountSave is "0". Remembered and stored default amounts are then ignored on
     * parent tab 1 and in restoreDefaultAmount.
     */
    var useDefaultAmount = true

    /**
     * 输入金额更新
     */
    fun updateAmountDisplay(editStr: String?,inputValue : Boolean =false) {
        // Null text hides the bonus views and clears the added amount, then returns without
        // notifying the parent or checking limits.
        if (editStr == null) {
            binding?.giveAmountCreditLayout?.visibility = View.GONE
            binding?.recommendLayout?.visibility = View.GONE
            binding?.editAmount?.setAddAmount("")
            return
        }

        LogUtil2.debug(TAG, ">>>> 计算充值金额逻辑：${cashInInfo?.cashRate} editStr:$editStr")

        // Unparseable or empty text counts as 0.
        val enterAmount = NumberUtils.parseDouble(editStr, 0.0)
        // -1 disables a limit, as in showRechargeItem.
        val min = NumberUtils.parseDouble(lastRecharge?.minAmount, -1.0)
        val max = NumberUtils.parseDouble(lastRecharge?.maxAmount, -1.0)

        // Cleared so that a tier from an earlier entry cannot linger.
        currentRecharge = null

        //是否满足多级档位
        lastRecharge?.extraAmounts?.forEach { extraAmount ->

            if (enterAmount >= NumberUtils.parseDouble(
                    extraAmount.minAmount,
                    NumberUtils.parseDouble(extraAmount.amount, 0.0)
                ) &&
                enterAmount <= NumberUtils.parseDouble(extraAmount.maxAmount, 0.0)
            ) { // 判断输入金额在哪个范围
                currentRecharge = extraAmount
            }
        }
        //满足默认金额
        if (currentRecharge == null) {
            // The recommended items are searched only when no extra tier matched, with the same
            // inclusive, last-wins rule.
            lastRecharge?.rechargeAmount?.forEach { amountItem ->
                if (enterAmount >= NumberUtils.parseDouble(
                        amountItem.minAmount,
                        NumberUtils.parseDouble(amountItem.amount, 0.0)
                    ) &&
                    enterAmount <= NumberUtils.parseDouble(amountItem.maxAmount, 0.0)
                ) { // 判断输入金额在哪个范围
                    currentRecharge = amountItem
                }
            }
        }
        LogUtil2.debug(TAG, ">>>> currentAmount：$currentRecharge")

        var giftAmount = ""
        var totalGive = ""
        var xin = ""

        if (currentRecharge != null) {


            val extraCredit = currentRecharge?.extraCredit

            val sb = StringBuffer()
            // The bonus credit is the tier's extraCredit plus getGiveAmount, with
            // cashInInfo.creditRate as the fallback rate.
            totalGive =
                DecimalUtils.addString(
                    extraCredit,
                    getGiveAmount(
                        currentRecharge,
                        cashInInfo?.creditRate,
                        editStr
                    )
                )

            LogUtil2.debug(TAG, ">>>> totalCredit ：$totalGive")

            // 充币同时赠送u
            if (currentRecharge?.packageId == "0") {
                if (StringUtils2.isNotEmpty(currentRecharge?.cashAmount)) {
                    xin = NumberUtils.NVL(currentRecharge?.cashAmount, "0")
                }
            } else {
                if (StringUtils2.isNotEmpty(cashInInfo?.cashRate)) {
                    xin = DecimalUtils.multiplyString(
                        NumberUtils.NVL(editStr, "0"),
                        (cashInInfo?.cashRate ?: 0.0).toString()
                    )
                }
            }

            LogUtil2.debug(TAG, ">>>> addAmount ：$xin")

            if (NumberUtils.parseDouble(totalGive, 0.0) > 0 || NumberUtils.parseDouble(xin, 0.0) > 0) {
                val s = lastRecharge?.symbol
                // Three texts: both bonuses, credit only, or cash only. The cash-only text joins
                // the symbol directly instead of through withSymbol.
                if (NumberUtils.parseDouble(totalGive, 0.0) > 0 && NumberUtils.parseDouble(
                        xin,
                        0.0
                    ) > 0
                ) { //100%赠送金额 + n$赠送积分
                    val d = arrayOf<Any>(
                        StringUtils2.withSymbol(
                            s,
                            DecimalUtils.formatBySymbol(
                                s,
                                xin,
                                2
                            )
                        ), StringUtils2.withSymbol(s,DecimalUtils.formatBySymbol(s,totalGive,2))
                    )
                    sb.append(resources.getString(R.string.s10_312, *d))
                } else if (NumberUtils.parseDouble(totalGive, 0.0) > 0) {
                    val d = arrayOf<Any>(StringUtils2.withSymbol(s,DecimalUtils.formatBySymbol(s,totalGive,2)))
                    sb.append(
                        resources.getString(R.string.s10_371, *d))
                } else if (NumberUtils.parseDouble(xin, 0.0) > 0) {
                    val d = arrayOf<Any>(s + DecimalUtils.formatBySymbol(s, xin, 2))
                    sb.append(resources.getString(R.string.s10_304,
                            *d))
                }

                // The layout stays hidden for empty text even when a fixed bonus is positive.
                if(StringUtils2.isEmpty(editStr)){
                    binding?.giveAmountCreditLayout?.visibility = View.GONE
                }else{
                    binding?.giveAmountCreditLayout?.visibility = View.VISIBLE
                }
            } else {
                binding?.giveAmountCreditLayout?.visibility = View.GONE
            }
            // Set even when sb is empty, which blanks any previous bonus text.
            binding?.giveAmountCreditText?.text = Html.fromHtml(sb.toString())
            rechargeType = currentRecharge?.packageId
        } else { // 不满足多级档位
            // With no tier, only cashInInfo's rates apply. For example "200" with cashRate "0.05"
            // and no creditRate shows the cash-only text with 10.
            rechargeType = null
            if (NumberUtils.parseDouble(cashInInfo?.cashRate,0.0) > 0 || NumberUtils.parseDouble(cashInInfo?.creditRate,0.0) > 0) {
                // 充值送u和送积分
                if (NumberUtils.parseDouble(cashInInfo?.cashRate,0.0) > 0 && NumberUtils.parseDouble(cashInInfo?.creditRate,0.0) > 0
                ) {
                    val xin = DecimalUtils.multiplyString(
                        NumberUtils.NVL(editStr, "0"),
                        (cashInInfo?.cashRate ?: 0.0).toString()
                    )
                    val giftAmount = DecimalUtils.multiplyString(NumberUtils.NVL(editStr, "0"), (cashInInfo?.creditRate ?: 0.0).toString())
                    binding?.giveAmountCreditText?.let {
                        val s = lastRecharge?.symbol
                        val d = arrayOf<Any>(
                            StringUtils2.withSymbol(
                                s,
                                DecimalUtils.formatBySymbol(
                                    s,
                                    xin,
                                    2
                                )
                            ), StringUtils2.withSymbol(s,DecimalUtils.formatBySymbol(s,giftAmount,2))
                        )
                        it.text =
                            Html.fromHtml(  resources.getString(R.string.s10_312,*d)
                            )
                    }
                } else {
                    if (NumberUtils.parseDouble(cashInInfo?.cashRate,0.0) > 0) {
                        val xin = DecimalUtils.multiplyString(
                            NumberUtils.NVL(editStr, "0"),
                            (cashInInfo?.cashRate ?: 0.0).toString()
                        )
                        binding?.giveAmountCreditText?.let {
                            val s = lastRecharge?.symbol
                            val d = arrayOf<Any>(s + DecimalUtils.formatBySymbol(s,xin,2))
                            it.text = Html.fromHtml(
                                resources.getString(R.string.s10_304,* d)
                            )
                        }
                    } else if (NumberUtils.parseDouble(cashInInfo?.creditRate,0.0) > 0) {
                        val giftAmount = DecimalUtils.multiplyString(
                            NumberUtils.NVL(editStr, "0"),
                            (cashInInfo?.creditRate ?: 0.0).toString()
                        )
                        binding?.giveAmountCreditText?.let {
                            val s = lastRecharge?.symbol
                            val d = arrayOf<Any>(s + DecimalUtils.formatBySymbol(s,giftAmount,2))
                            it.text = Html.fromHtml(
                                resources.getString(R.string.s10_371,*d))
                        }
                    }
                }

                if(StringUtils2.isEmpty(editStr)){
                    binding?.giveAmountCreditLayout?.visibility = View.GONE
                }else{
                    binding?.giveAmountCreditLayout?.visibility = View.VISIBLE
                }
            } else {
                // With neither rate positive the layout hides but the old text is left in place.
                binding?.giveAmountCreditLayout?.visibility = View.GONE
            }
        } // 以下是计算充值金额（包含赠送金额），更新主要界面金额
        // The total in the edit box is computed apart from the gift text. Example with no tier,
        // cashRate 0.1, creditRate 0.5 and "100": xin is 10, giftAmount is 0 + 50, and the
        // total is 60. With a tier, giftAmount starts from its extraCredit.
        giftAmount =
            NumberUtils.NVL(currentRecharge?.extraCredit, "0")
        if (currentRecharge != null) { // 命中赠送档
            // The cash part is worked out again with the same rules as the bonus text, so the
            // total does not depend on that display branch.
            xin = if (currentRecharge?.packageId == "0") { //充币满赠
                if (StringUtils2.isNotEmpty(currentRecharge?.cashAmount)) {
                    NumberUtils.NVL(currentRecharge?.cashAmount, "0")
                } else {
                    ""
                }
            } else {
                if (StringUtils2.isNotEmpty(cashInInfo?.cashRate)) {
                    DecimalUtils.multiplyString(
                        NumberUtils.NVL(editStr, "0"),
                        (cashInInfo?.cashRate ?: 0.0).toString()
                    )
                } else {
                    ""
                }
            }
            // Tier example: no fixed credit and no amount of its own, extraCredit "5", creditRate
            // "0.1", cashRate "0.02", entry "100". giftAmount is 5 + 10 = 15 and xin is 2, so the
            // total shown is 17.
            giftAmount = DecimalUtils.addString(
                giftAmount,
                getGiveAmount(
                    currentRecharge,
                    cashInInfo?.creditRate,
                    editStr
                )
            )
        } else { // 命中默认档
            // Unlike the display branch, this tests the rates only for being non-empty, so a rate
            // of "0" still multiplies to zero.
            xin = if (StringUtils2.isNotEmpty(cashInInfo?.cashRate)) {
                DecimalUtils.multiplyString(
                    NumberUtils.NVL(editStr, "0"),
                    (cashInInfo?.cashRate ?: 0.0).toString()
                )
            } else {
                ""
            }
            if (StringUtils2.isNotEmpty(cashInInfo?.creditRate)) {
                giftAmount = DecimalUtils.addString(
                    giftAmount,
                    DecimalUtils.multiplyString(
                        NumberUtils.NVL(editStr, "0"),
                        NumberUtils.NVL(cashInInfo?.creditRate, "0")
                    )
                )
            }
        }
        val total = DecimalUtils.addString(giftAmount, xin)
        // The edit box shows the entry's total with bonuses; limit failures below clear it again.
        binding?.editAmount?.setAddAmount(total)

        // ============================  显示赠送活动界面 ======

        if (hideRecommend) {
            // With recommendations hidden, only the parent refresh remains.
            notifyParentUpdate()
        } else {
            /**
             * 枢纽入储活动推荐文案
             */
            if (depositMode) {
                // In deposit mode the card is never used. The countdown prompt starts when the
                // default item has credit or cashRate is positive and gradeMessageTop is set.
                // Because this runs on every recompute, each keystroke restarts the timer.
                binding?.recommendLayout?.visibility = View.GONE
                if (NumberUtils.parseDouble(checkedRecharge?.credit,0.0) > 0 || NumberUtils.parseDouble(cashInInfo?.cashRate,0.0) > 0) {
                    if (!cashInInfo?.gradeMessageTop.isNullOrEmpty()){
                        binding?.noRecommendSpace?.visibility = View.GONE
                        startCountDown()
                    }
                } else {
                    binding?.recommendPromptText?.visibility = View.GONE
                    // Without a qualifying bonus the prompt is hidden and the spacer takes its
                    // place.
                    binding?.noRecommendSpace?.visibility = View.VISIBLE
                }

                // The bottom message comes from the currency, not from cashInInfo.
                if(!lastRecharge?.gradeMessageBottom.isNullOrEmpty()){
                    binding?.recommendAmountText?.visibility = View.VISIBLE
                    binding?.recommendAmountText?.text = lastRecharge?.gradeMessageBottom
                }else{
                    binding?.recommendAmountText?.visibility = View.GONE
                }
            } else {
                // Outside deposit mode both prompt texts hide, and the card is considered only
                // when the default item carries a fixed credit.
                binding?.recommendPromptText?.visibility = View.GONE
                binding?.recommendAmountText?.visibility = View.GONE
                /**
                 * 当输入金额并且在多级区间时
                 *  - 金额<档位, 显示推荐档位
                 *  - 金额>=档位, 隐藏档位推荐
                 */
                if (lastRecharge != null && lastRecharge?.rechargeAmount != null) {
                    if (NumberUtils.parseDouble(checkedRecharge?.credit,0.0) > 0) {
                        var lower = 0.0
                        var higher = 0.0
                        // dialogAmount is read as "lower,higher". With fewer than two parts,
                        // both stay 0.
                        val rule = lastRecharge?.dialogAmount?.split(",")
                        if ((rule?.size?:0) > 1) {
                            lower = NumberUtils.parseDouble(rule?.get(0),0.0)
                            higher = NumberUtils.parseDouble(rule?.get(1),0.0)
                        }
                        var floor: RechargeAmount? = null
                        var maxRechAmount: RechargeAmount? = null
                        // floor is the last item whose range holds lower. maxRechAmount is the
                        // last item holding higher among items that do not hold lower, because of
                        // the else-if.
                        lastRecharge?.rechargeAmount?.forEach { i ->
                            if (lower >= NumberUtils.parseDouble(
                                    i.minAmount,
                                    NumberUtils.parseDouble(i.amount, 0.0)
                                ) &&
                                lower <= NumberUtils.parseDouble(i.maxAmount,0.0)
                            ) { // 判断输入金额在哪个范围
                                floor = i
                            } else if (higher >= NumberUtils.parseDouble(
                                    i.minAmount,
                                    NumberUtils.parseDouble(i.amount, 0.0)
                                ) &&
                                higher <= NumberUtils.parseDouble(i.maxAmount,0.0)
                            ) {
                                maxRechAmount = i
                            }
                        }

                        // Example with "50,500": below the floor's amount, the card offers the
                        // newbie pack. From there up to maxRechAmount's amount, it suggests
                        // topping up to that amount. At or above that amount, the card hides. A
                        // missing floor or maxRechAmount compares as 0.
                        if (enterAmount < NumberUtils.parseInt(floor?.amount,0)) {
                            // The analytics event fires only when the card goes from hidden to
                            // shown, not on every keystroke while it stays up.
                            val show = binding?.recommendLayout?.visibility == View.GONE
                            if(show){
                                AnalyticsUtils.logEvent2(context, "show_recommend_card")
                            }
                            binding?.recommendLayout?.visibility = View.VISIBLE

                            binding?.yhTitleText?.text = resources.getString(R.string.s10_305)
                            binding?.yhSubTitleText?.text = resources.getString(R.string.s10_306,
                                    "${lastRecharge?.symbol}${floor?.amount}")
                            binding?.moreCashText?.text = resources.getString(R.string.s9_32)

                            // Replaced on each recompute and debounced to one second. It opens the
                            // parent's newbie gift pack.
                            binding?.moreCashText?.setOnClickListener(object : DebouncedClickListener(1000){
                                override fun onDebouncedClick(v: View?) {
                                    val p :Fragment? = parentFragment

                                    if(p is CashinFragment ){
                                        p.showNewbieGiftPack()
                                    }

                                    AnalyticsUtils.logEvent2(context, "click_detail_recommend")
                                }
                            })

                        } else if (enterAmount >= NumberUtils.parseInt(floor?.amount,0) && enterAmount < NumberUtils.parseInt(
                                maxRechAmount?.amount,0
                            )
                        ) {
                            val show = binding?.recommendLayout?.visibility == View.GONE
                            if(show){
                                AnalyticsUtils.logEvent2(context, "show_recommend_card")
                            }
                            binding?.recommendLayout?.visibility = View.VISIBLE

                            binding?.yhTitleText?.text = resources.getString(R.string.s10_305)
                            val money = maxRechAmount?.amount?:"1000"
                            // The bonus here is for money, the suggested amount, not for the
                            // entry.
                            var xin: String? = if (maxRechAmount?.packageId == "0") {
                                if (StringUtils2.isNotEmpty(maxRechAmount?.cashAmount)) {
                                    NumberUtils.NVL(maxRechAmount?.cashAmount, "0")
                                } else {
                                    ""
                                }
                            } else {
                                if (StringUtils2.isNotEmpty(maxRechAmount?.cashRate)) {
                                    DecimalUtils.multiplyString(
                                        NumberUtils.NVL(money, "0"),
                                        NumberUtils.NVL(cashInInfo?.cashRate, "0")
                                    )
                                } else {
                                    ""
                                }
                            }
                            // The subtitle bonus is the cash part plus maxRechAmount's credit and
                            // extraCredit.
                            xin = NumberUtils.NVL(xin, "0")
                            // Example: suggested amount 500 with a non-"0" package and cashRate
                            // "0.1" gives cash 50; adding credit "100" and extraCredit "20" shows
                            // 170.
                            xin = NumberUtils.NVL(
                                DecimalUtils.addString(
                                    xin,
                                    NumberUtils.NVL(maxRechAmount?.credit, "0")
                                ),
                                "0"
                            )
                            xin =
                                DecimalUtils.addString(xin, NumberUtils.NVL(maxRechAmount?.extraCredit, "0"))
                            binding?.yhSubTitleText?.text =
                                resources.getString(R.string.s10_313,
                                    StringUtils2.withSymbol(lastRecharge?.symbol,money),
                                    StringUtils2.withSymbol(lastRecharge?.symbol,DecimalUtils.formatAmount(xin))
                                )
                            binding?.moreCashText?.text =
                                resources.getString(R.string.s10_201,
                                    "\n${lastRecharge?.symbol}$money")

                            // Tapping fills the field with the suggested amount, which triggers a
                            // recompute; this listener has no debounce.
                            binding?.moreCashText?.setOnClickListener {
                                binding?.editAmount?.setDefaultAmount(maxRechAmount?.amount)
                                AnalyticsUtils.logEvent2(context, "click_deposit_recommend")
                            }
                        } else {
                            binding?.recommendLayout?.visibility = View.GONE
                        }
                    } else {
                        binding?.recommendLayout?.visibility = View.GONE
                    }
                    // Runs after any card change in this branch; the branch without items skips
                    // it.
                    notifyParentUpdate()
                } else {
                    // 没有命中档位
                    binding?.recommendLayout?.visibility = View.GONE
                }
            }
        }
        // Cached before the limit checks, so the parent receives the amount and total even for
        // entries that fail them.
        amount = NumberUtils.NVL(editStr, "0")
        totalAmount = total
        LogUtil2.debug(TAG,"activity：${activity} > parentFragment:${parentFragment}")
        notifyParentAmount()
        LogUtil2.debug(TAG,"输入金额：$editStr > $enterAmount")


        // Empty text parses as 0, so with a positive minimum an empty field takes this branch. It
        // hides the bonus, clears the added amount and tells the parent false. The tip is hidden
        // unless inputValue asks to keep it.
        if (min > 0.0 && enterAmount  < min) {

            if(!inputValue){
                binding?.tipsText?.visibility = View.GONE
                binding?.editAmount?.setEditBg(false)
            }

            val parent = parentFragment
            if(parent is CashinFragment ){
                parent.setDialogShown(false,"1")
            }

            binding?.giveAmountCreditLayout?.visibility = View.GONE
            binding?.editAmount?.setAddAmount("")
            // 清空上次输入金额
            AppPrefs.put("key_cashin_save_last_amount$userId", "")

        }  else if (max > 0 && enterAmount > max) {
            val currency = lastRecharge?.currency
            // Above the maximum, the s10_85 tip shows with the symbol and formatted maximum, with
            // a red background.
            binding?.tipsText?.text = getString(
                R.string.s10_85,
                lastRecharge?.symbol,
                DecimalUtils.formatPriceByCurrency(currency, max)
            )
            binding?.tipsText?.visibility = View.VISIBLE

            val parent = parentFragment
            if(parent is CashinFragment ){
                parent.setDialogShown(false,"1")
            }

            binding?.editAmount?.setEditBg(true)
            binding?.giveAmountCreditLayout?.visibility = View.GONE
            binding?.editAmount?.setAddAmount("")
            // 清空上次输入金额
            AppPrefs.put("key_cashin_save_last_amount$userId", "")

        } else {
            // A valid entry clears the tip, tells the parent true and is remembered, which is what
            // showRechargeItem reads back later.
            binding?.tipsText?.visibility = View.GONE
            binding?.editAmount?.setEditBg(false)

            val parent = parentFragment
            if(parent is CashinFragment ){
                parent.setDialogShown(true,"1")
            }

            AppPrefs.put("key_cashin_save_last_amount$userId", editStr)
        }
    }

    /**
     * Sends the cached amount and totalAmount; called at the end of each updateAmountDisplay run.
     */
    fun notifyParentAmount() {
        val p = parentFragment
        if(p is CashinFragment){
            p.updateAmountDisplay(amount, totalAmount,"1")
        }
    }

    /**
     * Read from the arguments and appended to every preference key, so the remembered amounts and
     * currency are kept per user.
     */
    var userId = ""

    /**
     * Asks the parent to refresh after any tip, card or prompt change.
     */
    private fun notifyParentUpdate() {
        val parent = parentFragment
        if(parent is CashinFragment ){
            parent.refreshAmountState()
        }

    }

    fun startCountDown() {
        // Stops retries and prompt changes once the fragment is detached or not added.
        if(!isAdded||isDetached){
            return
        }

        val parent = parentFragment as? CashinFragment
        // A parent missing or having no countdownMillis returns before notifyParentUpdate.
        val countdownMillis = parent?.countdownMillis ?: return

        if (countdownMillis > 0  && binding?.recommendPromptText != null) {
            binding?.recommendPromptText?.visibility = View.VISIBLE
            countDownTimer?.cancel()
            // 推荐文案倒计时
            countDownTimer = object : CountDownTimer(countdownMillis, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    binding?.recommendPromptText?.text = cashInInfo?.gradeMessageTop
                }

                override fun onFinish() {
                    binding?.recommendPromptText?.visibility = View.GONE
                }
            }
            countDownTimer?.start()
        } else {
            binding?.recommendPromptText?.visibility = View.GONE
            // A value of -1 retries every second through a Handler on the current looper until the
            // parent supplies another value or the fragment is detached. Other non-positive values
            // just hide the prompt.
            if(countdownMillis.toInt() == -1){
                Handler().postDelayed(
                    {
                        startCountDown()
                    },1000)

            }
        }
        notifyParentUpdate()

    }

    /**
     * 恢复原默认金额
     */
    fun restoreDefaultAmount(){

        // Nothing to restore before a currency is known.
        if(lastRecharge == null){
            return
        }

        // Acts only while a tip is showing; a valid entry is left alone.
        if(binding?.tipsText?.visibility ==  View.VISIBLE){
            var c  = if(useDefaultAmount) AppPrefs
                .get("key_cash_in_user_default_amount$userId${lastRecharge!!.currency}", "") else ""

            val greaterZero = NumberUtils.parseDouble(lastRecharge!!.defaultAmount, 0.0) > 0

            if (greaterZero || (StringUtils2.isNotEmpty(c))) {
                // A positive server defaultAmount beats the stored one. With neither, the field is
                // cleared and focused.
                val amt = if (NumberUtils.parseDouble(lastRecharge!!.defaultAmount, 0.0) > 0) {
                    lastRecharge!!.defaultAmount
                } else {
                    c
                }
                binding?.editAmount?.setDefaultAmount(amt)
            } else {
                binding?.editAmount?.setDefaultAmount("")
                binding?.editAmount?.setGetFocus()
            }
        }
    }

    /**
     * 根据当前选定的币种，校验输入金额并更新对应的界面状态
     */
    fun validateAmount(){

        // A missing minimum becomes -1, so only the empty check applies.
        val min = NumberUtils.parseDouble(lastRecharge?.minAmount, -1.0) // 最低

        val inputAmount = binding?.editAmount?.getInputText()

        // An empty field shows the s10_419 tip and clears the remembered amount.
        if (inputAmount == null || inputAmount.isEmpty()) {
            binding?.tipsText?.visibility = View.VISIBLE
            binding?.tipsText?.text = getString(R.string.s10_419)
            binding?.editAmount?.setEditBg(true)
            AppPrefs.put("key_cashin_save_last_amount$userId", "")
        }else{
            val enterAmount = NumberUtils.parseDouble(inputAmount, 0.0)
            // This only raises the tip; hiding it is left to updateAmountDisplay.
            if (min > 0.0 && enterAmount  < min) {
                binding?.tipsText?.text = getString(R.string.s10_218, DecimalUtils.formatPriceByCurrency(lastRecharge?.currency, min), lastRecharge?.symbol)
                binding?.tipsText?.visibility = View.VISIBLE
                binding?.editAmount?.setEditBg(true)
                AppPrefs.put("key_cashin_save_last_amount$userId", "")
            }

            val  firstInput:Boolean =  AppPrefs.get("key_user_upload_first_input_amount$userId",false)

            // The first-amount upload runs when the entry is positive, the per-user flag is false
            // and the currency's uploadFirstAmt is 1. It also runs when the entry is below the
            // minimum.
            if(enterAmount > 0 && !firstInput){
                val p :Fragment? = parentFragment

                if(lastRecharge?.uploadFirstAmt == 1 && p is CashinFragment ){
                    //用户首次输入充值金额上报数数
                    p.sendAmountToViewModel(lastRecharge?.currency,inputAmount)
                }

            }
        }

        // Runs after either outcome so the parent picks up the new tip state.
        notifyParentUpdate()
    }

    fun initData(){
        cashInInfo?.let {
            // The list is cast, not copied.
            currencyList = it.list as MutableList<CashInRechargeInfo>?
            if ((currencyList?.size?:0)> 1) {
                binding?.editAmount?.setIconVisible(false)
            }else{
                binding?.editAmount?.setIconVisible(true)
            }

            // Renders only when the arguments supplied a currency, with isCreateFragCall true.
            if(lastRecharge != null){
                showRechargeItem(lastRecharge, false, true)
            }

        }
    }

    fun selectCurrencyByCode(currencyCode: String?) {
        // Empty or null codes are ignored.
        if (TextUtils.isEmpty(currencyCode)) return
        var have = false
        // Picking the current currency again finds no match and causes no re-render. With
        // duplicate codes the last one wins.
        if (lastRecharge?.currency != currencyCode) {
            currencyList?.forEach {
                if (it.currency == currencyCode) {
                    lastRecharge = it
                    have = true
                }
            }
        }
        if (have) {
            // isCheckCurc true skips the remembered amount, so the new currency starts from its
            // defaults.
            showRechargeItem(lastRecharge, true, false)
        }
    }

    fun showInputError() {
        // Errors are shown only inside a CashinFragment, since the toast and scroll belong to it.
        if(parentFragment ==null || parentFragment !is CashinFragment){
            return
        }

        // A visible tip is toasted as is, and the parent scrolls to the top.
        if(binding?.tipsText?.visibility == View.VISIBLE){
            //输入金额超出限制 ;  请选择合适金额
            (parentFragment as CashinFragment).showCusToast(binding?.tipsText?.text.toString())

            (parentFragment as CashinFragment).scrollToOffset(0)
        }else {
            val inputAmount = binding?.editAmount?.getInputText()
            // An empty field gets the s10_419 tip, a refresh, a toast and a scroll.
            if (inputAmount == null || inputAmount.isEmpty()) {
                binding?.tipsText?.visibility = View.VISIBLE
                binding?.tipsText?.text = getString(R.string.s10_419)
                binding?.editAmount?.setEditBg(true)
                notifyParentUpdate()


                (parentFragment as CashinFragment).showCusToast(getString(R.string.s10_419))

                (parentFragment as CashinFragment).scrollToOffset(0)
            }else {
                val min = NumberUtils.parseDouble(lastRecharge?.minAmount, -1.0)
                // A low entry only gets the tip here, with no toast or scroll until the next call
                // finds the tip visible.
                if (min > 0 && NumberUtils.parseDouble(inputAmount, 0.0) < min) {
                    binding?.tipsText?.text = getString(R.string.s10_218, DecimalUtils.formatPriceByCurrency(lastRecharge?.currency, min), lastRecharge?.symbol)
                    binding?.tipsText?.visibility = View.VISIBLE
                    binding?.editAmount?.setEditBg(true)
                    AppPrefs.put("key_cashin_save_last_amount$userId", "")
                }
            }
        }
    }

    fun showEditKeyboard(){
        LogUtil2.error(TAG,"showEditKeyboard call::::isFirstEnterCallSoft=$firstEnterSoftKeyboard;editCalledKeyBoard=$editCalledKeyboard")
        // Runs only after a first-entry flag from showRechargeItem, at most once, and only inside
        // a CashinFragment.
        if(!firstEnterSoftKeyboard || editCalledKeyboard || parentFragment !is CashinFragment){
            return
        }

        binding?.editAmount?.setGetFocus()
        editCalledKeyboard = true
    }
}
