/*
 * Lets the user choose, per account, whether one-click creation is on, in a full-screen dialog
 * anchored to the bottom. initData loads the saved choice from SpUtils under
 * key_trade_one_create_click plus accountId and preselects one of two option rows. setupViews
 * wires the close, option, OK and disclaimer buttons. Confirming sends requestOneClickTradeRecord
 * through TradeSettingVM, and the observer of oneClickRecordResult toasts any error or dismisses
 * the dialog. The first confirmed enable opens a TradeConfirmDialog instead, and its
 * TradeDialogListener sends the request and sets the show_open flag so later enables skip that
 * step.
 */
package com.brilaria.xtrendlite.moudle.setting.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.binding.OneTradeCreateDialogBinding
import app.prefs.SpUtils

import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.config.ApiConfig
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.trade.dialog.TradeConfirmDialog
import com.brilaria.xtrendlite.moudle.trade.utils.OrderSuccessDialogManager
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch

import de.greenrobot.event.EventBus

import util.url.UrlUtils2

import events.CloseTradeEvent

class OneTradeOpenDialog : BaseDialogFragment() {

    /**
     * Holds the base class view when it supplies one; otherwise holds the root of the inflated
     * binding.
     */
    var rootView: View? = null
    var hostContext: Context? = null
    /**
     * Stays null when the base class supplies a view, and then every binding?. call in this class
     * does nothing.
     */
    var binding: OneTradeCreateDialogBinding? = null

    val logTag: String = OneTradeOpenDialog::class.java.simpleName

    var viewModel: TradeSettingVM? = null
    /**
     * Set in initData and appended to every preference key, so each account keeps its own choice,
     * tip flag and confirmation flag.
     */
    var accountId: String? = null
    /**
     * Read by the result observer. Every write in this class sets it to true just before a
     * request.
     */
    var shouldDismiss = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated only when the base class returns no view, so the layout is never
        // inflated twice.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        if (rootView == null) {
            binding = OneTradeCreateDialogBinding.inflate(inflater, container, false)
            rootView = binding?.root
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the full-screen size, bottom gravity and animation are applied
        // again whenever the dialog becomes visible.
        setFullScreenWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken from the dialog rather than the fragment, and used for analytics, prefs and
        // resources; it is null if no dialog exists.
        hostContext = dialog?.context
        // Back presses and outside taps cannot close the dialog. Only the close button or a
        // successful server result dismisses it.
        isCancelable = false
        // setupViews and initData both need binding. initData also sets accountId, which every
        // click handler reads later to build its keys.
        setupViews()
        initData()

