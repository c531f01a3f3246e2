package com.brilaria.xtrendlite.moudle.profile

import android.graphics.drawable.Drawable
import android.view.View
import viewbinding.AccountPorCompletedBinding
import app.model.UploadInfo
import app.model.VerifyModel
import app.prefs.LogUtil2
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.moudle.cashin.activity.GuideVerificationAccountAct
import com.brilaria.xtrendlite.moudle.profile.utils.DialogHelper
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ImageUtils
import com.brilaria.xtrendlite.tools.StringUtils2

class AccountPorCompletedAct : BaseActivity(), View.OnClickListener {

    /**
     * Set only from a successful upload-info response; every click branch checks it for null
     * first.
     */
    private var accountInfo: UploadInfo? = null
    companion object {
        private val TAG: String = "DocEvidence"
        private val CARD_TYPE_IB: String = "06"
        private val CARD_TYPE_POR: String = "02"
        private val TAG40: String = "POR12-2"

        /**
         * Runs in the companion, so the activity is passed in; a null response is ignored.
         */
        private fun handleUploadInfoResponse(act: AccountPorCompletedAct, response: HttpResponse<*>?) {
            if (response != null) {
                if (response.isSuccess) {
                    val data = response.data as UploadInfo?
                    if (data != null) {
                        act.accountInfo = data
                        // The loading view is hidden only when data is non-null; a success with
                        // null data leaves it showing.
                        act.binding?.llLoading?.visibility = View.GONE
                        // applyType "ibApply" is checked before cardType, so an ib application
                        // with card type "06" still shows order info, not IB info.
                        if (act.applyType == "ibApply") {
                            act.bindOrderInfo(data)
                        } else if (act.cardType == CARD_TYPE_IB) {
                            act.bindIbInfo(data)
                        } else {
                            LogUtil2.d(TAG, "下面是显示por的噢!")
                            act.bindPorInfo(data)
                        }
                    }
                } else if (ErrorHandler.handleTokenError(act, response.errorCode, response.errorInfo)) {
                    act.tokenExpired = true
                } else {
                    act.showToast(response.errorInfo)
                }
            }
        }

        private fun handleSubmitResponse(act: AccountPorCompletedAct, response: HttpResponse<*>?) {
            if (response != null) {

                if (response.isSuccess) {
                    if (response.data != null) {
                        // The button text changes before the message is read, so it changes even
                        // when the early return follows.
                        act.binding?.btnSubmit?.setText(R.string.s32_359)
                        val message = (response.data as VerifyModel).messageValue
                        if (StringUtils2.isNullOrBlank(message)) {
                            act.showToast(message)
                            return
                        }
                        if (act.cardType == CARD_TYPE_IB) {
                            if (!StringUtils2.isNullOrBlank(message)) {
                                AnalyticsUtils.logEvent2(act, "show_urge_audit_poi_dialog")
                            }
                        }
                        val lineNum: String = (response.data as VerifyModel).lineNumValue
                        DialogHelper.showDialog(
                            act,
                            act.resources.getString(R.string.s32_420, lineNum),
                            act.getString(R.string.s1_55),
                            { dialog, view ->
                                dismissDialog(dialog, view)
                            }) { dialog, view ->
                            onKnowAuditClicked(act, dialog, view)
                        }
                    }
                }
                // 重新获取数据
                if (act.applyType == "ibApply" || act.cardType == CARD_TYPE_IB) {
                    // ibApply and IB cards reload through loadProfileUploadInfo; everything else
                    // uses the Por variant.
                    act.viewModel.loadProfileUploadInfo(act.applyType , act.applyNo , act.accountNumber , act.pendingPorName , act.cardType)
                } else {
                    act.viewModel.loadProfileUploadInfoPor(act.applyType , act.applyNo , act.accountNumber , act.pendingPorName , act.cardType)
                }
            }
        }
    }

    private var editMode = false
    private var guideRequired = false
    private var binding: AccountPorCompletedBinding? = null
    private lateinit var viewModel: ProfileV2VM
    private var tokenExpired = false
    private var applyType: String? = null
    private var applyNo: String? = null
    private var accountNumber: String? = null
    private var pendingPorName: String? = null
    /**
     * Compared against urgentStatus2; 1 means urgent review can be requested.
     */
    private val urgentStatusOn = 1
    private var cardType: String? = null
    private var dialogType: String? = null
    private var isLoading = false
    private var fork = 0

