package com.brilaria.xtrendlite.moudle.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.AccountPorCompletedBinding
import app.model.PorDetail
import app.model.PorStatus
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.badge.DensityUtils

/**
 * Screen that shows the uploaded documents and their audit steps. The PDF rows and tvRejectReason
 * register this activity as their click listener.
 */
class AccountPorCompletedAct : BaseActivity(), View.OnClickListener {

    /**
     * The when in showPoiInfo uses the literals 1 to 5. STATUS_PENDING, STATUS_APPROVED and
     * STATUS_EXPIRED equal the values of branches 1, 2 and 5.
     */
    companion object {
        const val DEFAULT_TYPE = 2
        const val STATUS_PENDING = 1
        const val STATUS_APPROVED = 2
        const val STATUS_EXPIRED = 5
        private val TAG: String = ""
        private val TRANSLATION_KEY: String = ""
    }

    private var accountInfo: PorDetail? = null

    private var accountInfo2: PorStatus? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ProfileV2VM

    /**
     * Every use goes through ?., so calls made while this is null change nothing. The TextView
     * casts in the failed branch still throw.
     */
    private var binding: AccountPorCompletedBinding? = null

    private var pendingTip: String? = null

    private var applyType: String? = null

    private var applyNo: String? = ""
    private var accountNumber: String? = ""
    private var pendingPorName: String? = ""
    private var email: String? = ""
    private var cardType: String? = ""

    private var editMode = false
    private var isLoading = false
    /**
     * Compared with urgentStatus2 to choose the pending button text.
     */
    private val normalUrgentStatus = 0

    /**
     * showPoiInfo stores the document picture values in bankName and bankCard.
     */
    private var bankName = ""
    private var bankCard = ""
    private var attachmentUrl = ""

    private var stateFlag = false
    /**
     * Branches 3, 4 and 5 set this to 1. showPoiInfo never sets it back to 0, so a later call for
     * status 1 or 2 keeps the earlier value.
     */
    private var reuploadFlag = 0
    /**
     * Filled only by the failed branch. It keeps its previous value when both fail reasons are
     * empty.
     */
    private var failReason = ""

