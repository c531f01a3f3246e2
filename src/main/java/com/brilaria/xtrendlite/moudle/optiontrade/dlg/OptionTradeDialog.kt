/*
 * Shows a dialog built from an OptionTradeFirstObj: its title, its HTML content and description,
 * and a button, all styled for light or night mode. The factory sets the size and stores the
 * object in the arguments bundle. onCreate reads the object back, and onViewCreated binds the
 * content and attaches the click listeners. The close icon logs its analytics event and dismisses.
 * The submit button logs its event, may rewrite its scheme URL, opens that URL and then dismisses.
 * Window setup runs both in show and in onStart.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.dlg

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.binding.DlgOptionTradeFirstBinding
import app.theme.NightModeHelper
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.config.QuickModeRouter
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeFirstObj
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DrawableUtils
import com.brilaria.xtrendlite.tools.WindowUtils

class OptionTradeDialog : BaseDialogFragment() {

    private var binding: DlgOptionTradeFirstBinding? = null
    private var firstObj: OptionTradeFirstObj? = null

    companion object Factory {
        /**
         * When isBottomShow is true, the dialog gets a width ratio of 0.5 and a height ratio of
         * 0.73. Otherwise it gets a width ratio of 0.9 and a height ratio of -1f, which is passed
         * to setHeightRatio as it stands.
         */
        fun create(outsideDismiss: Boolean,
                   cancelable: Boolean,
                   style: Int,
                   optionTradeFirstObj: OptionTradeFirstObj,
                   isBottomShow: Boolean): OptionTradeDialog {
            val dialog = OptionTradeDialog()
            dialog.setOutsideCancelable(outsideDismiss)
            dialog.setCancelable(cancelable)
            dialog.setGravity(style)
            if(isBottomShow){
                dialog.setWidthRatio(0.5f)
                dialog.setHeightRatio(0.73f)
            }else{
                dialog.setWidthRatio(0.9f)
                dialog.setHeightRatio(-1f)
            }
            dialog.setShowBottom(isBottomShow)
            val bundle = Bundle()
            // This key must match the one read in onCreate, or firstObj stays null and the dialog
            // dismisses itself.
            bundle.putSerializable("OptionTradeFirstObj", optionTradeFirstObj)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // If the key is missing, the nullable cast yields null instead of throwing.
            firstObj = arguments?.getSerializable("OptionTradeFirstObj") as OptionTradeFirstObj?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DlgOptionTradeFirstBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so the destroyed view is not held. All later access uses safe
        // calls, so any late call becomes a no-op.
        binding = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // On a first show the DialogFragment has not created its dialog yet, so this block is
        // skipped. onStart applies the same window setup once the dialog exists.
        dialog?.window?.run {
            WindowUtils.setupWindow(this)
        }
        // commit is asynchronous, so the dialog window may still be null for the block that
        // follows.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commit()
        dialog?.window?.run {
            WindowUtils.setWindowFlags(this)
            WindowUtils.setWindowAnimation(this)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            WindowUtils.setupWindow(it)
            WindowUtils.setWindowFlags(it)
            WindowUtils.setWindowAnimation(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
        initListener()
    }

    private fun bindContent() {
        // Without data there is nothing to render, so the dialog closes before any styling or
        // logging.
        if(firstObj == null){
            dismiss()
            return
        }
        // In light mode the colors come from the paired resources (for example
        // color_FFFFFF_or_25282F). In night mode they come from fixed dark-palette resources.
        val isLightMode = NightModeHelper.isNightModeActive(requireContext()) == false
        if (isLightMode) {
            binding?.layoutReward?.background = DrawableUtils.getTintedDrawable(
                context,
                R.drawable.white_round_4dp, com.netease.nim.uikit.R.color.color_FFFFFF_or_25282F
            )
            binding?.layoutHead?.background = DrawableUtils.getTintedDrawable(
                context,
                R.drawable.white_round_4dp_top, R.color.color_F2F3F9_or_33363E
            )
            binding?.ivDlgClose?.setImageResource(R.drawable.dlg_icon_close_48)
            binding?.tvCreateTitle?.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_252C58_or_D7DADF))
            binding?.tvContent?.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_252C58_or_D7DADF))
            binding?.tvSubContent?.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_252C58_or_D7DADF))
        } else {
            binding?.layoutReward?.background = DrawableUtils.getTintedDrawable(
                context,
                R.drawable.white_round_4dp, R.color.color_25282F
            )
            binding?.layoutHead?.background = DrawableUtils.getTintedDrawable(
                context,
                R.drawable.white_round_4dp_top, R.color.color_33363E
            )
            binding?.ivDlgClose?.setImageResource(R.drawable.ic_dlg_close_night)
            binding?.tvCreateTitle?.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_D7DADF))
            binding?.tvContent?.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_D7DADF))
            binding?.tvSubContent?.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_D7DADF))
        }
        binding?.tvCreateTitle?.text = firstObj?.title
        binding?.tvContent?.text = Html.fromHtml(firstObj?.content)
        binding?.tvSubContent?.text = Html.fromHtml(firstObj?.description)
        binding?.btnSubmit?.text = firstObj?.buttonText
        // A parse is attempted only when the value starts with "#". Color.parseColor throws
        // IllegalArgumentException for a malformed value such as "#XYZ", and the catch below
        // absorbs it.
        if(!firstObj?.buttonColor.isNullOrEmpty() && firstObj?.buttonColor?.startsWith("#") == true){
            try {
                binding?.btnSubmit?.setBackgroundDrawable(DrawableUtils.getColoredDrawable(context,R.drawable.white_round_4dp,
                    Color.parseColor(firstObj?.buttonColor ?: "#00BE7C")))
            } catch (e: IllegalArgumentException) {
                // An unparsable color leaves the layout background in place.
            }
        }
        // The show event is logged each time the view is created, so it is logged again if the
        // view is recreated.
        AnalyticsTracker.logEvent2(context, firstObj?.showBuryPoint)
    }
    private fun initListener(){
        // onCopyClick handles the close icon. It logs closeBuryPoint and dismisses.
        binding?.ivDlgClose?.setOnClickListener { onCopyClick(it) }
        binding?.btnSubmit?.setOnClickListener { onActionClick(it) }
    }
    private fun onCopyClick(v: View) {
        AnalyticsTracker.logEvent2(context,firstObj?.closeBuryPoint)
        dismiss()
    }
    private fun onActionClick(v: View){
        AnalyticsTracker.logEvent2(context, firstObj?.buttonBuryPoint ?: "")
        // The URL is rewritten only outside option mode and only when its scheme path is
        // "optionTask". A "tab" parameter equal to "new" swaps in the fixed mission URL. Any other
        // value replaces every "optionTask" substring, so a URL containing "optionTask?tab=old"
        // becomes "mission?tab=old".
        var url = firstObj?.buttonProtocol
        if (!QuickModeRouter.isOptionMode() && "optionTask".equals(
                SchemeRouter.getSchemePath(v.context, url)
            )
        ) {
            val scheme = SchemeRouter.parseSchemeParams(url)
            if ("new".equals(scheme["tab"])) {
                url = "bkfxgo://mission?isTask=1"
            } else {
                url = url?.replace("optionTask", "mission")
            }
        }
        // The possibly rewritten URL is opened, and then the dialog dismisses on every button
        // press.
        SchemeRouter.openScheme(context, url)
        dismiss()
    }
}
