/*
 * A screen explains why an order was closed at a loss. It is started with an order id, fetches
 * that order's details through a view model, and fills in margin used, equity, balance,
 * profit/loss, margin rate and an item list. onCreate inflates the binding, reads the id, and sets
 * up static labels and links in initView. Only then does it observe the view model and issue the
 * request. A successful response is stored and bound, while a failed one only shows a toast.
 */
package com.brilaria.xtrendlite.moudle.trade.order.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import androidx.lifecycle.ViewModelProvider
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ApiConfig
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.trade.order.utils.OrderListController
import com.brilaria.xtrendlite.moudle.trade.vm.OrderBlastViewModel
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AmountFormatter
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.TextViewUtils
import app.binding.LossCloseReasonActBinding
import model.LossCloseDetailObj

class LossCloseReasonAct : BaseActivity() {
    var binding: LossCloseReasonActBinding? = null
    var orderId: String? = null
    var viewModel: OrderBlastViewModel? = null

    /**
     * Holds the order details from the last successful response; a failure leaves the previous
     * value in place.
     */
    var orderInfo: LossCloseDetailObj? = null
    /**
     * Created in initView, which runs before any response can arrive, so bindOrderInfo can hand it
     * the item list.
     */
    var reasonHelper: OrderListController? = null



    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(OrderBlastViewModel::class.java)

        // The observer is tied to the activity lifecycle and registered before the request is
        // sent.
        viewModel?.getBlastDetailLiveData()?.observe(this@LossCloseReasonAct) { response: HttpResponse<*> ->
            this.onOrderResponse(
                response
            )
        }

        // With a null or empty id no request is made, and the screen keeps only its static labels.
        if (StringUtils2.isNotEmpty(orderId)) {
            viewModel?.requestBlastDetail(orderId)
        }
    }


    private fun onOrderResponse(response: HttpResponse<*>) {
        if (!response.isSuccess) {
            showToast(response.errorInfo)
            return
        }
        // If the response carries no data, orderInfo becomes null and bindOrderInfo changes
        // nothing.
        orderInfo = response.data as LossCloseDetailObj?
        bindOrderInfo()
    }


    private fun initView() {
        binding?.includeOpenTitle?.tvHoldTitlePl?.text = getString(
            if (TradeSettingVM.isNetMode()) {
                R.string.s7_85
            } else {
                R.string.s13_50
            }
        )
        // The current currency name is substituted into the formatted label.
        binding?.includeTop?.totalMoneyLabel?.text =
            String.format(getString(R.string.s13_48), AppSettings.instance.currencyName)
        reasonHelper = OrderListController().apply {
            setupList(
                binding?.tradeOrderList,
                binding?.includeOpenTitle?.hsRightTitle,
                binding?.includeOpenTitle?.tvHoldTitleSpec,
                null
            )
        }
        setTitleText(getString(R.string.s6_610))
        binding?.includeTop?.lossTop1?.text =
            Html.fromHtml(resources.getString(R.string.s6_611), null, SpanStyleTagHandler())
        // The HTML link text is drawn in the theme link colour. A click logs an analytics event,
        // and the margin rule page URL is passed as the last argument.
        binding?.includeTop?.lossTop2?.let {
            TextViewUtils.setPlainHtmlLinks(it,
                resources.getString(R.string.s6_612),
                R.color.color_3D56FF_or_327FFF,
                "",
                {
                    AnalyticsTracker.logEvent2(this@LossCloseReasonAct,"click_margin_level_reason")
                    return@setPlainHtmlLinks false
                },ApiConfig.URL_MARGIN_RULE_PAGE
            )
        }
        // The underlined link opens the cash-in screen with a source tag, then logs a deposit
        // click.
        binding?.includeTop?.lossCashin?.let {
            TextViewUtils.setUnderlinedLinks(
                it,
                resources.getString(R.string.s6_617),
                R.color.color_3D56FF_or_327FFF,
                "",
                {
                    CashInAct.launchCashIn(this@LossCloseReasonAct,"liquidation_reason_deposit")
                    AnalyticsTracker.logEvent2(this@LossCloseReasonAct,"click_deposit_reason")
                    return@setUnderlinedLinks false
                },
                ""
            )
        }
    }

    fun bindOrderInfo() {
        orderInfo?.let {
            // Margin is formatted with the current currency symbol through CurrencyUtil. Equity
            // and balance use AmountFormatter with the app's symbol, and profit/loss is both set
            // and coloured by setAmountColor. The margin rate is shown exactly as received.
            binding?.includeTop?.lossUseMargin?.text =
                CurrencyUtil.formatWithCurrentSymbol(it.marginAmount)
            binding?.includeTop?.lossNetValue?.text =
                AmountFormatter.formatAmount(it.equity, AppSettings.instance.currencySymbol, false)
            binding?.includeTop?.lossBalance?.text =
                AmountFormatter.formatAmount(it.balance, AppSettings.instance.currencySymbol, false)

            AmountFormatter.setAmountColor(binding?.includeTop?.lossPl, it.profitLossTotal, true, true)
            binding?.includeTop?.lossMarginScale?.text = it.marginRate
            reasonHelper?.submitItems(it.itemList)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initView runs. orderId must be read before initViewModel,
        // which uses it to decide whether to send the request.
        binding = LossCloseReasonActBinding.inflate(
            layoutInflater
        )
        setContentView2(binding?.getRoot())
        orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        initView()
        initData()
        initViewModel()
    }

    private fun initData() {

    }

    companion object {
        private const val EXTRA_ORDER_ID = "orderId"

        /**
         * The only built-in entry point; the order id travels under EXTRA_ORDER_ID, which onCreate
         * reads back.
         */
        @JvmStatic
        fun start(context: Context, orderId: String) {
            val intent = Intent(
                context, LossCloseReasonAct::class.java
            ).putExtra(EXTRA_ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }
}