    private fun updateStatusViews(status: Int, rejectType: Int) {
        val text: String
        // Statuses 4 and 5 from resolveDisplayStatus land in else here, giving empty text and a
        // transparent background.
        when (status) {
            1 -> text = resources.getString(R.string.s10_133)
            2 -> {
                // rejectType only matters for status 2: rejects 1 and 2 are red, any other value
                // is green.
                text = when (rejectType) {
                    1 -> resources.getString(R.string.s32_221)
                    2 -> resources.getString(R.string.s32_224)
                    else -> resources.getString(R.string.s11_313)
                }
            }

            3 -> text = resources.getString(R.string.s11_186)
            6 -> text = resources.getString(R.string.s32_217)
            else -> text = ""
        }

        val drawable: Drawable?
        when (status) {
            1 -> drawable =
                ImageUtils.tintDrawableResWithColorRes(this, R.drawable.white_round_6dp_bottom, com.netease.nim.uikit.R.color.transparent)

            2 -> when (rejectType) {
                1 -> drawable =
                    ImageUtils.tintDrawableResWithColorRes(this, R.drawable.white_round_6dp_bottom, R.color.color_F42855_80)

                2 -> drawable =
                    ImageUtils.tintDrawableResWithColorRes(this, R.drawable.white_round_6dp_bottom, R.color.color_F42855_80)

                else -> drawable =
                    ImageUtils.tintDrawableResWithColorRes(this, R.drawable.white_round_6dp_bottom, R.color.color_00C076_80)
            }

            3, 6 -> drawable =
                ImageUtils.tintDrawableResWithColorRes(this, R.drawable.white_round_6dp_bottom, R.color.color_F42855_80)

            else ->
                drawable =
                    ImageUtils.tintDrawableResWithColorRes(this, R.drawable.white_round_6dp_bottom, com.netease.nim.uikit.R.color.transparent)
        }

        // Both status labels always get the same text and background.
        binding?.tvProfileOneStatus?.text=(text)
        binding?.tvProfileTwoStatus?.text = (text)
        binding?.tvProfileOneStatus?.background = drawable
        binding?.tvProfileTwoStatus?.background = drawable
    }

    override fun onBackAction() {
        // When guideRequired is set, GuideVerificationAccountAct is finished before the normal
        // back handling, so going back does not return to it.
        if (guideRequired) {
            BaseActivity.finishActivityByClassName(GuideVerificationAccountAct::class.java.name)
        }
        super.onBackAction()
    }

    fun resolveDisplayStatus(uploadInfoObj: UploadInfo): Int {
        var status: Int
        // cardType2 of 1 reads idCardStatus; any other value, or null, falls back to
        // passportStatus.
        if (uploadInfoObj.cardType2 != null) {
            if (uploadInfoObj.cardType2 == 1) {
                status = uploadInfoObj.idCardStatus
            } else {
                status = uploadInfoObj.passportStatus
            }
        } else {
            status = uploadInfoObj.passportStatus
        }

        //证件过期状态优先
        if (uploadInfoObj.passportExire == 1 || uploadInfoObj.cardExire2 == 1) {
            status = 4
        }
        if (uploadInfoObj.passportExire == 2 || uploadInfoObj.cardExire2 == 2) {
            status = 5
        }
        return status
    }


