package com.brilaria.xtrendlite.moudle.profile

import android.content.DialogInterface
import android.view.View
import binding.AccountPorCompletedBinding
import app.model.UploadInfo
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2
import com.brilaria.xtrendlite.view.badge.DensityUtils

class AccountPorCompletedAct: BaseActivity(), View.OnClickListener {

    /**
     * Every access goes through ?., so calls made while binding is null do nothing.
     */
    private var binding: AccountPorCompletedBinding? = null


    private lateinit var viewModel: ProfileV2VM
    private var applyType: String? = null
    private var applyNo: String? = null
    private var accountNumber: String? = null
    private var pendingPorName: String? = null
    private var attachmentUrl: String = ""
    private var editMode: Boolean = false

    private fun initView() {
        binding?.btnSubmit?.setOnClickListener(this)
        binding?.layoutAuditProcessView?.translateRemark?.setOnClickListener {
            onTranslationToggle(it)
        }
        binding?.tvReUpload?.setOnClickListener {
            onReUploadClicked(it)
        }
        binding?.imageView?.setOnClickListener {
            onImagePreviewClicked(it)
        }
        binding?.imageView2?.setOnClickListener {
            onImageZoomClicked(it)
        }

        binding?.webviewImageView?.setPdfClick {
            onFirstLinkClicked(it)
        }

        binding?.webview2ImageView?.setPdfClick {
            onSecondLinkClicked(it)
        }

    }

    private fun bindOrderInfo(info: UploadInfo) {
        // The passport image takes precedence, and card images are shown only when no passport
        // image is set. The second slot is used only for the card back.
        if(!StringUtils2.isEmpty(info.passportPic)){
            showAttachment(info.passportPic,binding?.imageView,binding?.webviewImageView)

        }else if(!StringUtils2.isEmpty(info.cardPic12)){
            showAttachment(info.cardPic12,binding?.imageView,binding?.webviewImageView)
            // Hide the second slot first so a stale card-back view never stays visible. It
            // reappears only when cardPic22 is non-null.
            binding?.rl2?.setVisibility(View.GONE)
            val cardPic22 = info.cardPic22
            if (cardPic22 != null) {
                binding?.rl2?.setVisibility(View.VISIBLE)
                showAttachment(cardPic22,binding?.imageView2,binding?.webview2ImageView)
            }
        }else{
            binding?.rl2?.setVisibility(View.GONE)
        }
        binding?.layoutAuditProcessView?.firstOne?.setText(R.string.s13_207)
        binding?.layoutAuditProcessView?.secondOne?.setText(R.string.s11_182)
        binding?.layoutAuditProcessView?.thirdOne?.setText(R.string.s11_183)

        // Only status2 6 rewrites the third audit step, fills both timestamps, swaps the step
        // icons and shows the submit button. Other values keep the default step labels.
        if(info.status2==6){
            binding?.layoutAuditProcessView?.thirdOne?.setTextColor(resources.getColor(R.color.color_ff4164))
            binding?.layoutAuditProcessView?.thirdOne?.setText(R.string.s11_186)
            binding?.layoutAuditProcessView?.thirdTwo?.setText(R.string.s11_187)
            val failReason = info.cardFailReason2
            binding?.layoutAuditProcessView?.thirdThree?.text=  getString(R.string.s11_188, failReason)

            val failReason2 = info.passportFailReason
            failReason2.let {
                binding?.layoutAuditProcessView?.thirdThree?.text=  getString(R.string.s11_188, failReason2)
            }

            val upTime = DateUtils.formatDate(info.poiUploadTime,"HH:mm dd-MM-yyyy")
            val auditTime = DateUtils.formatDate(info.poiAuditTime,"HH:mm dd-MM-yyyy")
            binding?.layoutAuditProcessView?.firstTwo?.text=upTime
            binding?.layoutAuditProcessView?.secondTwo?.text=auditTime


            // The icon is resized to 28dp on both axes. The params are assigned back so the view
            // is laid out again with the new size.
            val layoutParams = binding?.layoutAuditProcessView?.imageThree?.layoutParams
            layoutParams?.width = DensityUtils.dp2px(this, 28f)
            layoutParams?.height = DensityUtils.dp2px(this, 28f)
            binding?.layoutAuditProcessView?.imageThree?.layoutParams = layoutParams


            binding?.layoutAuditProcessView?.imageOne?.setImageResource(R.drawable.wallet_ic_radio_select)
            binding?.layoutAuditProcessView?.imageTwo?.setImageResource(R.drawable.wallet_ic_radio_select)
            binding?.layoutAuditProcessView?.imageThree?.setImageResource(R.drawable.profile_ic_credit_card_del)


            updateStatusViews(info.status2, -1)

            binding?.framSubmit?.setVisibility(View.VISIBLE)
            binding?.btnSubmit?.setText(R.string.s11_185)

        }

    }


    /**
     * The dialog is dismissed after the next screen starts and before leaving for home.
     */
    private fun onFirstPoiConfirm(helper: BaseDialog2, which: Int) {
        AnalyticsUtils.logEvent2(this, "click_por_first_poi")
        AccountPorAct.start(this)
        helper.dismiss()
        exitToHome()

    }

    private fun onFirstPoiLater(helper: BaseDialog2, which: Int) {
        AnalyticsUtils.logEvent2(this, "click_later_first_poi")
        helper.dismiss()
    }

    private fun onRegisterDialogConfirm(di: DialogInterface, view: View) {

        // Only the "register" apply type leaves for home. Any other or null value just closes the
        // dialog.
        if (applyType == "register") {
            exitToHome()
        }
        di.dismiss()
    }


}
