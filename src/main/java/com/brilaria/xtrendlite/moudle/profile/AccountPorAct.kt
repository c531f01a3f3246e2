/*
 * Screen for uploading residence-proof images, built on ProfileV2VM for loading proof status and
 * submitting images, and on MeViewModel for a profile check that decides which follow-up prompt to
 * show. onCreate wires the views, registers the proof observers and starts the proof load, then
 * initData registers the profile and contact-way observers and starts the profile load. Each proof
 * response updates the upload widget, the tabs, the bottom bar and the status banner. Submitting
 * sends the joined image URLs and, on success, opens AccountPorCompletedAct and finishes. Leaving
 * goes through exitToHome, which can first offer to save new images; proofInfo, proofType,
 * bannerLink and needReload are shared between these paths.
 */
package com.brilaria.xtrendlite.moudle.profile

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import binding.AccountPorBinding
import app.model.ProofObj
import app.model.VerifyModel
import app.model3.BindRequest

import com.common.lib.pick.ImageOnlyLifeObs
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.funds.view.CustomAppButton
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel
import com.brilaria.xtrendlite.moudle.profile.events.PlaceholderEvent
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ScreenUtil2
import com.brilaria.xtrendlite.tools.SpanTextUtils
import com.brilaria.xtrendlite.tools.StringUtils2

import java.util.HashMap

import com.rynatsa.xtrendlite.R

import de.greenrobot.event.EventBus

import web.WebLinkDialog

/**
 * Handles its own submit, help, add-page and banner clicks through onClick, which dispatches on
 * the view id.
 */
class AccountPorAct : BaseActivity(), View.OnClickListener {