    override fun onClick(view: View?) {
        ClickTracker.trackClick(view)
        when (view?.id) {
            R.id.btn_submit -> {
                if (applyType != null && applyType == "ibApply") {
                    // The urgent check comes first, so when urgentStatus2 equals urgentStatusOn
                    // the expiry and status-6 branches are not reached.
                    if (accountInfo != null && urgentStatusOn == accountInfo!!.urgentStatus2) {
                        val params = java.util.HashMap<String, String>()
                        // The urgent request type is "06" for IB paths and "02" for POR.
                        params["type"] =CARD_TYPE_IB
                        viewModel.profileUrgent(params)
                        AnalyticsUtils.logEvent2(view.context, "urgent_review_account_verification")

                    } else if (accountInfo != null && 1 == accountInfo!!.proofExire) {
                        // Only the ibApply path passes "1" to beForkResult.
                        AccountPorAct.beForkResult(this, "1")
                        finish()
                    } else if (accountInfo != null && accountInfo!!.status2 == 6) {
                        AnalyticsUtils.logEvent2(
                            view.context,
                            "upload_again_verification_progress_apply_global_partner_me"
                        )
                        ProfileAct3.start(this, 3, "ibApply")
                    }

                } else if (cardType == CARD_TYPE_IB) {
                    if (accountInfo != null && urgentStatusOn == accountInfo!!.urgentStatus2) {
                        //埋点
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_poi_urge_audit_dialog")
                        val paramsUp = HashMap<String, String>()
                        paramsUp["type"] = CARD_TYPE_IB
                        viewModel.profileUrgent(paramsUp)
                    }
                } else {
                    if (accountInfo != null && urgentStatusOn == accountInfo!!.urgentStatus2) {
                        //加急审核...
                        val paramsUp = java.util.HashMap<String, String>()
                        paramsUp["type"] = CARD_TYPE_POR
                        viewModel.profileUrgent(paramsUp)

                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_urge_audit_dialog")
                        AnalyticsUtils.logEvent2(view.context, "urgent_review_account_verification")

                    } else if (accountInfo != null && 1 == accountInfo!!.proofExire) {
                        AccountPorAct.beForkResult(this)
                        finish()
                    } else if (accountInfo != null && 2 == accountInfo!!.proofExire) {
                        AccountPorAct.beForkResult(this)
                        finish()
                    } else if (accountInfo != null && accountInfo!!.proofStatus2 == 3) {
                        AccountPorAct.beForkResult(this)
                        finish()
                    }
                }
            }

            R.id.ll_pdf -> {
                // For POR cards an expired or status-3 proof returns here, so editMode below is
                // not consulted.
                if (cardType == CARD_TYPE_POR) {
                    if (accountInfo != null && 1 == accountInfo!!.proofExire) {
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_update_dialog")
                        AccountPorAct.beForkResult(this)
                        finish()
                        return
                    } else if (accountInfo != null && 2 == accountInfo!!.proofExire) {
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_update_dialog")
                        AccountPorAct.beForkResult(this)
                        finish()
                        return
                    } else if (accountInfo != null && accountInfo!!.proofStatus2 == 3) {
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_update_dialog")
                        AccountPorAct.beForkResult(this)
                        finish()
                        return
                    }
                }
                // In edit mode the tap is forwarded to ivShade1 so it runs the same flow as
                // tapping that view; otherwise ProfileAct3 opens with 3 and "mePage" and this
                // screen closes.
                if (editMode) {
                    binding?.ivShade1?.performClick()
                } else {
                    AnalyticsUtils.logEvent2(view.context, "click_submit_success_poi_update_dialog")
                    ProfileAct3.start(this, 3, "mePage")
                    finish()
                }
            }

            R.id.ll_pdf_second -> {
                // Same rules as ll_pdf, but edit mode forwards to ivShade2.
                if (cardType == CARD_TYPE_POR) {
                    if (accountInfo != null && 1 == accountInfo!!.proofExire) {
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_update_dialog")
                        AccountPorAct.beForkResult(this)
                        finish()
                        return
                    } else if (accountInfo != null && 2 == accountInfo!!.proofExire) {
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_update_dialog")
                        AccountPorAct.beForkResult(this)
                        finish()
                        return
                    } else if (accountInfo != null && accountInfo!!.proofStatus2 == 3) {
                        AnalyticsUtils.logEvent2(view.context, "click_submit_success_por_update_dialog")
                        AccountPorAct.beForkResult(this)
                        finish()
                        return
                    }
                }

                if (editMode) {
                    binding?.ivShade2?.performClick()
                } else {
                    AnalyticsUtils.logEvent2(view.context, "click_submit_success_poi_update_dialog")
                    ProfileAct3.start(this, 3, "mePage")
                    finish()
                }
            }

            else -> {
            }
        }
    }
}
