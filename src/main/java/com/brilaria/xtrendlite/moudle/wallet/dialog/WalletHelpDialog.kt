/*
 * A wallet help dialog sits at the bottom of the screen and offers up to three links: a web page
 * explaining credit, a video opened with the stored live id and title, and a "mission" scheme
 * route that is shown only when ModuleSwitch.isShowTask() is true. onCreate reads the live id and
 * title back from the arguments, onCreateView inflates the layout when the base class supplies no
 * view, and onViewCreated fills the labels and wires the clicks. onStart sizes the window. Each
 * click logs an analytics event and then dismisses the dialog.
 */
package com.brilaria.xtrendlite.moudle.wallet.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import app.binding.WalletCreditDialogHelpBinding
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ApiConfig
import com.brilaria.xtrendlite.moudle.live.NoviceLiveAct
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch

class WalletHelpDialog : BaseDialogFragment  {

    /**
     * Set in onViewCreated from the dialog's context and null before that; the click handlers that
     * use it through ?. or let skip their navigation while it is null.
     */
    var dialogContext : Context? = null;
    var rootView: View? = null;
    private var liveId: String? = null
    private var liveTitle: String? = null
    /**
     * Assigned in onCreateView only when the base class returns no view, and read by
     * onViewCreated.
     */
    private lateinit var binding: WalletCreditDialogHelpBinding
    constructor()
    /**
     * Android recreates fragments through the no-arg constructor, so liveId and liveTitle go in
     * the arguments, which onCreate reads back after recreation too.
     */
    constructor(id:String?, title:String?): this() {
        arguments = Bundle().apply { putString("liveId", id); putString("liveTitle", title) }
    }

    private fun onQaExplainClicked(view: View) {
        AnalyticsUtils.logEvent2(BaseActivity.getLaunchActivity(), "my_wallet_credit_qa_alert_explain")
        // The page title is read through dialogContext, so if that context is null the title
        // passed on is null.
        WebActivity.startWithUrl(getContext(), dialogContext?.resources?.getString(R.string.s9_1), ApiConfig.URL_WHAT_IS_CREDIT_PAGE)
        dismiss()
    }
    private fun onAboutCreditClicked(view: View) {
        AnalyticsUtils.logEvent2(BaseActivity.getLaunchActivity(), "my_wallet_about_credit_show")
        // liveId and liveTitle come from onCreate, so they are still available after the fragment
        // is recreated.
        dialogContext?.let { NoviceLiveAct.startWithVideo(it, liveId, "", liveTitle) }
        dismiss()
    }

    private fun onMissionClicked(view: View) {
        AnalyticsUtils.logEvent2(BaseActivity.getLaunchActivity(), "")
        dialogContext?.let {
            SchemeRouter.openScheme(activity, "mission")
        }
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        AnalyticsUtils.logEvent2(BaseActivity.getLaunchActivity(), "my_wallet_credit_qa_alert_close")
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveId = arguments?.getString("liveId")
        liveTitle = arguments?.getString("liveTitle")

        // setStyle is called here, before any view or dialog exists, so the no-title translucent
        // style takes effect.
        setStyle(STYLE_NO_TITLE, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class may provide the view; if it does, this fragment does not inflate its own.
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        if (rootView == null) {
            binding = WalletCreditDialogHelpBinding.inflate(layoutInflater, container, false)
            rootView = binding.root
        }

        return rootView
    }
    
    override fun onStart() {
        super.onStart()

        // This runs on every start, so the window size and gravity are reapplied each time the
        // dialog is shown again.
        setupWindowLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogContext = dialog?.context

        // Rows are numbered by a text prefix, e.g. "1," followed by the string; when row 3 is
        // hidden, only 1 and 2 remain.
        binding.tvCreditDialogWhy.text = "1," + resources.getString(R.string.s9_177);
        binding.tvCreditDialogWhy.setOnClickListener { onQaExplainClicked(it) }

        binding.tvCreditDialogUse.text = "2," + resources.getString(R.string.s13_121);
        binding.tvCreditDialogUse.setOnClickListener { onAboutCreditClicked(it) }

        binding.tvCreditDialogGet.text = "3," + resources.getString(R.string.s9_179);
        binding.tvCreditDialogGet.setOnClickListener { onMissionClicked(it) }

        // The mission row is shown or removed from the same switch at each view creation; GONE
        // also frees its space in the layout.
        if (ModuleSwitch.isShowTask()) {
            binding.tvCreditDialogGet?.visibility = View.VISIBLE
        } else {
            binding.tvCreditDialogGet?.visibility = View.GONE
        }

        binding.imgClose?.setOnClickListener { onCloseClicked(it) }

        // The show event is logged once per view creation, so a recreated dialog logs it again.
        AnalyticsUtils.logEvent2(BaseActivity.getLaunchActivity(), "my_wallet_credit_qa_alert_show")
    }

    /**
     * Full-width and content-height at the bottom gravity make the dialog span the screen's bottom
     * edge like a sheet.
     */
    fun setupWindowLayout() {
        val window = dialog?.window
        val attributes = window?.attributes

        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
