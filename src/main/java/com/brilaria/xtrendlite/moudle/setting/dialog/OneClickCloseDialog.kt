/*
 * Shows a full-screen dialog anchored to the bottom of the screen, where the user chooses to
 * enable or disable one-click close. It is preloaded from a per-user integer in SpUtils and from
 * the module switch. Tapping an option only changes which of the two rows is selected. Submit
 * reads the selected row, stores the choice, shows a toast and calls requestOneClickTradeRecord on
 * TradeSettingVM; the first time a user enables it, TradeConfirmDialog is shown first. The view
 * model's result LiveData feeds onTradeResult, which posts CloseTradeEvent and dismisses on
 * success. The user id read in initData is part of every preference key, so the click handlers
 * depend on initData having run.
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
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.OntTradeCloseDialogBinding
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
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch
import de.greenrobot.event.EventBus
import events.CloseTradeEvent
import util.url.UrlUtils2

class OneClickCloseDialog : BaseDialogFragment() {

    /**
     * Taken from the dialog in onViewCreated and null until then; analytics and toasts use it.
     */
    var dialogContext: Context? = null
    var rootView: View? = null
    var binding: OntTradeCloseDialogBinding? = null
    var viewModel: TradeSettingVM? = null
    /**
     * Set in initData and appended to both preference keys; a null value concatenates as the text
     * null.
     */
    var userId: String? = null
    val logTag: String = OneClickCloseDialog::class.java.getSimpleName()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the base class supplies a view, nothing is inflated and binding stays null, so
        // every binding?. call below does nothing.
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        if (rootView == null) {
            binding = OntTradeCloseDialogBinding.inflate(inflater, container, false)
            rootView = binding?.getRoot()
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Window changes are made here because the dialog and its window exist by onStart.
        adjustWindow()
    }

    override fun dismiss() {
        // Dismissal is skipped when the host activity is no longer alive, so onTradeResult and
        // onCloseClick can call dismiss without checking themselves.
        if (ActivityUtils2.isActivityAlive(context)) {
            super.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogContext = getDialog()?.context

        // Back and outside taps do not close the dialog. Only imgClose or a successful request
        // result does.
        setCancelable(false)
        // Both run before any tap can reach the handlers, which read userId and viewModel set in
        // initData.
        bindClickListeners()
        initData()
        AnalyticsTracker.logEvent2(dialogContext, "show_one_tarde_close_layer")
    }

    private fun initData() {
        // Scoped to this fragment, so the view model and its LiveData last as long as the dialog.
        viewModel = ViewModelProvider(this).get(TradeSettingVM::class.java)
        // Every response from requestOneClickTradeRecord posts CloseTradeEvent; a successful one
        // dismisses, a failed one shows its error and leaves the dialog open. The enable and
        // disable paths therefore close the dialog only once the request succeeds.
        viewModel?.oneClickRecordResult
            ?.observe(this, Observer { r -> this.onTradeResult(this, r) })

        userId = TradeHelper.getUserId4(dialogContext)
        // 0: disabled, 1: enabled, anything else: not chosen yet, follow the module switch
        val state: Int = SpUtils.getInt(dialogContext, "key_trade_one_close_click$userId")
        when (state) {
            0 -> {
                run {
                    binding?.tvOneCreateStatus?.setVisibility(View.GONE)
                    binding?.tvOneUnCreateStatus?.setVisibility(View.VISIBLE)
                }
                selectDisableOption()
            }

            1 -> {
                binding?.tvOneCreateStatus?.setVisibility(View.VISIBLE)
                binding?.tvOneUnCreateStatus?.setVisibility(View.GONE)
                selectEnableOption()
            }

            else -> {
                // The status text reads as not enabled. The first selectDisableOption is
                // overridden by whichever call below runs; for example, when the module switch
                // reports true, the enable row ends up selected.
                binding?.tvOneCreateStatus?.setVisibility(View.GONE)
                binding?.tvOneUnCreateStatus?.setVisibility(View.VISIBLE)
                selectDisableOption()
                if (ModuleSwitch.isOneClickClose()) {
                    selectEnableOption()
                } else {
                    selectDisableOption()
                }
            }
        }

        // The rate is formatted into s5_440; when it is empty, the usage line is hidden.
        val openRate: String? = ModuleSwitch.getOneClickCloseRate()
        if (StringUtils2.isNotEmpty(openRate)) {
            binding?.tvOneCreateUse?.setVisibility(View.VISIBLE)
            binding?.tvOneCreateUse?.setText(this.resources.getString(R.string.s5_440, openRate))
        } else {
            binding?.tvOneCreateUse?.setVisibility(View.GONE)
        }
    }

    private fun bindClickListeners() {
        // The option rows only toggle selection; nothing is saved or sent until submit.
        binding?.imgClose?.setOnClickListener{v->onCloseClick(this,v)  }
        binding?.llOneCreateLayout?.setOnClickListener { v->onEnableClick(this,v) }
        binding?.llOneUnCreateLayout?.setOnClickListener { v->onDisableClick(this,v)  }
        binding?.submit?.setOnClickListener {v-> onOkCloseClick(this,v)  }
        binding?.tvSignalsSignalData?.setOnClickListener {v->onDisclaimerClick(this,v)  }
    }

    /**
     * Stretches the window to the full screen, anchors it to the bottom and applies the trade
     * animation.
     */
    fun adjustWindow() {
        val window = getDialog()?.getWindow()
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(R.style.dialog_trade_ani)
        window?.setGravity(Gravity.BOTTOM)
    }

    private fun onDismissed(di: DialogInterface?) {
    }

    private fun onTradeResult(
        dialog: OneClickCloseDialog,
        r: HttpResponse<*>?
    ) {
        EventBus.getDefault().post(CloseTradeEvent())
        // A null response counts as a failure, since r?.isSuccess != true holds; the toast then
        // gets a null message.
        if (r?.isSuccess != true) {
            DialogUtils.showShortToast(dialog.dialogContext, r?.errorInfo)
        } else {
            dialog.dismiss()
        }
    }

    private fun onCloseClick(
        dialog: OneClickCloseDialog,
        v: View?
    ) {
        AnalyticsTracker.logEvent2(dialog.dialogContext, "click_close_one_trade_close")

        // Only a stored -1 triggers a request here, and it is rewritten to -2 first, so later
        // closes for the same user send nothing. Example: a stored -1 in traditional mode sends
        // ("0", "2", "2").
        val state: Int = SpUtils.getInt(v!!.context, "key_trade_one_close_click" + dialog.userId)
        if (state == -1) {
            val isTradition: Boolean = TradeHelper.isTraditionMode(v.context)
            SpUtils.putInt(v.context, "key_trade_one_close_click" + dialog.userId, -2)
            dialog.viewModel?.requestOneClickTradeRecord("0", if (isTradition) "2" else "0", "2")
        }

        // Dismisses immediately, whatever the stored state.
        dialog.dismiss()
    }


    private fun onEnableClick(
            dialog: OneClickCloseDialog, v: View?
    ) {
        dialog.selectEnableOption()
        AnalyticsTracker.logEvent2(dialog.dialogContext, "click_enable_one_trade_close")
    }

    private fun onDisableClick(
            dialog: OneClickCloseDialog,
        v: View?
    ) {
        dialog.selectDisableOption()
        AnalyticsTracker.logEvent2(dialog.dialogContext, "click_disable_one_trade_close")
    }

    /**
     * Keeps the two rows mutually exclusive; onOkCloseClick decides what to submit from their
     * isSelected state.
     */
    fun selectDisableOption() {
        binding?.llOneUnCreateLayout?.setSelected(true)
        binding?.cbOneUnCreate?.setSelected(true)
        binding?.llOneCreateLayout?.setSelected(false)
        binding?.cbOneCreate?.setSelected(false)
    }

    fun selectEnableOption() {
        binding?.llOneCreateLayout?.setSelected(true)
        binding?.cbOneCreate?.setSelected(true)
        binding?.llOneUnCreateLayout?.setSelected(false)
        binding?.cbOneUnCreate?.setSelected(false)
    }

    private fun onOkCloseClick(
        dialog: OneClickCloseDialog,
        v: View?
    ) {
        AnalyticsTracker.logEvent2(dialog.dialogContext, "click_ok_close_one_trade")

        // Enable path. The AppPrefs flag records whether the confirm dialog has been accepted for
        // this user. While it is false, nothing is stored or requested here, and the
        // TradeConfirmDialog callback sends the request instead.
        if ((dialog.binding?.llOneCreateLayout)?.isSelected() == true) {
            val isTradition: Boolean = TradeHelper.isTraditionMode(v!!.context)
            val prefs: AppPrefs = AppPrefs
            val showCloseDialog: Boolean =
                prefs.getBoolean("key_trade_one_close_show_open" + dialog.userId, false)
            if (!showCloseDialog) {
                AnalyticsTracker.logEvent2(dialog.dialogContext, "show_close_trade_dialog")
                val d = TradeConfirmDialog(v.context, 1)
                d.setConfirmListener(OneCloseDialogCallback(dialog, isTradition))
                d.setOnDismissListener(DialogInterface.OnDismissListener { di ->
                    dialog.onDismissed(
                        di
                    )
                } as DialogInterface.OnDismissListener)
                d.show()
            } else {
                // Already confirmed earlier: stores 1, shows a toast and sends the enable request,
                // whose second argument is "2" in traditional mode and "0" otherwise.
                SpUtils.putInt(v.context, "key_trade_one_close_click" + dialog.userId, 1)
                DialogUtils.showShortToast(v.context, dialog.resources.getString(R.string.s13_422))
                dialog.viewModel?.requestOneClickTradeRecord("1", if (isTradition) "2" else "0", "2")
                prefs.putBoolean("key_trade_one_close_show_open" + dialog.userId, true)
            }
        } else if ((dialog.binding?.llOneUnCreateLayout)?.isSelected() == true) {
            // The disable path stores 0 before the request, so initData shows the disabled state
            // next time even if the request fails.
            OrderSuccessDialogManager.getInstance().closeOneTapCloseTip()
            val isTradition: Boolean = TradeHelper.isTraditionMode(v!!.context)
            SpUtils.putInt(v.context, "key_trade_one_close_click" + dialog.userId, 0)
            DialogUtils.showShortToast(v.context, dialog.resources.getString(R.string.s13_423))
            dialog.viewModel?.requestOneClickTradeRecord("0", if (isTradition) "2" else "0", "2")
        }
    }

    private fun onDisclaimerClick(
            dialog: OneClickCloseDialog,
            v: View?
    ) {
        AnalyticsTracker.logEvent2(dialog.dialogContext, "click_disclaimer_close_trade")
        val params: MutableMap<String?, String?> = HashMap<String?, String?>()
        val isTradition: Boolean = TradeHelper.isTraditionMode(v!!.context)
        // The mode numbering here differs from the request's second argument, which is "2" in
        // traditional mode.
        if (isTradition) {
            params.put("mode", "1")
        } else {
            params.put("mode", "2")
        }
        val url: String? =
            UrlUtils2.appendParams(ApiConfig.URL_DISCLAIMER_PAGE, params)
        // Opens the disclaimer page in WebActivity with the mode parameter appended; this dialog
        // stays open.
        WebActivity.startWithUrl(v.context, "", url)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Confirm callback for the first enable. It keeps the fragment because the listener methods'
     * own dialog parameter is the TradeConfirmDialog.
     */
    private class OneCloseDialogCallback(
        private val dialog: OneClickCloseDialog,
        private val isTradition: Boolean
    ) : TradeConfirmDialog.ConfirmListener {
        override fun onEnable(dialog: Dialog) {
            // Sends the enable request and sets the flag so the next enable skips the confirm
            // dialog; the SpUtils state is not written here.
            this.dialog.viewModel?.requestOneClickTradeRecord("1", if (isTradition) "2" else "0", "2")
            AppPrefs
                .putBoolean("key_trade_one_close_show_open" + this.dialog.userId, true)
            AnalyticsTracker.logEvent2(this.dialog.dialogContext, "click_enable_close_trade_dialog")
        }

        override fun onDisable(dialog: Dialog) {
            // Declining only logs the event; the selection and the stored state stay unchanged.
            AnalyticsTracker.logEvent2(this.dialog.dialogContext, "click_disable_close_trade_dialog")
        }
    }
}