        AnalyticsTracker.logEvent(hostContext, "show_one_tarde_open_layer")
    }

    /*********************** private methods **************************/
    private fun setupViews() {
        // close
        binding?.imgClose?.setOnClickListener { onCreateTradeClick(it) }

        // content
        binding?.llOneCreateLayout?.setOnClickListener { onEnableClick(it) }
        binding?.llOneUnCreateLayout?.setOnClickListener { onDisableClick(it) }

        // ok
        binding?.submit?.setOnClickListener { onOkClick(it) }

        // disclaimer
        binding?.tvSignalsSignalData?.setOnClickListener { onDisclaimerClick(it) }

        // head data
        hostContext?.let {
            // The buy and sell price labels use fixed literal text, with a 10sp size set after the
            // second append.
            SpannableUtils
                    .with(binding?.tvClickBuyPrice).append("89.998").append("3")
                    .setFontSizePx(hostContext!!.resources
                            .getDimensionPixelSize(R.dimen.text_size_10sp))
                    .create()
            SpannableUtils
                    .with(binding?.tvClickSellPrice).append("89.998").append("5")
                    .setFontSizePx(hostContext!!.resources
                            .getDimensionPixelSize(R.dimen.text_size_10sp))
                    .create()

            // Formats s27_101 with a fixed percentage for each side: 33% for the up label and 67%
            // for the down label.
            val suffix1 = it.resources.getString(R.string.s27_101, "33%")
            val suffix2 = it.resources.getString(R.string.s27_101, "67%")
            SpannableUtils
                    .with(binding?.tvBuyUp).append(resources.getString(R.string.s6_68)).setBold()
                    .append("\n").append(suffix1).setFontSize(10, true).endBold()
                    .setForegroundColor(ContextCompat.getColor(it, R.color.white_60))
                    .create()

            SpannableUtils
                    .with(binding?.tvBuyDown).append(resources.getString(R.string.s6_69)).setBold()
                    .append("\n").append(suffix2).setFontSize(10, true).endBold()
                    .setForegroundColor(ContextCompat.getColor(it, R.color.white_60))
                    .create()
        }
    }

    private fun initData() {
        viewModel = ViewModelProvider(this).get(TradeSettingVM::class.java)
        // Every result of updateOneClickCreate lands here. Each one posts CloseTradeEvent; a
        // successful one dismisses the dialog when shouldDismiss is set, a failed one shows its
        // error and leaves the dialog open.
        viewModel?.oneClickRecordResult?.observe(this, Observer { onCloseClicked(it) })

        accountId = TradeHelper.getUserId4(hostContext)
        val clickStatus = SpUtils.getInt(hostContext,
                "key_trade_one_create_click$accountId")
        // A stored 0 preselects disable and a stored 1 preselects enable. Any other value, such as
        // the -2 written by the close handler, falls through to the ModuleSwitch default.
        when (clickStatus) {
            0 -> {
                binding?.tvOneCreateStatus?.visibility = View.GONE
                binding?.tvOneUnCreateStatus?.visibility = View.VISIBLE
                selectDisableOption()
            }
            1 -> {
                binding?.tvOneCreateStatus?.visibility = View.VISIBLE
                binding?.tvOneUnCreateStatus?.visibility = View.GONE
                selectEnableOption()
            }
            else -> {
                binding?.tvOneCreateStatus?.visibility = View.GONE
                binding?.tvOneUnCreateStatus?.visibility = View.VISIBLE
                selectDisableOption()
                // Overrides the disable selection made just above whenever the module switch
                // reports one-click creation as on.
                if (ModuleSwitch.isOneClickCreate()) {
                    selectEnableOption()
                }
                else {
                    selectDisableOption()
                }
            }
        }

        // The usage line appears only when the switch supplies a non-empty rate, which is inserted
        // into s5_440.
        val rate = ModuleSwitch.getOneClickCreateRate()
        if (StringUtils2.isNotEmpty(rate)) {
            binding?.tvOneCreateUse?.visibility = View.VISIBLE
            binding?.tvOneCreateUse?.text = resources.getString(R.string.s5_440, rate)
        }
        else {
            binding?.tvOneCreateUse?.visibility = View.GONE
        }
    }

    private fun onCloseClicked(response: HttpResponse<*>?) {
        EventBus.getDefault().post(CloseTradeEvent())
        // A null response counts as a failure, so the toast is shown with a null errorInfo.
        if (response?.isSuccess != true) {
            DialogUtils.showShortToast(hostContext, response?.errorInfo)
        }
        else if (shouldDismiss) {
            dismiss()
        }
        // Logged after every result, whether it succeeded or failed.
        AnalyticsTracker.logEvent(hostContext, "click_close_one_trade_open")
    }

    private fun onSubDialogDismiss(di: DialogInterface) {

    }

    /**
     * close click
     */
    private fun onCreateTradeClick(view: View) {
        // Handles the close button. A server request is sent only when the stored status is
        // exactly -1.
        val clickStatus = SpUtils.getInt(view.context, "key_trade_one_create_click$accountId")
        if (clickStatus == -1) {
            // --- 取消 ---
            val tradeMode = TradeHelper.isTraditionMode(view.context)
            // Writing -2 moves this account off -1, so closing again sends no second request, and
            // initData falls back to the ModuleSwitch default next time.
            SpUtils.putInt(view.context, "key_trade_one_create_click$accountId", -2)
            shouldDismiss = true
            viewModel?.requestOneClickTradeRecord("0", if (tradeMode) "2" else "0", "1")
        }

        // 如果它还是显示状态，则设置成隐藏
        val showTip = AppPrefs.get("key_show_trade_one_tip$accountId", 0)
        // Raises the tip flag only from 0 to 1, so a 2 written by an enable is never lowered.
        if (showTip == 0) {
            AppPrefs.put("key_show_trade_one_tip$accountId", 1)
        }

        // 发送消息
        EventBus.getDefault().post(CloseTradeEvent())
        // Dismisses at once, without waiting for any request above to return.
        dismiss()
    }

    private fun onEnableClick(view: View) {
        selectEnableOption()
        AnalyticsTracker.logEvent(hostContext, "click_enable_one_trade_open")
    }

    private fun onDisableClick(view: View) {
        selectDisableOption()
        AnalyticsTracker.logEvent(hostContext, "click_disable_one_trade_open")
    }

    private fun onOkClick(view: View) {
        AnalyticsTracker.logEvent(hostContext, "click_ok_open_one_trade")
        // selectEnableOption and selectDisableOption keep exactly one row selected. If neither row
        // is selected, OK does nothing.
        if (binding?.llOneCreateLayout?.isSelected == true) {
            // 选中了一键建仓
            val tradeMode = TradeHelper.isTraditionMode(view.context)

            // 检查，用于弹框并且埋点
            val alreadyChecked = AppPrefs.get(
                    "key_trade_one_create_show_open$accountId", false)
            // false means enable has not yet been confirmed for this account. The confirm dialog
            // then handles the request through TradeDialogListener, and this method sends nothing.
            if (alreadyChecked == false) {
                AnalyticsTracker.logEvent(hostContext, "show_open_trade_dialog")
                // 弹出确认框
                val dialogConfirm = TradeConfirmDialog(view.context, 0)
                dialogConfirm.setConfirmListener(TradeDialogListener(this, tradeMode))
                dialogConfirm.setOnDismissListener(DialogInterface.OnDismissListener {
                    onSubDialogDismiss(it)
                })

                // 显示
                dialogConfirm.show()
            }
            else {
                // 已经选中了，直接不用提示了
                AppPrefs.put("key_show_trade_one_tip$accountId", 2)
                // Direct path: stores status 1 and tip flag 2, then requests with first argument
                // "1". The second argument is "2" in tradition mode and "0" otherwise.
                SpUtils.putInt(view.context, "key_trade_one_create_click$accountId", 1)
                DialogUtils.showShortToast(view.context, resources.getString(R.string.s13_420))
                shouldDismiss = true
                viewModel?.requestOneClickTradeRecord("1", if (tradeMode) "2" else "0", "1")
                // Setting this again is harmless, because this branch only runs after it is
                // already true.
                AppPrefs.put("key_trade_one_create_show_open$accountId", true)
            }
        }
        else if (binding?.llOneUnCreateLayout?.isSelected == true) {
            // 选中了不允许一键建仓
            OrderSuccessDialogManager.getInstance().closeOneTapCreateTip()
            val tradeMode = TradeHelper.isTraditionMode(view.context)
            SpUtils.putInt(view.context, "key_trade_one_create_click$accountId", 0)

            val showTip = AppPrefs.get("key_show_trade_one_tip$accountId", 0)
            if (showTip == 0) {
                AppPrefs.put("key_show_trade_one_tip$accountId", 1)
            }

            DialogUtils.showShortToast(view.context, resources.getString(R.string.s13_421))
            shouldDismiss = true
            viewModel?.requestOneClickTradeRecord("0", if (tradeMode) "2" else "0", "1")
        }
    }

    private fun onDisclaimerClick(view: View) {
        AnalyticsTracker.logEvent(hostContext, "click_disclaimer_open_trade")
        val params = HashMap<String, String>()

        // The mode values here are "1" for tradition mode and "2" otherwise, which differs from
        // the "2"/"0" mapping used in requests.
        if (TradeHelper.isTraditionMode(view.context)) {
            params["mode"] = "1"
        }
        else {
            params["mode"] = "2"
        }

        // 跳转到网页上去
        val href = UrlUtils2.appendParams(ApiConfig.URL_DISCLAIMER_PAGE, params)
        // Opens the disclaimer page with an empty title.
        WebActivity.startWithUrl(view.context, "", href)
    }

    /**
     * 选中不开通
     */
    fun selectDisableOption() {
        // The row and its checkbox are set together. onOkClick reads only the row's selection.
        binding?.llOneUnCreateLayout?.isSelected = true
        binding?.cbOneUnCreate?.isSelected = true

        binding?.llOneCreateLayout?.isSelected = false
        binding?.cbOneCreate?.isSelected = false
    }

    /**
     * 选中开通
     */
    fun selectEnableOption() {
        // The mirror of selectDisableOption: it selects the enable row and checkbox and clears the
        // other pair.
        binding?.llOneCreateLayout?.isSelected = true
        binding?.cbOneCreate?.isSelected = true

        binding?.llOneUnCreateLayout?.isSelected = false
        binding?.cbOneUnCreate?.isSelected = false
    }

    // 设置窗口大小
    fun setFullScreenWindow() {
        val dialog = dialog
        val window = dialog?.window
        // 设置宽度为屏幕的宽度
        val layoutParams = window?.attributes
        // Sets both dimensions to MATCH_PARENT on the window attributes. Gravity then anchors the
        // content to the bottom.
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(R.style.dialog_trade_ani)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun dismiss() {
        // Returns without dismissing when ActivityUtils2.isAlive reports the context as not alive.
        // This applies to every dismiss call in the class, including the one from the result
        // observer.
        if (!ActivityUtils2.isAlive(context)) {
            return
        }

        super.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**************************** inner class *************************/
    class TradeDialogListener(private val owner: OneTradeOpenDialog,
                              private val tradeMode: Boolean)
        : TradeConfirmDialog.ConfirmListener {

        /**
         * Only logs the event. The dialog stays open with the enable row still selected, so OK
         * will open the confirm dialog again.
         */
        override fun onDisable(dialog: Dialog) {

            AnalyticsTracker.logEvent(owner.hostContext, "click_disable_open_trade_dialog")
        }

        /**
         * Reads owner.accountId at click time. It stores tip flag 2, sends the enable request, and
         * sets show_open to true so that later OK presses take the direct path.
         */
        override fun onEnable(dialog: Dialog) {
            // 确认开通，设置为已体验
            val accountId = owner.accountId
            AppPrefs.put("key_show_trade_one_tip$accountId", 2)
            owner.shouldDismiss = true
            owner.viewModel?.requestOneClickTradeRecord("1", if (tradeMode) "2" else "0", "1")

            // 标记
            AppPrefs.put("key_trade_one_create_show_open$accountId",
                    true)
            AnalyticsTracker.logEvent(owner.hostContext, "click_enable_open_trade_dialog")
        }
    }
}