    /**
     * Binds the PoI document previews and the audit step views for the current audit status.
     */
    private fun showPoiInfo(info: PorDetail) {
        AnalyticsUtils.logEvent2(this, "show_poi_schedule")

        val stepBinding = binding?.layoutAuditProcessView

        // Branches 4 and 5 can fix stepThree at 110dp. Resetting to WRAP_CONTENT first keeps that
        // height from carrying over when the same views are bound again for another status.
        stepBinding?.stepThree?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 显示证件信息
        if (info.cardType2 == 1 && !StringUtils2.isEmpty(info.passportPic)) { // 护照
            // The passport picture is used only when cardType2 is 1 and passportPic is non-empty.
            // A passport type with an empty passportPic falls through to the card pictures.
            showAttachment(info.passportPic, binding?.imageView, binding?.webviewImageView)
        } else if (!StringUtils2.isEmpty(info.cardPic12)) {
            showAttachment(info.cardPic12, binding?.imageView, binding?.webviewImageView)
            // The second slot is hidden first and shown again only when cardPic22 is non-null. An
            // empty but non-null string still makes it visible.
            binding?.rl2?.visibility = View.GONE
            info.cardPic22?.let {
                binding?.rl2?.visibility = View.VISIBLE
                showAttachment(it, binding?.imageView2, binding?.webview2ImageView)
            }
        } else {
            // With no picture at all, only rl2 is hidden. rl1 keeps whatever visibility it had.
            binding?.rl2?.visibility = View.GONE
        }

        // Unlike the display check above, this uses cardType2 alone, so bankName can take an empty
        // passportPic. For a passport, bankCard keeps its previous value.
        if (info.cardType2 == 1) { // 护照
            bankName = info.passportPic
        } else {
            bankName = info.cardPic12
            bankCard = info.cardPic22
        }

        // 默认文本。
        stepBinding?.firstOne?.setText(R.string.s13_207)
        stepBinding?.secondOne?.setText(R.string.s11_182)
        stepBinding?.thirdOne?.setText(R.string.s13_208)

        // Default title visibility. The failed branch and the expiry layouts hide both titles.
        binding?.llPoiTitle?.visibility = View.VISIBLE
        binding?.llPorTitle?.visibility = View.GONE
        // Replaced on every call, possibly with null. Each branch reads it only through let, so a
        // null verify model leaves the related time views with their previous text.
        accountInfo2 = info.verifyModel2

        // The when has no else branch. A status outside 1..5 leaves only the default texts, titles
        // and pictures set above.
        val status = resolveDisplayStatus(info)
        when (status) {
            // 待审核
            1 -> {
                LogUtil2.error(TAG, "poi 待审核 =" + status)
                val applyTime = DateUtils.formatTime(this, info.poiUploadTime)
                val submitEndTime = DateUtils.formatTime(this, info.poiAuditTime)
                stepBinding?.firstTwo?.text = applyTime
                stepBinding?.secondTwo?.text = submitEndTime
                // The audit time row is hidden when the formatted audit time is empty.
                if (!StringUtils2.isNotEmpty(submitEndTime)) {
                    stepBinding?.secondTwo?.visibility = View.GONE
                } else {
                    stepBinding?.secondTwo?.visibility = View.VISIBLE
                }

                stepBinding?.secondOne?.setTextColor(resources.getColor(R.color.color_172346))
                stepBinding?.secondOne?.setText(R.string.s11_182)
                // When the verify model is present, this replaces the audit time with the queue
                // line number (formatted with pattern "0") and the expected verify date.
                // Visibility was already chosen from submitEndTime, so this text stays hidden
                // whenever submitEndTime is empty.
                accountInfo2?.let {
                    val finishVerifyTime = DateUtils.formatDate(this, it.preVerifyDateValue)
                    stepBinding?.secondTwo?.text = resources.getString(
                        R.string.s32_419, NumberUtils.format(it.lineNumValue, "0"), finishVerifyTime
                    )
                }
                //step 审核状态修改
                stepBinding?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageTwo?.setImageResource(R.drawable.icon_manual_audit)
                stepBinding?.imageThree?.setImageResource(R.drawable.icon_tag_gray_cashin_disable)
                stepBinding?.dashTwo?.setLineColor(ContextCompat.getColor(this, R.color.color_dfe4f8))

                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_9096BB))
                stepBinding?.thirdOne?.setText(R.string.s11_183)
                // framSubmit is visible only in the pending state. Every other branch hides it.
                binding?.framSubmit?.visibility = View.VISIBLE
                binding?.framSubmit?.setBackgroundColor(
                    ContextCompat.getColor(
                        this, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                    )
                )

                // An urgentStatus2 of 0 selects s32_360. Any other value selects s32_359.
                if (normalUrgentStatus == info.urgentStatus2) {
                    binding?.btnSubmit?.setText(R.string.s32_360)
                } else {
                    binding?.btnSubmit?.setText(R.string.s32_359)
                }

                binding?.rootView?.setBackgroundColor(
                    ContextCompat.getColor(
                        this, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                    )
                )

                // Step colours and icons set above are set again after this call. The lines that
                // follow decide the final look, whatever resetStepViews changes.
                resetStepViews()
                stepBinding?.firstOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.imageOne?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        com.rynatsa.xtrendlite.R.drawable.bg_app_oval_color_3d56ff_or_327fff
                    )
                )
                stepBinding?.firstTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.dashOne?.setDashGap(0f)
                stepBinding?.dashOne?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.dashTwo?.setDashGap(0f)
                stepBinding?.dashTwo?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_CBD1EA_or_84888E
                    )
                )
                stepBinding?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                stepBinding?.secondOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.secondTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.secondThree?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.translateRemark?.visibility = View.GONE
                binding?.llPoiTitle?.visibility = View.VISIBLE
                binding?.llPorTitle?.visibility = View.GONE

                stepBinding?.thirdOne?.visibility = View.VISIBLE
                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))

                binding?.tvReUpload?.visibility = View.GONE
                stepBinding?.imageThree?.setImageResource(R.drawable.icon_tag_gray_cashin_disable)
                stepBinding?.thirdTwo?.visibility = View.GONE
                stepBinding?.fourOne?.visibility = View.VISIBLE

                binding?.viewComLine?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_D9DBEC_or_33363E
                    )
                )
                binding?.llRejectReason?.visibility = View.GONE
                binding?.llPassportTip?.visibility = View.GONE
                binding?.llTranslationTxt?.visibility = View.GONE
                binding?.tvProfileOneTitle?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                binding?.tvProfileTwoTitle?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
                binding?.rl1?.background =
                    ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)
                binding?.rl2?.background =
                    ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)

                binding?.tvProfileOneStatus?.visibility = View.VISIBLE
                binding?.tvProfileTwoStatus?.visibility = View.VISIBLE
                updateStatusViews(1)
                // The fourth step is hidden for pending and approved. Only the expiry layouts in
                // branches 4 and 5 show it.
                stepBinding?.imageFour?.visibility = View.GONE
                stepBinding?.dashThree?.visibility = View.GONE
                stepBinding?.auditStepFour?.visibility = View.GONE
                stepBinding?.fourThree?.visibility = View.GONE
                // Only the pending branch shows this tip. The other branches leave its visibility
                // unchanged.
                binding?.rlPendingTip?.visibility = View.VISIBLE
            }

            // 审核成功
            2 -> {
                LogUtil2.error(TAG, "poi 审核成功 =" + status)
                stepBinding?.stepThree?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                stepBinding?.thirdTwo?.visibility = View.GONE
                stepBinding?.thirdThree?.visibility = View.GONE

                val applyTime = DateUtils.formatTime(this, info.poiUploadTime)
                val submitEndTime = DateUtils.formatTime(this, info.poiAuditTime)
                stepBinding?.firstTwo?.text = applyTime
                stepBinding?.secondTwo?.text = submitEndTime

                stepBinding?.secondOne?.setText(R.string.s11_182)
                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_172346))
                stepBinding?.thirdOne?.setText(R.string.s11_183)

                accountInfo2?.let {
                    val finishVerifyTime =
                        DateUtils.formatTime(this, it.finishVerifyTimeValue)
                    stepBinding?.thirdTwo?.visibility = View.VISIBLE
                    stepBinding?.thirdTwo?.text = finishVerifyTime
                }

                stepBinding?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageTwo?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageThree?.setImageResource(R.drawable.wallet_ic_radio_select)

                updateStatusViews(2)
                // Set only when the status is approved.
                isLoading = true

                // Approved uses s16_153 on both PDF rows, while the other states use s32_83.
                // Clicks on both rows go to this activity's onClick.
                binding?.llPdf?.visibility = View.VISIBLE
                binding?.viewPdf?.setText(R.string.s16_153)
                binding?.llPdf?.setOnClickListener(this)
                binding?.framSubmit?.visibility = View.GONE

                binding?.llPdfSecond?.visibility = View.VISIBLE
                binding?.viewPdfSecond?.setText(R.string.s16_153)
                binding?.llPdfSecond?.setOnClickListener(this)

                // Each preview stores its URL in attachmentUrl before the login-token check runs.
                // It then passes the same URL in a LoginTokenCallbackEvent with code 7.
                // firstPicUrl is read once for each use.
                binding?.ivPreviewOne?.setOnClickListener { view ->
                    com.belrario.mobile.datastatistics.d_2.i(view)
                    AnalyticsUtils.logEvent2(this, "button_see_verified_poi")
                    setAttachmentUrl(firstPicUrl())
                    DialogUtils.checkLoginToken(
                        this, "9999", null, null, LoginTokenCallbackEvent(7, firstPicUrl())
                    )
                }
                binding?.ivPreviewTwo?.setOnClickListener { view ->
                    com.belrario.mobile.datastatistics.d_2.i(view)
                    AnalyticsUtils.logEvent2(this, "button_see_verified_poi")
                    setAttachmentUrl(secondPicUrl())
                    DialogUtils.checkLoginToken(
                        this, "9999", null, null, LoginTokenCallbackEvent(7, secondPicUrl())
                    )
                }
                // The preview buttons are made visible only in the approved state.
                binding?.ivPreviewOne?.visibility = View.VISIBLE
                binding?.ivPreviewTwo?.visibility = View.VISIBLE

                binding?.rootView?.setBackgroundColor(
                    ContextCompat.getColor(
                        this, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                    )
                )

                resetStepViews()
                stepBinding?.firstOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.imageOne?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        com.rynatsa.xtrendlite.R.drawable.bg_app_oval_color_3d56ff_or_327fff
                    )
                )
                stepBinding?.firstTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.dashOne?.setDashGap(0f)
                stepBinding?.dashOne?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.dashTwo?.setDashGap(0f)
                stepBinding?.dashTwo?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                stepBinding?.secondOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.secondTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.secondThree?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.translateRemark?.visibility = View.GONE
                binding?.llPoiTitle?.visibility = View.VISIBLE
                binding?.llPorTitle?.visibility = View.GONE

                stepBinding?.thirdOne?.visibility = View.VISIBLE
                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))

                binding?.tvReUpload?.visibility = View.GONE
                stepBinding?.imageThree?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                // Hides thirdTwo again after the verify-model block above made it visible, so the
                // finish time ends hidden in the approved state.
                stepBinding?.thirdTwo?.visibility = View.GONE
                stepBinding?.fourOne?.visibility = View.VISIBLE

                binding?.viewComLine?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_D9DBEC_or_33363E
                    )
                )
                binding?.llRejectReason?.visibility = View.GONE
                binding?.llPassportTip?.visibility = View.GONE
                binding?.llTranslationTxt?.visibility = View.GONE
                binding?.tvProfileOneTitle?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                binding?.tvProfileTwoTitle?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
                binding?.rl1?.background =
                    ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)
                binding?.rl2?.background =
                    ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)

                binding?.tvProfileOneStatus?.visibility = View.VISIBLE
                binding?.tvProfileTwoStatus?.visibility = View.VISIBLE
                stepBinding?.imageFour?.visibility = View.GONE
                stepBinding?.dashThree?.visibility = View.GONE
                stepBinding?.auditStepFour?.visibility = View.GONE
                stepBinding?.fourThree?.visibility = View.GONE
                binding?.viewComLine?.visibility = View.VISIBLE
            }

            // 过期或审核失败
            3 -> {
                LogUtil2.error(TAG, "poi 过期咯!!! =" + status)
                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                stepBinding?.thirdOne?.setText(R.string.s11_186)

                stepBinding?.thirdTwo?.setText(R.string.s11_187)
                stepBinding?.thirdTwo?.setTextColor(resources.getColor(R.color.color_ff4164))
                val cardFailReason = info.cardFailReason2
                stepBinding?.thirdThree?.text = getString(R.string.s10_138) + cardFailReason

                val passportFailReason = info.passportFailReason
                //审核失败原因
                stepBinding?.thirdThree?.text = getString(R.string.s10_138) + passportFailReason

                accountInfo2?.let {
                    // thirdFour is made visible here and hidden again later in this branch.
                    val finishVerifyTime = DateUtils.formatTime(this, it.finishVerifyTimeValue)
                    stepBinding?.thirdFour?.visibility = View.VISIBLE
                    stepBinding?.thirdFour?.text = finishVerifyTime
                }

                val applyTime = DateUtils.formatTime(this, info.poiUploadTime)
                val submitEndTime = DateUtils.formatTime(this, info.poiAuditTime)
                stepBinding?.firstTwo?.text = applyTime
                stepBinding?.secondTwo?.text = submitEndTime

                binding?.llRejectReason?.visibility = View.VISIBLE
                binding?.tvRejectReason?.setOnClickListener(this)

                // Disabled in the failed state. Only its text and visibility change below.
                binding?.llPassportTip?.isEnabled = false

                // The passport reason is used only when there is a passport picture, no card
                // picture and a non-empty passport fail reason. Otherwise a non-empty card fail
                // reason is shown. The child at index 1 must be a TextView, or the cast throws.
                if (StringUtils2.isNotEmpty(info.passportPic) && StringUtils2.isEmpty(info.cardPic12) &&
                    StringUtils2.isNotEmpty(info.passportFailReason)
                ) {
                    binding?.llPassportTip?.visibility = View.VISIBLE
                    (binding?.llPassportTip?.getChildAt(1) as TextView).text =
                        info.passportFailReason
                } else if (StringUtils2.isNotEmpty(info.cardFailReason2)) {
                    binding?.llPassportTip?.visibility = View.VISIBLE
                    (binding?.llPassportTip?.getChildAt(1) as TextView).text = info.cardFailReason2
                }

                bindTranslationState(info, TRANSLATION_KEY)

                binding?.llPdf?.visibility = View.VISIBLE
                binding?.viewPdf?.setText(R.string.s32_83)
                binding?.llPdf?.setOnClickListener(this)
                binding?.framSubmit?.visibility = View.GONE

                binding?.llPdfSecond?.visibility = View.VISIBLE
                binding?.viewPdfSecond?.setText(R.string.s32_83)
                binding?.llPdfSecond?.setOnClickListener(this)

                stepBinding?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageTwo?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageThree?.setImageResource(R.drawable.profile_ic_credit_card_del)

                updateStatusViews(3)

                resetStepViews()
                stepBinding?.dashThree?.setDashGap(0f)
                stepBinding?.dashThree?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.firstOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.imageOne?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this, com.rynatsa.xtrendlite.R.drawable.bg_app_oval_color_3d56ff_or_327fff
                    )
                )
                stepBinding?.firstTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.dashOne?.setDashGap(0f)
                stepBinding?.dashOne?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.dashOne?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.dashTwo?.setDashGap(0f)
                stepBinding?.dashTwo?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                    )
                )
                stepBinding?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)

                stepBinding?.secondOne?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.secondTwo?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )
                stepBinding?.secondThree?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                    )
                )

                // Only the failed branch shows translateRemark.
                stepBinding?.translateRemark?.visibility = View.VISIBLE

                // These hide the reject-reason row, passport tip, translation text and submit area
                // that were set earlier in this branch. The last assignment wins, so those rows
                // end hidden in the failed state.
                binding?.llPoiTitle?.visibility = View.GONE
                binding?.llPorTitle?.visibility = View.GONE
                binding?.rl1?.visibility = View.GONE
                binding?.rl2?.visibility = View.GONE
                binding?.llRejectReason?.visibility = View.GONE
                binding?.llPassportTip?.visibility = View.GONE
                binding?.framSubmit?.visibility = View.GONE
                binding?.llTranslationTxt?.visibility = View.GONE

                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_F42855))
                stepBinding?.thirdTwo?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                stepBinding?.thirdThree?.setTextColor(resources.getColor(R.color.color_F42855))
                // Hides the finish time shown by the verify-model block above.
                stepBinding?.thirdFour?.visibility = View.GONE
                stepBinding?.imageThree?.setImageResource(R.drawable.bg_app_oval_color_f42855)

                binding?.tvReUpload?.visibility = View.VISIBLE
                stepBinding?.thirdThree?.visibility = View.VISIBLE
                // Only the approved branch shows this divider. Here it is hidden.
                binding?.viewComLine?.visibility = View.GONE

                // The passport reason is checked after the card reason, so when both are non-empty
                // the passport reason is what failReason and the third step end up with. When both
                // are empty, the text set near the top of this branch stays.
                if (StringUtils2.isNotEmpty(info.cardFailReason2)) {
                    failReason = info.cardFailReason2
                    stepBinding?.thirdThree?.text = getString(R.string.s10_138) + info.cardFailReason2
                }
                if (StringUtils2.isNotEmpty(info.passportFailReason)) {
                    failReason = info.passportFailReason
                    stepBinding?.thirdThree?.text = getString(R.string.s10_138) + info.passportFailReason
                }
                reuploadFlag = 1
            }

            // 即将过期
            4 -> {
                LogUtil2.error(TAG, "poi 即将过期 =" + status)
                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                val applyTime = DateUtils.formatTime(this, info.poiUploadTime)
                val submitEndTime = DateUtils.formatTime(this, info.poiAuditTime)
                stepBinding?.firstTwo?.text = applyTime
                stepBinding?.secondTwo?.text = submitEndTime

                accountInfo2?.let {
                    val finishVerifyTime = DateUtils.formatTime(this, it.finishVerifyTimeValue)
                    stepBinding?.thirdTwo?.visibility = View.VISIBLE
                    stepBinding?.thirdTwo?.text = finishVerifyTime
                }

                binding?.llPdf?.visibility = View.VISIBLE
                binding?.viewPdf?.setText(R.string.s32_83)
                binding?.llPdf?.setOnClickListener(this)
                binding?.framSubmit?.visibility = View.GONE

                binding?.llPdfSecond?.visibility = View.VISIBLE
                binding?.viewPdfSecond?.setText(R.string.s32_83)
                binding?.llPdfSecond?.setOnClickListener(this)

                stepBinding?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageTwo?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageThree?.setImageResource(R.drawable.profile_ic_credit_card_del)

                // The four-step expiry layout applies only when an expiry flag equals 1. Otherwise
                // this state keeps profile_ic_credit_card_del on the third step and leaves
                // tvReUpload as it was.
                if (info.passportExire == 1 || info.cardExire2 == 1) {
                    LogUtil2.error(TAG, "passportPic 即将到期")
                    // A fixed height for the four-step layout. showPoiInfo resets it to
                    // WRAP_CONTENT at its start.
                    stepBinding?.stepThree?.layoutParams?.height =
                        DensityUtils.dp2px(this, 110f)
                    stepBinding?.imageThree?.setImageResource(R.drawable.wallet_ic_radio_select)

                    stepBinding?.dashThree?.visibility = View.VISIBLE
                    stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_172346))
                    stepBinding?.thirdOne?.setText(R.string.s11_183)

                    stepBinding?.thirdThree?.visibility = View.GONE
                    stepBinding?.auditStepFour?.visibility = View.VISIBLE

                    // Replaced by the big icon at the end of this block, which is what ends up
                    // shown.
                    stepBinding?.imageFour?.setImageResource(R.drawable.profile_ic_status_expire_soon_small)
                    stepBinding?.fourOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                    // Set again near the end of this block with the same string.
                    stepBinding?.fourOne?.text =
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_221)

                    stepBinding?.fourTwo?.setTextColor(resources.getColor(R.color.color_9096BB))
                    accountInfo2?.let {
                        val expireTime = DateUtils.formatTime(this, it.expireTimeValue)
                        stepBinding?.fourTwo?.text = expireTime
                    }
                    stepBinding?.fourThree?.setTextColor(resources.getColor(R.color.color_ff4164))
                    stepBinding?.fourThree?.text =
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_13)

                    // resetStepViews runs again here, after the fourth-step views were set. The
                    // step colours below are applied after it.
                    resetStepViews()
                    stepBinding?.dashThree?.setDashGap(0f)
                    stepBinding?.dashThree?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.firstOne?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.imageOne?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this, com.rynatsa.xtrendlite.R.drawable.bg_app_oval_color_3d56ff_or_327fff
                        )
                    )
                    stepBinding?.firstTwo?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.dashOne?.setDashGap(0f)
                    stepBinding?.dashOne?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.dashOne?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.dashTwo?.setDashGap(0f)
                    stepBinding?.dashTwo?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)

                    stepBinding?.secondOne?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.secondTwo?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.secondThree?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )

                    stepBinding?.translateRemark?.visibility = View.GONE

                    binding?.llPoiTitle?.visibility = View.GONE
                    binding?.llPorTitle?.visibility = View.GONE
                    binding?.rl1?.visibility = View.GONE
                    binding?.rl2?.visibility = View.GONE

                    stepBinding?.thirdOne?.visibility = View.VISIBLE
                    stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))

                    binding?.tvReUpload?.visibility = View.VISIBLE
                    stepBinding?.auditStepFour?.visibility = View.VISIBLE
                    stepBinding?.dashThree?.visibility = View.VISIBLE
                    stepBinding?.imageThree?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    stepBinding?.thirdTwo?.visibility = View.GONE
                    stepBinding?.fourOne?.visibility = View.VISIBLE

                    binding?.llRejectReason?.visibility = View.GONE
                    binding?.llPassportTip?.visibility = View.GONE
                    binding?.framSubmit?.visibility = View.GONE
                    binding?.llTranslationTxt?.visibility = View.GONE

                    stepBinding?.fourOne?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    stepBinding?.fourThree?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    stepBinding?.fourOne?.text = getString(R.string.s32_221)
                    stepBinding?.fourThree?.text = getString(R.string.s32_13)
                    stepBinding?.fourTwo?.visibility = View.VISIBLE
                    stepBinding?.fourThree?.visibility = View.VISIBLE
                    stepBinding?.fourTwo?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    stepBinding?.imageFour?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                }
                // Set even when neither expiry flag is 1.
                reuploadFlag = 1
            }

            // 已经过期
            5 -> {
                LogUtil2.error(TAG, "poi 已经过期 =" + status)

                stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                val applyTime = DateUtils.formatTime(this, info.poiUploadTime)
                val submitEndTime = DateUtils.formatTime(this, info.poiAuditTime)

                stepBinding?.firstTwo?.text = applyTime
                stepBinding?.secondTwo?.text = submitEndTime

                accountInfo2?.let {
                    val finishVerifyTime = DateUtils.formatTime(this, it.finishVerifyTimeValue)
                    stepBinding?.thirdTwo?.visibility = View.VISIBLE
                    stepBinding?.thirdTwo?.text = finishVerifyTime
                }

                binding?.llPdf?.visibility = View.VISIBLE
                binding?.viewPdf?.setText(R.string.s32_83)
                binding?.llPdf?.setOnClickListener(this)
                binding?.framSubmit?.visibility = View.GONE

                binding?.llPdfSecond?.visibility = View.VISIBLE
                binding?.viewPdfSecond?.setText(R.string.s32_83)
                binding?.llPdfSecond?.setOnClickListener(this)

                stepBinding?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageTwo?.setImageResource(R.drawable.wallet_ic_radio_select)
                stepBinding?.imageThree?.setImageResource(R.drawable.profile_ic_credit_card_del)

                // Unlike the other branches, this passes status 2 together with a second argument
                // of 1.
                updateStatusViews(2, 1)

                // Expired documents are matched on expiry flag value 2, where the expiring branch
                // checks 1.
                if (info.passportExire == 2 || info.cardExire2 == 2) {
                    LogUtil2.error(TAG, "反正证件已经到期")
                    stepBinding?.stepThree?.layoutParams?.height =
                        DensityUtils.dp2px(this, 110f)
                    stepBinding?.imageThree?.setImageResource(R.drawable.wallet_ic_radio_select)

                    stepBinding?.dashThree?.visibility = View.VISIBLE
                    stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_172346))
                    stepBinding?.thirdOne?.setText(R.string.s11_183)

                    stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_172346))
                    stepBinding?.thirdOne?.setText(R.string.s11_183)

                    stepBinding?.thirdThree?.visibility = View.GONE
                    stepBinding?.auditStepFour?.visibility = View.VISIBLE

                    stepBinding?.imageFour?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                    stepBinding?.fourOne?.setTextColor(resources.getColor(R.color.color_ff4164))
                    stepBinding?.fourOne?.text =
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_224)

                    stepBinding?.fourTwo?.setTextColor(resources.getColor(R.color.color_9096BB))
                    accountInfo2?.let {
                        val expireTime = DateUtils.formatTime(this, it.expireTimeValue)
                        stepBinding?.fourTwo?.text = expireTime
                    }
                    stepBinding?.fourThree?.setTextColor(resources.getColor(R.color.color_ff4164))
                    stepBinding?.fourThree?.text =
                        resources.getString(com.rynatsa.xtrendlite.R.string.s32_14)

                    resetStepViews()
                    stepBinding?.dashThree?.setDashGap(0f)
                    stepBinding?.dashThree?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.firstOne?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.imageOne?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this, com.rynatsa.xtrendlite.R.drawable.bg_app_oval_color_3d56ff_or_327fff
                        )
                    )
                    stepBinding?.firstTwo?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.dashOne?.setDashGap(0f)
                    stepBinding?.dashOne?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.dashOne?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.dashTwo?.setDashGap(0f)
                    stepBinding?.dashTwo?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_3D56FF_or_327FFF
                        )
                    )
                    stepBinding?.imageTwo?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)

                    stepBinding?.secondOne?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.secondTwo?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )
                    stepBinding?.secondThree?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            com.rynatsa.xtrendlite.R.color.color_252C58_or_F2F4F7
                        )
                    )

                    stepBinding?.translateRemark?.visibility = View.GONE

                    binding?.llPoiTitle?.visibility = View.GONE
                    binding?.llPorTitle?.visibility = View.GONE
                    binding?.rl1?.visibility = View.GONE
                    binding?.rl2?.visibility = View.GONE
                    binding?.framSubmit?.visibility = View.GONE

                    stepBinding?.thirdOne?.visibility = View.VISIBLE
                    stepBinding?.thirdOne?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))

                    binding?.tvReUpload?.visibility = View.VISIBLE
                    stepBinding?.auditStepFour?.visibility = View.VISIBLE
                    stepBinding?.dashThree?.visibility = View.VISIBLE
                    stepBinding?.imageThree?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    stepBinding?.thirdTwo?.visibility = View.GONE
                    stepBinding?.fourOne?.visibility = View.VISIBLE

                    binding?.llRejectReason?.visibility = View.GONE
                    binding?.llPassportTip?.visibility = View.GONE
                    binding?.framSubmit?.visibility = View.GONE
                    binding?.llTranslationTxt?.visibility = View.GONE

                    stepBinding?.fourOne?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    stepBinding?.fourThree?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    stepBinding?.fourOne?.text = getString(R.string.s32_224)
                    stepBinding?.fourThree?.text = getString(R.string.s32_14)
                    stepBinding?.fourTwo?.visibility = View.VISIBLE
                    stepBinding?.fourThree?.visibility = View.VISIBLE
                    stepBinding?.fourTwo?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    stepBinding?.imageFour?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                }
                reuploadFlag = 1
            }
        }
    }
}
