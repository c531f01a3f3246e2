/*
 * Shows a reward guide dialog built from an OptionGuideDlgObj passed in the fragment arguments.
 * newInstance sets the cancel, dim, animation and size options and stores the object in a Bundle.
 * onCreate reads the object back, onCreateView inflates one of two layouts chosen by isImmersive,
 * and onViewCreated fills the views for guide type 1 or 2 and wires the buttons. Each button
 * reports an index to the TradeCallback before dismissing, and every dismissal is passed on to an
 * optional dismiss listener.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.dlg

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.common.lib.language.AppButton
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionGuideDlgObj
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.WindowUtils
import cyvaro.TradeCallback

class OptionGuideDialog : BaseDialogFragment() {
    var rootView: View? = null

    var closeIcon: ImageView? = null
    var guideTitle: TextView? = null
    var rewardDesc: TextView? = null
    var rewardLayout: ConstraintLayout? = null
    var headLayout: LinearLayout? = null
    var rewardBg: ImageView? = null
    var rewardVal: TextView? = null
    var rewardType: TextView? = null
    var rewardTitle: TextView? = null
    /**
     * Stays null when the fragment has no arguments; initView then sets nothing and the views keep
     * their layout defaults.
     */
    private var guideInfo: OptionGuideDlgObj? = null
    var listener: TradeCallback? = null
    private var submitButton: AppButton? = null

    /**
     * Called after the dialog is dismissed, by a button or from outside.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        onDismissListener = listener
    }

    /**
     * The base dismissal runs first, then the external listener, so the listener fires whether a
     * button or an outside touch closed the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The key must match the one newInstance uses, or the read returns null and no guide
            // content is filled in.
            guideInfo =
                arguments?.getSerializable("OptionGuideDlgObj") as OptionGuideDlgObj?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Only a true result picks dlg_option_home_guide; any other result picks
        // dlg_quick_home_guide.
        rootView = if (isImmersive() == true) inflater.inflate(
            R.layout.dlg_option_home_guide, container, false
        )
        else {
            inflater.inflate(R.layout.dlg_quick_home_guide, container, false)
        }
        // Must run after rootView is assigned. An id missing from the chosen layout leaves its
        // field null, and the safe calls below then skip that view.
        findViews()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // In immersive mode the three WindowUtils steps run in this order once the dialog window
        // exists.
        if (isImmersive() == true && dialog != null) {
            val dialogWindow = dialog!!.window
            if (dialogWindow != null) {
                WindowUtils.prepareBeforeShow(dialogWindow)
                WindowUtils.applyAfterShow(dialogWindow)
                WindowUtils.finishAfterShow(dialogWindow)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun findViews() {
        closeIcon = rootView?.findViewById(R.id.iv_dlg_close)
        rewardLayout= rootView?.findViewById(R.id.layout_reward)
        headLayout= rootView?.findViewById(R.id.layout_head)
        guideTitle = rootView?.findViewById(R.id.tv_guide_title)
        rewardDesc = rootView?.findViewById(R.id.tv_reward_desc)
        rewardBg = rootView?.findViewById(R.id.iv_reward_bg)
        rewardVal = rootView?.findViewById(R.id.tv_reward_val)
        rewardType = rootView?.findViewById(R.id.tv_reward_type)
        rewardTitle = rootView?.findViewById(R.id.tv_reward_title)
        submitButton = rootView?.findViewById(R.id.btn_submit)
    }

    private fun initView() {
        if (guideInfo != null) {
            // The amount is formatted once with the current currency symbol and reused for the
            // value text and the title strings.
            val amout = CurrencyUtil.concatWithCurrentSymbol(guideInfo!!.amount)
            // Type 1 is a cash reward and type 2 a credit reward; any other type dismisses the
            // dialog right after its view is created.
            when (guideInfo!!.guideType) {
                1 ->  {
                    rewardLayout?.visibility = View.VISIBLE
                    rewardBg?.setImageResource(R.drawable.bg_reward_cash)
                    rewardLayout?.visibility = View.VISIBLE
                    guideTitle?.text = resources.getString(R.string.s6_689)

                    rewardVal?.text = amout
                    rewardType?.text = resources.getString(R.string.s9_158)

                    // The minimum invest amount is formatted with the symbol read from AppSettings
                    // rather than with the current-symbol helper used for the amount.
                    rewardDesc?.text = resources.getString(
                        R.string.s6_692,
                        CurrencyUtil.concatWithSymbol(
                            AppSettings.getInstance().currencySymbol,
                            guideInfo!!.minInvestAmount
                        )
                    )
                    // Html.fromHtml renders any markup in the string resource after the formatted
                    // amount is inserted.
                    rewardTitle?.text =
                        Html.fromHtml(resources.getString(R.string.s6_690, amout))
                }
                2 ->{
                    rewardLayout?.visibility = View.VISIBLE
                    rewardBg?.setImageResource(R.drawable.bg_reward_credit)
                    // Only type 2 recolors the value and type texts; type 1 keeps the layout's
                    // colors.
                    rewardVal?.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_A44929))
                    rewardType?.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_A44929))

                    guideTitle?.text =
                        Html.fromHtml(resources.getString(R.string.s6_665, amout))
                    rewardVal?.text = amout
                    rewardType?.text = resources.getString(R.string.s9_6)

                    rewardDesc?.text = resources.getString(R.string.s6_667)
                    rewardTitle?.text = resources.getString(R.string.s6_666)
                }
                else -> dismiss()
            }
        }
    }

    private fun initListener() {
        // Closing always reports index 0, whatever the guide type.
        closeIcon?.setOnClickListener { v: View? ->
            if (listener != null) {
                listener!!.onIndexChanged(0)
            }
            dismiss()
        }
        submitButton?.setOnClickListener { view: View? ->
            // guide type 2 reports index 2, anything else reports index 0
            if (guideInfo != null && guideInfo!!.guideType == 2) {
                if (listener != null) {
                    listener!!.onIndexChanged(2)
                }
            } else {
                if (listener != null) {
                    listener!!.onIndexChanged(0)
                }
            }
            dismiss()
        }
    }

    /**
     * The window steps around the add run only if a dialog already exists at each check. The
     * commit is scheduled rather than run at once, so the second check can still find no dialog.
     * Unlike onStart, this path does not check isImmersive.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (dialog != null) {
            val dialogWindow = dialog!!.window
            if (dialogWindow != null) {
                WindowUtils.prepareBeforeShow(dialogWindow)
            }
        }
        // commitAllowingStateLoss lets the add go through even after the host has saved its state.
        manager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
        if (dialog != null) {
            val dialogWindow = dialog!!.window
            if (dialogWindow != null) {
                WindowUtils.applyAfterShow(dialogWindow)
                WindowUtils.finishAfterShow(dialogWindow)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reports false before the dialog has been created.
     */
    val isShowing: Boolean
        get() = if (dialog == null) {
            false
        } else dialog!!.isShowing

    fun getSubmitButton(): AppButton? {
        return submitButton
    }

    /**
     * A button set after onViewCreated gets no click listener, because initListener has already
     * run.
     */
    fun setSubmitButton(submitButton: AppButton?) {
        this.submitButton = submitButton
    }

    fun setCallback(handler: TradeCallback) {
        listener = handler
    }

    companion object {
        /**
         * Builds the dialog and returns it unshown. The guide object is needed here because the
         * height depends on its guide type.
         */
        fun newInstance(
            cancelable: Boolean,
            hasDim: Boolean,
            dimAfter: Boolean,
            animType: Int,
            optionGuideDlgObj: OptionGuideDlgObj
        ): OptionGuideDialog {
            val dialog = OptionGuideDialog()
            dialog.setCancelableFlag(cancelable)
            // Without dim the window behind stays undimmed; otherwise the theme's dim is kept.
            if (!hasDim) dialog.setDimAmount(0f)
            dialog.setAnimType(animType)
            dialog.setDimAfter(dimAfter)
            // With dimAfter the dialog is half width, with height 0.72 for guide type 2 and 0.73
            // for any other type. Without it the width is 0.9 and the height is -1.
            if (dimAfter) {
                dialog.setWidthScale(0.5f)
                when (optionGuideDlgObj.guideType) {
                    2 -> dialog.setHeightScale(0.72f)
                    else -> dialog.setHeightScale(0.73f)
                }
            } else {
                dialog.setWidthScale(0.9f)
                dialog.setHeightScale(-1f)
            }
            val args = Bundle()
            // Stored under the same key onCreate reads. The object must be Serializable to survive
            // in the Bundle.
            args.putSerializable("OptionGuideDlgObj", optionGuideDlgObj)
            dialog.arguments = args
            return dialog
        }
    }
}