    /**
     * Intent extra; the value "register" changes how exitToHome behaves and stops the contact-way
     * request in the profile observer.
     */
    var sourcePage: String? = null
    /**
     * credit, rechargeType and taskCredit are passed unchanged to every loadProofInfo call.
     */
    var credit: String? = null
    var rechargeType: String? = null
    var taskCredit: String? = null
    /**
     * Filled from the extra that startWithReUpload puts on the intent.
     */
    var reUpload: String? = null
    var binding: AccountPorBinding? = null
    /**
     * Last successful proof response; null until the first load succeeds, and exitToHome compares
     * the current URLs against its stored picture.
     */
    var proofInfo: ProofObj? = null
    /**
     * Shows a sample image in a dialog. Its width is the screen width minus margin_56dp; for
     * example, a 1080 px screen at 3x density gives 1080 - 168 = 912 px.
     */
    private val sampleClickListener = View.OnClickListener {
        AnalyticsUtils.logEvent(this, "sample_proof_of_residence")
        val dialog = Dialog(this, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)
        dialog.setContentView(R.layout.profile_dlg_proof)
        val iv = dialog.findViewById<ImageView>(R.id.iv)
        val btn = dialog.findViewById<CustomAppButton>(R.id.btn_got_it)
        iv?.setImageResource(R.drawable.profile_ic_por_sample)
        btn?.setOnClickListener {
            AnalyticsUtils.logEvent(this, "got_it_dialog_sample_proof_or_residence")
            dialog.dismiss()
        }
        // lp is the window's own attributes object, so the width and height set here apply when
        // show() attaches the window.
        val lp = dialog.window!!.attributes
        lp.width = ScreenUtil2.getScreenWidth(this) - resources.getDimensionPixelSize(R.dimen.margin_56dp)
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.show()
    }
    /**
     * Reset on every proof load and set to STATE_APPROVED only when the proof config holds a proof
     * of type "1"; submitProof then requires at least two images.
     */
    var proofType: Int = STATE_UNKNOWN
    /**
     * Must be non-null before initView runs, because initView hands it to proofResidence through
     * setPrickRightCallback.
     */
    var imageObserver: ImageOnlyLifeObs? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountPorBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding?.root, true)
        setTitleText(getString(R.string.s32_86))

        // 初始化 ImageOnlyLifeObs
        imageObserver = ImageOnlyLifeObs(this.activityResultRegistry)
        // Added in onCreate so the observer gets lifecycle callbacks from the activity's first
        // state onward.
        lifecycle.addObserver(imageObserver!!)

        // 获取传递的参数
        sourcePage = intent.getStringExtra("sourcePage")
        credit = intent.getStringExtra("credit")
        rechargeType = intent.getStringExtra("rechargeType")
        taskCredit = intent.getStringExtra("taskCredit")
        // "1" (VALUE_FILL_ABOUT_YOU) and "2" both trigger the follow-up dialog in initData; any
        // other value skips it.
        ifToFillAY = intent.getStringExtra("ifToFillAY")

        reUpload = intent.getStringExtra("reUpload")
        // The order matters: initView needs imageObserver, and initViewModel must assign the
        // lateinit viewModel before loadProofInfo and initData read it, otherwise an
        // UninitializedPropertyAccessException is thrown.
        initView()
        initViewModel()
        viewModel.loadProofInfo(sourcePage, credit, rechargeType, taskCredit, "2")

        initData()
    }


    private fun initData() {
        // The dialog opens at once, before any load result arrives. On confirm, "1" opens the
        // about-you page with sourcePage, while "2" starts the contact bind flow. Both buttons
        // then leave through super_exitToHome, which skips the save prompt in this class's
        // exitToHome.
        if (ifToFillAY == VALUE_FILL_ABOUT_YOU || ifToFillAY == "2") {
            AnalyticsUtils.logEvent(this, "show_write_ay_dialog")

            DialogHelper.showDualButtonDialogMediumText(
                this,
                getString(R.string.s32_489),
                getString(R.string.s32_488),
                getString(R.string.s6_58),
                getString(R.string.s6_122),
                DialogModule.DialogClickListener { dialog, view ->
                    AnalyticsUtils.logEvent(this, "click_know_ay_dialog")
                    if (ifToFillAY == VALUE_FILL_ABOUT_YOU) {
                        val params = hashMapOf<String, String>()
                        sourcePage?.let { params["sourcePage"] = it }
                        SchemeRouter.openUrlWithParams(this, "profileAboutYou", params)
                    } else if (ifToFillAY == "2") {
                        BindStartUtil.startBindAct(
                            BindRequest()
                                .setOtherHandleType(BindRequest.TYPE_CONTACT)
                                .setSourceType(-3)
                        )
                    }
                    super_exitToHome()
                    dialog.dismiss()
                },
                DialogModule.DialogClickListener { dialog, view ->
                    dialog.dismiss()
                    super_exitToHome()
                }
            )
        }

        // Contact-way types "2" to "5" open the contact dialog; a null type falls back to "0"
        // through ListUtils.NVL and does nothing. With ifToFillAY "2" the dialog is suppressed,
        // because the bind prompt already covers it. A success with null data throws at data!!.
        viewModel.contactWayState.observe(this) {
            if (it.isSuccess) {
                when (ListUtils.NVL(it.data!!.type, "0")) {
                    "2", "3", "4", "5" -> {
                        if (ifToFillAY != "2") {
                            showContactDialog()
                        }
                    }
                    else -> {

                    }
                }
            }
        }

        // Status 0 requests the contact way, except in the register flow. Any other status logs
        // the event, then either shows the same follow-up dialog again (ifToFillAY "1" or "2") or
        // requests the contact way, and in that branch the register flow does not block the
        // request.
        meViewModel.getProfileList().observe(this) {
            if (it.isSuccess) {
                if (it.data?.getStatus() == 0) {
                    if (sourcePage != "register") {
                        viewModel.requestLimitContactWay(BindRequest.TYPE_CONTACT.toString())
                    }
                } else {
                    AnalyticsUtils.logEvent(this, "show_write_ay_dialog")

                    if (ifToFillAY == VALUE_FILL_ABOUT_YOU
                        || ifToFillAY == "2"
                    ) {
                        DialogHelper.showDualButtonDialogMediumText(
                            this,
                            getString(R.string.s32_489),
                            getString(R.string.s32_488),
                            getString(R.string.s6_58),
                            getString(R.string.s6_122),
                            DialogModule.DialogClickListener { dialog, view ->
                                AnalyticsUtils.logEvent(this, "click_know_ay_dialog")
                                if (ifToFillAY == VALUE_FILL_ABOUT_YOU) {
                                    val params = hashMapOf<String, String>()
                                    sourcePage?.let { params["sourcePage"] = it }
                                    SchemeRouter.openUrlWithParams(this, "profileAboutYou", params)
                                } else if (ifToFillAY == "2") {
                                    // In the register flow, confirming with "2" only leaves the
                                    // screen and does not start the bind activity.
                                    if (sourcePage != "register"){
                                        BindStartUtil.startBindAct(
                                            BindRequest()
                                                .setOtherHandleType(BindRequest.TYPE_CONTACT)
                                                .setSourceType(-3)
                                        )
                                    }
                                }
                                exitPage(this)
                                dialog.dismiss()
                            },
                            DialogModule.DialogClickListener { dialog, view ->
                                dialog.dismiss()
                                exitPage(this)
                            }
                        )
                    } else {
                        viewModel.requestLimitContactWay(BindRequest.TYPE_CONTACT.toString())
                    }
                }
            }
        }
        // The observer registered above receives this result.
        meViewModel.loadProfileList("2")

    }



    /**
     * Sets up the upload widget with at most two items, with tvProofMore as its add-more
     * placeholder and with the image picker observer.
     */
    private fun initView() {
        binding?.ivProofHelp?.setOnClickListener(this)
        binding?.llDisabled?.isEnabled = false

        binding?.proofResidence?.limitCount = 2
        binding?.tvProofMore?.let { binding?.proofResidence?.bindPlaceholderView(it) }
        binding?.proofResidence?.setSampleClickListener(sampleClickListener)
        binding?.proofResidence?.setPrickRightCallback(imageObserver)

        binding?.proofTabLayout?.let {
            it.setOptionEvent("option_proof_of_residence_")
        }
        // The click callback logs the customer-service event; the final argument is the link
        // target handed to SpanTextUtils.
        SpanTextUtils.setPlainHtmlLinks(binding?.tvHelp, getString(R.string.s32_88), R.color.app_btn_color, null, {
            AnalyticsUtils.logEvent(this, "customer_service_account_verification")
            false
        }, "bkfxgo://customerService")

        binding?.tvProofMore?.setOnClickListener(this)

        binding?.proofResidence?.setSampleClickListener(sampleClickListener)
         binding?.proofResidence?.refreshViews()

        binding?.proofTabLayout?.dialogTitleText = getString(R.string.s32_483)
        binding?.btnSubmit?.setOnClickListener(this)

        binding?.llProBanner?.setOnClickListener(this)

        // In the register flow the close icon routes to the overridden exitToHome, so the save
        // prompt still applies there.
        if (sourcePage == "register") {
            setRightIconVisible(false)
            setRightIconRes(R.drawable.dlg_icon_close_48) {
                exitToHome()
            }
        }
    }


    /**
     * ctx is ignored; the call goes straight to BaseActivity's exit.
     */
    private fun exitPage(ctx: AccountPorAct) {
        super_exitToHome()
    }

    /**
     * Calls BaseActivity.exitToHome directly, so lambdas can leave without going back through this
     * class's override and its save prompt.
     */
    private fun super_exitToHome() {
        super.exitToHome()
    }

    /**
     * Both buttons dismiss the dialog and leave the screen; only confirm starts the contact bind
     * flow first. view!! throws if the dialog passes a null view.
     */
    private fun showContactDialog() {
        AnalyticsUtils.logEvent(this, "show_contact_dialog_not_T5")
        DialogHelper.showDualButtonDialogMediumText(
            this,
            getString(R.string.s32_489),
            getString(R.string.s32_500),
            getString(R.string.s6_58),
            getString(R.string.s6_122),
            { dialog, view ->
                AnalyticsUtils.logEvent(view!!.context, "click_compele_contact_not_T5")
                dialog.dismiss()
                BindStartUtil.startBindAct(BindRequest()
                    .setOtherHandleType(BindRequest.TYPE_CONTACT)
                    .setSourceType(-3))
                super_exitToHome()
            },
            { dialog, view ->
                AnalyticsUtils.logEvent(view!!.context, "click_later_contact_not_T5")
                dialog.dismiss()
                super_exitToHome()
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Hands picker results to the upload widget after the base class has handled them.
        binding?.proofResidence?.onItemActivityResult(requestCode, resultCode, data)
    }


    override fun onResume() {
        super.onResume()
        // Set only after a failed proof load that ErrorHandler.handleTokenError handled. It is
        // cleared before reloading, so one flag causes one reload.
        if (needReload) {
            needReload = false
            viewModel.loadProofInfo(sourcePage, credit, rechargeType, taskCredit, "2")
        }
    }

    override fun exitToHome() {
        // The register flow always asks first. Confirm submits only when images are present, so
        // with none the dialog just closes and the user stays. Cancel leaves.
        if (sourcePage == "register") {
            DialogHelper.showDualButtonDialogMediumText(
                this@AccountPorAct,
                "",
                getString(R.string.s32_110),
                getString(R.string.s32_281),
                getString(R.string.s32_111),
                DialogModule.DialogClickListener { dialog, view ->
                    dialog.dismiss()

                    if (!binding?.proofResidence?.getUrlsJoined().isNullOrEmpty()) {
                        submitProof()
                    }
                },
                DialogModule.DialogClickListener { dialog, view ->
                    dialog.dismiss()
                    super_exitToHome()
                }
            )
        } else {

            // True when the loaded proof is not editable or the current URLs equal the stored
            // picture. With proofInfo still null it is false, so any selected image triggers the
            // prompt. Example: editable 1, stored "a.jpg", current "a.jpg,b.jpg" gives false,
            // which leads to the prompt.
            val isEmpty = proofInfo != null && (proofInfo!!.getEditable() != 1
                    || binding?.proofResidence?.getUrlsJoined() == proofInfo!!.getProofResidencePic())

            if (!isEmpty && binding?.proofResidence?.getUrlsJoined()?.isNotEmpty() == true) {
                DialogHelper.showDualButtonDialogMediumText(
                    this@AccountPorAct,
                    "",
                    getString(R.string.s32_110),
                    getString(R.string.s32_281),
                    getString(R.string.s32_111),
                    DialogModule.DialogClickListener { dialog, view ->
                        dialog.dismiss()

                        // Confirm opens a second dialog, and its SubmitDialogListener calls
                        // submitProof.
                        DialogHelper.showStyledSimpleDialog(
                            this@AccountPorAct,
                            2,
                            getString(R.string.s32_307),
                            getString(R.string.s32_281),
                            SubmitDialogListener(this@AccountPorAct)
                        )
                    },
                    DialogModule.DialogClickListener { dialog, view ->
                        dialog.dismiss()
                        super_exitToHome()
                    }
                )
            } else {
                super.exitToHome()
            }
        }
    }


    private fun submitProof() {
        // An empty upload shows an error dialog, marks the widget and stops before any request.
        if (binding?.proofResidence?.getUrlsJoined().isNullOrEmpty()) {
            DialogHelper.showStyledSimpleDialog(
                this@AccountPorAct,
                2,
                getString(R.string.s32_103),
                getString(R.string.s32_104),
                NoOpDialogListener()
            )
            binding?.proofResidence?.showUploadError()

            return
        }
        Log.d("", "地址证明:" + binding?.proofResidence?.getUrlsJoined())

        // When two images are required, a joined string without a comma fails: "u1" is rejected
        // and "u1,u2" is accepted. The page then scrolls to the widget.
        if (proofType == STATE_APPROVED) {
            // 需要多张图片（以逗号分隔）
            if (StringUtils2.isEmpty(binding?.proofResidence?.getUrlsJoined())
                || !binding?.proofResidence?.getUrlsJoined()!!.contains(",")
            ) {
                binding?.proofResidence?.showUploadError()
                DialogHelper.showStyledSimpleDialog(
                    this@AccountPorAct,
                    2,
                    getString(R.string.s32_103),
                    getString(R.string.s32_104),
                    DismissDialogListener()
                )

                val scrollView = binding?.scrollView
                val target = binding?.proofResidence

                if (target != null && scrollView != null) {
                    // This offset is relative to the ScrollView's content, which is what
                    // smoothScrollTo expects.
                    val targetStartY = getViewTopOffset(target)
                    scrollView.smoothScrollTo(0, targetStartY)
                }

                return
            }
        }

        // reConfirm is sent as "true" or "false"; a null proofInfo sends "false". The result
        // arrives in submitProfileUploadPorState.
        val params: MutableMap<String, String> = HashMap()
        params["proofResidencePic"] = binding?.proofResidence?.getUrlsJoined() ?: ""
        params["reConfirm"] = (proofInfo?.isReConfirm() ?: false).toString()
        viewModel.submitProfileUploadPor(params)
    }

    /**
     * Adds up the top of the view and of each ancestor until it reaches the ScrollView or a parent
     * that is not a View. Example: a view at top 40 inside a layout at top 300 gives 340; the
     * ScrollView's own top is not added.
     */
    fun getViewTopOffset(view: View): Int {
        var top = view.top
        var parent = view.parent
        while (parent is View && parent !is ScrollView) {
            top += (parent as View).top
            parent = (parent as View).parent
        }
        return top
    }


    override fun onClick(v: View?) {
        // Every click is tracked before the dispatch on id.
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v)
        when (v?.id) {
            R.id.btn_submit -> {
                submitProof()
            }

            R.id.iv_proof_help -> {
                AnalyticsUtils.logEvent(this, "icon_proof_of_residence_account_verification")
                DialogUtils.showTitleContentDialog(
                    this,
                    resources.getString(R.string.s32_89),
                    resources.getString(R.string.s32_90),
                    resources.getString(R.string.s32_114), null
                )
            }

            R.id.tv_proof_more -> {
                AnalyticsUtils.logEvent(this, "click_to_upload_another_page")
                // Adds one more upload slot and redraws the widget.
                binding?.proofResidence?.createItemView()
                binding?.proofResidence?.refreshViews()

            }

            R.id.ll_pro_banner -> {
                // bannerLink is set only by a proof response with showBanner 1, so before that the
                // click does nothing.
                if (StringUtils2.isNotEmpty(bannerLink)) {
                    WebLinkDialog(bannerLink, true)
                        .show(supportFragmentManager.beginTransaction(), "por")
                }
            }
        }
    }


    // ==================== ViewModel 绑定 ====================
    private lateinit var viewModel: ProfileV2VM

    /**
     * Set when a token error is handled during a proof load; onResume reads and clears it.
     */
    private var needReload = false
    /**
     * Registers both observers. It must run before any loadProofInfo or submitProofileUploadPor
     * call reads the lateinit viewModel.
     */
    fun initViewModel() {
        viewModel = ViewModelProvider(this)[ProfileV2VM::class.java]
        viewModel.proofInfoState.observe(this) { response ->
            if (response != null) {
                if (response.isSuccess) {
                    (response.data as ProofObj?)?.also { data ->
                        proofInfo = data
                        if (data.getProofConfig() != null) {
                            binding?.proofTabLayout?.setProofs(data.getProofConfig()!!.getProofs())
                            if (!StringUtils2.isEmpty(data.getProofResidencePic())) {
                                binding?.proofTabLayout?.setSubType(data.getSubType()?.toIntOrNull())
                            }
                        }
                        // Kotlin binds && tighter than ||, so this reads status 1, or status 2
                        // with auditState not 2. finish() does not end this block, so the views
                        // below are still updated.
                        if (1 == data.getStatus() || 2 == data.getStatus() && data.getAuditState() != 2) {
                            AccountPorCompletedAct.start(this)
                            this.finish()
                        }
                        // Hides the tabs and the add-more link when status is 1 or when status 2
                        // has auditState 0; showReConfirmState later shows them again if
                        // isReConfirm is true.
                        if (data.getAuditState() == 0 && data.getStatus() == 2 || data.getStatus() == 1) {
                            binding?.proofTabLayout?.visibility = View.GONE
                            binding?.tvProofMore?.visibility = View.GONE
                        }
                        proofType = STATE_UNKNOWN
                        data.getProofConfig()?.getProofs()?.forEach { proof ->
                            if ("1" == proof.getType()) {
                                proofType = STATE_APPROVED
                            }
                        }
                        // 1 is STATE_APPROVED; only that case passes proofType to the widget.
                        if (1 == proofType) {
                            binding?.proofResidence?.setResidenceProof(
                                data.isReConfirm(), data.getProofResidencePic(), data.getPicRemark(),
                                data.getRejectReason(), data.getRejectTitle(), data.getRejectTip(),
                                data.getStatus(), data.getAuditState(), data.getAuditTime(), proofType,
                                data.getExampleUrl()
                            )
                        } else {
                            binding?.proofResidence?.setResidenceProof(
                                data.isReConfirm(), data.getProofResidencePic(), data.getPicRemark(),
                                data.getRejectReason(), data.getRejectTitle(), data.getRejectTip(),
                                data.getStatus(), data.getAuditState(), data.getAuditTime(),
                                data.getExampleUrl()
                            )
                        }
                        binding?.proofResidence?.refreshViews()
                        // Any editable value other than 0 or 1 leaves the bottom bar as it was.
                        when (data.getEditable()) {
                            0 -> binding?.llBottom?.visibility = View.GONE
                            1 -> binding?.llBottom?.visibility = View.VISIBLE
                        }
                        if (!StringUtils2.isEmpty(data.getTipText())) {
                            binding?.tvStatus?.visibility = View.VISIBLE
                            binding?.tvStatus?.text = data.getTipText()
                            binding?.tvStatus?.setTextColor(
                                ContextCompat.getColor(this, com.landaria.echatsdk.R.color.white)
                            )
                            binding?.tvStatus?.setBackgroundTintList(R.color.color_517EFF)
                        }
                        if (1 == data.getShowBanner()) {
                            binding?.llProBanner?.visibility = View.VISIBLE
                            bannerLink = data.getBannerLink()
                        } else {
                            binding?.llProBanner?.visibility = View.GONE
                        }
                        // Overwrites the tip text and colors set above, because the re-confirm
                        // notice takes priority.
                        if (data.isReConfirm()) {
                            binding?.tvStatus?.visibility = View.VISIBLE
                            binding?.tvStatus?.text = resources.getString(R.string.s32_364)
                            binding?.tvStatus?.setTextColor(
                                ContextCompat.getColor(this, R.color.color_866800)
                            )
                            binding?.tvStatus?.setBackgroundResource(R.drawable.white_round_8dp)
                            binding?.tvStatus?.setBackgroundTintList(R.color.color_FFDD66)
                            showReConfirmState()
                        }
                    }

                } else {
                    // When handleTokenError returns true, the reload waits for the next onResume;
                    // any other error shows a toast.
                    if (ErrorHandler.handleTokenError(
                            this,
                            response.errorCode,
                            response.errorInfo
                        )
                    ) {
                        needReload = true
                    } else {
                        this.showToast(response.errorInfo)
                    }
                }
            }
        }

        // 观察地址证明提交结果
        viewModel.submitProfileUploadPorState.observe(this) { response ->
            if (response != null) {
                // A success with data formats preVerifyDate, opens the completed screen with the
                // submit dialog type, posts PlaceholderEvent and finishes. A success without data
                // shows a dialog whose button does the same without the bundle.
                if (response.isSuccess) {
                    if (response.data != null) {
                        // Throws ClassCastException if data is not a VerifyModel.
                        val m = response.data as VerifyModel
                        val data = DateUtils.formatDate(this@AccountPorAct, m.preVerifyDate)
                        AnalyticsUtils.logEvent(this, "show_submit_success_por_dialog")

                        val bundle = Bundle()
                        bundle.putString(
                            "dialogType",
                            AccountPorCompletedAct.getSubmitDialogType()
                        )
                        bundle.putString("preVerifyDate", data)
                        if (sourcePage == "register") {
                            // The completed screen receives sourcePage only in the register flow.
                            bundle.putString("sourcePage", sourcePage)
                        }


                        AccountPorCompletedAct
                            .startWithBundle(this@AccountPorAct, bundle)

                        EventBus.getDefault().post(PlaceholderEvent())
                        this.finish()

                    } else {
                        DialogUtils.createNegPosDialog(
                            this, getString(R.string.s32_307),
                            null,
                            resources.getString(R.string.s32_104),
                            false,
                            null) {
                            AccountPorCompletedAct.start(this@AccountPorAct)

                            EventBus.getDefault().post(PlaceholderEvent())
                            this@AccountPorAct.finish()
                            false
                        }
                    }
                } else { // 提交失败，显示错误提示
                    this.showToast(response.errorInfo)
                }
            }
        }
    }

    /**
     * Forces the tabs, the bottom bar and the add-more link to be visible, and restyles the submit
     * button for re-confirmation.
     */
    fun showReConfirmState() {
        binding?.proofTabLayout?.visibility = View.VISIBLE
        binding?.llBottom?.visibility = View.VISIBLE
        binding?.btnSubmit?.setBackgroundTintList(R.color.color_527dff)
        binding?.btnSubmit?.setTextColor(resources.getColor(com.landaria.echatsdk.R.color.white))
        binding?.btnSubmit?.text = resources.getString(R.string.s1_58)
        binding?.tvProofMore?.visibility = View.VISIBLE
    }

    /**
     * STATE_APPROVED and STATE_UNKNOWN are the values proofType takes; VALUE_FILL_ABOUT_YOU is
     * compared with ifToFillAY.
     */
    companion object {
        // 状态常量
        const val STATE_APPROVED: Int = 1
        const val STATUS_NONE: Int = 0
        const val STATUS_APPROVED: Int = 1
        const val STATUS_PENDING: Int = 2
        const val STATUS_REJECTED: Int = 3
        const val STATE_UNKNOWN: Int = 0

        const val VALUE_FILL_ABOUT_YOU: String = "1"


        @JvmStatic
        fun startWithReUpload(context: Context, reUpload: String) {
            val intent = Intent(context, AccountPorAct::class.java)
                .putExtra("reUpload", reUpload)
            context.startActivity(intent)
        }

        /**
         * Starts the screen with no extras, so every intent field read in onCreate is null.
         */
        fun startDefault(context: Context) {
            val intent = Intent()
            intent.setClass(context, AccountPorAct::class.java)
            context.startActivity(intent)
        }
    }

    var ifToFillAY: String? = null

    var bannerLink: String? = null



    /**
     * Created on first access in initData and scoped to this activity.
     */
    val meViewModel: MeViewModel by lazy {
        ViewModelProvider(this)[MeViewModel::class.java]
    }

    /**
     * Dismisses the dialog before submitting, so any error dialog from submitProof is not stacked
     * under it.
     */
    internal class SubmitDialogListener(private val activity: AccountPorAct) :
        DialogModule.DialogClickListener {
        override fun onClick(dialog: DialogInterface, view: View?) {
            dialog.dismiss()
            activity.submitProof()
        }
    }

    /**
     * Only dismisses the dialog; DismissDialogListener below does the same.
     */
    internal class NoOpDialogListener : DialogModule.DialogClickListener {
        override fun onClick(dialog: DialogInterface, view: View?) {
            dialog.dismiss()
        }
    }

    internal class DismissDialogListener : DialogModule.DialogClickListener {
        override fun onClick(dialog: DialogInterface, view: View?) {
            dialog.dismiss()
        }
    }
}
