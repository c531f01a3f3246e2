/*
 * Shows a visitor dialog that invites registration, with content chosen by
 * ModuleSwitch.userExistWelfare(). With welfare it shows a formatted title, the reward amount and
 * a credit label with a help icon that opens an explanation. Without welfare it shows plain texts
 * and no icon. onViewCreated adjusts spacing, fills the content and wires the clicks, in that
 * order, through a binding that lives from onCreateView to onDestroyView. Clicks log analytics
 * events. The register button also stores a source value in preferences before opening login.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.dlg

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.binding.OptionRegisterGuideBinding
import app.prefs.SpUtils
import com.rynatsa.xtrendlite.R
import platform.device.DeviceUtils2
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.WindowUtils
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout
import com.common.lib.language.LanguageUtils2
import navigation.LoginNavigator

/**
 * 游客注册领取奖励的弹窗
 */
class VisitorRewardDialog : BaseDialogFragment() {
    /**
     * Nullable because the view can be destroyed while the fragment lives on. Accesses use safe
     * calls.
     */
    private var binding: OptionRegisterGuideBinding? = null

    /**
     * Called after the dialog is dismissed, by a button or from outside.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Kept in a plain field, so a fragment re-created by the framework starts without this
     * listener.
     */
    fun setDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }
    companion object {
        /**
         * Width ratio 1f takes the full window width and 0.73f takes 73% of its height. Call this
         * instead of the constructor so every flag is set before show(). The flags are the same
         * as OptionGuideDialog.newInstance takes: cancelable, dim behind, dim only once shown, and
         * the window gravity (Gravity.CENTER is 17).
         */
        fun newInstance(cancelable: Boolean, hasDim: Boolean, dimAfter:Boolean, gravity:Int): VisitorRewardDialog {
            // When hasDim is false the dim amount is forced to 0. Otherwise the base class's dim
            // setting is left unchanged.
            val dialog = VisitorRewardDialog()
            dialog.setCancelableFlag(cancelable)
            if (!hasDim) dialog.setDimAmount(0f)
            dialog.setGravity(gravity)
            dialog.setWidthRatio(1f)
            dialog.setDimAfter(dimAfter)
            dialog.setHeightRatio(.73f)
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OptionRegisterGuideBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the binding is dropped, later binding?. calls in this class skip their view updates
        // instead of touching released views.
        binding = null
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustLayoutMargins()
        bindContent()
        initListener()
    }

    /**
     * 调整各元素间的距离
     */
    private fun adjustLayoutMargins() {
        // On small screens, the two spacer views shrink to the 4dp and 2dp dimensions and the
        // reward text drops to 44sp. Other screens keep the layout's values.
        if (DeviceUtils2.isSmallScreen()) {
            val layout1: ConstraintLayout.LayoutParams = binding?.vSpaceTitle?.layoutParams as ConstraintLayout.LayoutParams
            layout1.height = resources.getDimensionPixelSize(R.dimen.margin_4dp)
            binding?.vSpaceTitle?.layoutParams = layout1


            val layout2: ConstraintLayout.LayoutParams = binding?.vSpaceAmt?.layoutParams as ConstraintLayout.LayoutParams
            layout2.height = resources.getDimensionPixelSize(R.dimen.margin_2dp)
            binding?.vSpaceAmt?.layoutParams = layout2

            binding?.tvSignGuideReward?.setTextSize(TypedValue.COMPLEX_UNIT_SP,44f)
        }
    }

    /**
     * 设置文案
     */
    private fun bindContent() {
        // 奖金
        val amount:String? = if (ModuleSwitch.getModuleSwitch()!=null && ModuleSwitch.getModuleSwitch()?.unLoginAmount!=null && !ModuleSwitch.getModuleSwitch()?.unLoginAmount.isNullOrEmpty()) {
            // Uses unLoginAmount only when the switch exists and the amount is non-empty.
            // Otherwise it falls back to "50", so with no switch the reward shows "50" joined to
            // the app currency symbol.
            ModuleSwitch.getModuleSwitch()?.unLoginAmount
        }else{
            "50"
        }
        // The reward symbol prefers touristCurrencySymbol. The deduction text below uses
        // currencySymbol instead, and both fall back to the AppSettings symbol.
        val useAmountStr = CurrencyUtil.concatWithSymbol(ModuleSwitch.getModuleSwitch()?.touristCurrencySymbol?: AppSettings.getInstance().getCurrencySymbol(),amount)
        // 隐藏抵扣说明
        binding?.layoutCreditDesc?.visibility = View.GONE

        // Both branches set the same three text views, so refresh() overwrites the earlier
        // content. The else branch clears the help icon left over from the welfare variant.
        if (ModuleSwitch.userExistWelfare()) {
            // 标题
            binding?.tvSignGuideTitle?.text = Html.fromHtml(resources.getString(R.string.s6_662, useAmountStr))
            binding?.tvSignGuideReward?.text = useAmountStr
            binding?.tvSignGuideCredit?.text = resources.getString(R.string.s6_313)
            // 抵扣说明
            val desc = resources.getString(R.string.s6_663, CurrencyUtil.concatWithSymbol(ModuleSwitch.getModuleSwitch()?.currencySymbol?: AppSettings.getInstance().getCurrencySymbol(),"1"), CurrencyUtil.concatWithSymbol(ModuleSwitch.getModuleSwitch()?.currencySymbol?: AppSettings.getInstance().getCurrencySymbol(),"1"))
            // The same text goes to the bubble and to the inline layout. handleRewardClick decides
            // which one becomes visible.
            binding?.miblCredit?.setMsgTitleText(desc)
            binding?.tvCreditDesc?.text = desc

            val iconQA = ContextCompat.getDrawable(requireContext(), R.drawable.ic_dlg_credit_qa)
            // setCompoundDrawables draws nothing without bounds, so the icon gets bounds equal to
            // its minimum size.
            iconQA?.setBounds(0, 0, iconQA.minimumWidth, iconQA.minimumHeight)
            binding?.tvSignGuideCredit?.setCompoundDrawables(null,null,iconQA,null)

            // This show event is logged every time bindContent runs, including each refresh().
            AnalyticsTracker.logEvent2(context,"show_visitor_reward_dialog")
        }else{
            binding?.tvSignGuideTitle?.text = resources.getString(R.string.s6_661)
            binding?.tvSignGuideReward?.text = useAmountStr
            binding?.tvSignGuideCredit?.text = resources.getString(R.string.s6_235)

            binding?.tvSignGuideCredit?.setCompoundDrawables(null,null,null,null)

            AnalyticsTracker.logEvent2(context,"show_visitor_no_reward_dialog")
        }
    }

    /**
     * 配置事件
     */
    private fun initListener() {
        binding?.ivSignGuideClose?.setOnClickListener { handleCloseClick(it) }
        binding?.tvSignGuideCredit?.setOnClickListener{ handleRewardClick(it) }
        binding?.tvCreditKnow?.setOnClickListener{ handleOkRewardClick(it) }
        binding?.miblCredit?.setMsgTipCallback(object : MsgTipBubbleLayout.MsgTipCallback{
            override fun onBubbleClick(v: View?) {}

            override fun onTitleClick(v: View?) {}

            override fun onMoreClick(v: View?) {}

            // Only the bubble's close button has an effect: it hides the bubble. The other bubble
            // callbacks are ignored.
            override fun onCloseClick(v: View?) {
                binding?.miblCredit?.visibility = View.GONE
            }
        })
        // 注册并领取
        binding?.btnSign?.setOnClickListener { handleRegisterClick(it) }
    }

    /**
     * 点击注册并领取按钮
     */
    private fun handleRegisterClick(view: View) {
        dismiss()
        // Records which variant led to registration, "visitor_reward_reg" or
        // "visitor_no_reward_reg". It is written under key_register_source before navigateToLogin
        // is called.
        val value = if (ModuleSwitch.userExistWelfare()) {
            AnalyticsTracker.logEvent2(context,"click_receive_reward_dialog")
            "visitor_reward_reg"
        }else{
            AnalyticsTracker.logEvent2(context,"click_receive_no_reward_dialog")
            "visitor_no_reward_reg"
        }
        SpUtils.putString(context,"key_register_source", value)
        LoginNavigator.navigateToLogin(context)
    }

    /**
     * 点击关闭按钮
     */
    private fun handleCloseClick(view: View) {
        // Closing only logs the variant-specific event and dismisses. No preference is written.
        if (ModuleSwitch.userExistWelfare()) {
            AnalyticsTracker.logEvent2(context,"click_close_reward_dialog")
        }else{
            AnalyticsTracker.logEvent2(context,"click_close_no_reward_dialog")
        }
        dismiss()
    }

    /**
     * 点击了抵减说明
     */
    private fun handleRewardClick(view: View) {

            // Without welfare, tapping the credit label does nothing. isFullScreen() is compared
            // with == true, so a null result counts as not full screen and opens the bubble
            // instead of the inline layout.
            if (ModuleSwitch.userExistWelfare()) {
                AnalyticsTracker.logEvent2(context, "show_layer_visitor_reward")
                if (isFullScreen() == true) {
                    binding?.layoutCreditDesc?.visibility = View.VISIBLE
                } else {
                    binding?.miblCredit?.visibility = View.VISIBLE
                }
            }

    }


    /**
     * 好的，知道了
     */
    private fun handleOkRewardClick(view: View) {
        // Hides only the inline layout. The bubble is closed through its own callback.
        AnalyticsTracker.logEvent2(context, "click_ok_layer_visitor_reward")
        // 抵减说明
        binding?.layoutCreditDesc?.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // The language is applied again on every resume, not only on creation.
        LanguageUtils2.applyLanguage(context)

    }

    override fun show(manager: FragmentManager, tag: String?) {
        // As in the confirm dialog, on a first show no dialog exists yet, so both window blocks
        // are skipped.
        dialog?.window?.let { WindowUtils.prepareForShow(it) }
        manager.beginTransaction().add(this,tag).commitAllowingStateLoss()
        dialog?.window?.let {
            WindowUtils.hideNavigationBar(it)
            WindowUtils.resumeAfterShow(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // In full screen, window preparation is repeated on every start. This covers the first
        // show, where show() found no window.
        if (isFullScreen()==true) {
            dialog?.window?.let {
                WindowUtils.prepareForShow(it)
                WindowUtils.hideNavigationBar(it)
                WindowUtils.resumeAfterShow(it)
            }
        }
    }

    /**
     * Re-runs bindContent, which also logs the show analytics event again.
     */
    fun refresh(){
        bindContent()
    }

    fun isShowing():Boolean{
        // Returns false before the dialog is created and after it is gone.
        return dialog?.isShowing?:false
    }
}
